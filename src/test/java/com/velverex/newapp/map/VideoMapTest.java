package com.velverex.newapp.map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.msg.CameraBean;
import com.velverex.newapp.Screen;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.viewmodel.VideoSeeViewModel;
import com.velverex.newapp.ui.fragment.VideoSeeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Issue 10: the video map tab shows the cameras within the chosen distance of the user, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class VideoMapTest {
    @Test
    public void showsTheCamerasWithinTheDistanceAndASmallerOneDropsTheFarOnes() throws Exception {
        Main.login("lisi", "654321", false);
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoSeeFragment()).commitNow();
        Screen.settle(3_000);
        VideoSeeViewModel cameras = new ViewModelProvider(host).get(VideoSeeViewModel.class);
        assertEquals("[广场北口, 图书馆门前]", names(cameras.getCameraMarkLiveData().getValue()));

        // what the distance wheel does when 100 m is picked
        cameras.setSelectDistance(0);
        cameras.getCameraList(cameras.getAnchorLongitude(), cameras.getAnchorLatitude());
        Screen.settle(2_000);
        assertEquals("[广场北口]", names(cameras.getCameraMarkLiveData().getValue()));
    }

    static String names(List<CameraBean> list) {
        List<String> out = new ArrayList<>();
        for (CameraBean c : list) out.add(c.NAME);
        return out.toString();
    }
}
