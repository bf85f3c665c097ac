package com.velverex.newapp.map;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.bean.msg.CameraBean;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.activity.WebVueActivity;
import com.velverex.newapp.chat.ChatApp;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.main.Main;
import com.velverex.newapp.pad.viewmodel.VideoSeeViewModel;
import com.velverex.newapp.ui.fragment.VideoSeeFragment;
import com.velverex.newapp.ui.fragment.WebcamAddressFragment;
import com.velverex.newapp.ui.fragment.WebcamListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video map tab shows the cameras within the chosen distance of the user, nearest first; a camera's
 * player opens the store's app 150, the browse history lists the camera, and the place search lists places. */
@RunWith(RobolectricTestRunner.class)
public class VideoMapTest {
    @Test
    public void showsTheCamerasWithinTheDistanceAndASmallerOneDropsTheFarOnes() throws Exception {
        Main.login("lisi", "654321", false);
        SpUtils.putFloat("gps_lng", 116.4f);
        SpUtils.putFloat("gps_lat", 39.9f);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoSeeFragment video = new VideoSeeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        Screen.settle(3_000);
        VideoSeeViewModel cameras = new ViewModelProvider(host).get(VideoSeeViewModel.class);
        assertEquals("[广场北口, 图书馆门前]", names(cameras.getCameraMarkLiveData().getValue()));

        // the offline camera's player: the store's app 150 opens on its playback
        Shadows.shadowOf(host.getApplication()).clearNextStartedActivities();
        View list = page(video, WebcamListFragment.class);
        ContactTab.row(list.findViewById(R.id.recyclerView), "(离线)图书馆门前").findViewById(R.id.ivNow).performClick();
        Intent next = Shadows.shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(WebVueActivity.class.getName(), next.getComponent().getClassName());
        com.tencent.smtt.sdk.WebView x5 = Robolectric.buildActivity(WebVueActivity.class, next).setup().get().findViewById(R.id.webView);
        WebView player = (WebView) x5.getView();
        assertTrue(ChatApp.until(20_000, () -> Shadows.shadowOf(player).getLastLoadedUrl() != null));
        String url = Shadows.shadowOf(player).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///") && url.contains("/150/1.0.0/index.html?active=#/padplayback/timebox?serial=pcs1&code=cam02&"));

        // what the distance wheel does when 100 m is picked
        cameras.setSelectDistance(0);
        cameras.getCameraList(cameras.getAnchorLongitude(), cameras.getAnchorLatitude());
        Screen.settle(2_000);
        assertEquals("[广场北口]", names(cameras.getCameraMarkLiveData().getValue()));

        // the browse history lists the camera browsed
        list.findViewById(R.id.ivHistory).performClick();
        RecyclerView history = list.findViewById(R.id.recyclerView);
        assertTrue(ChatApp.until(5_000, () -> rows(history).contains("图书馆门前")));
        assertEquals("(离线)图书馆门前\n", rows(history));

        // the place tab's search lists the places of the name
        ContactTab.find(video.requireView(), "位置").performClick();
        Screen.settle(500);
        View places = page(video, WebcamAddressFragment.class);
        ((EditText) places.findViewById(R.id.etSearch)).setText("东站");
        RecyclerView found = places.findViewById(R.id.recyclerView);
        assertTrue(ChatApp.until(5_000, () -> rows(found).contains("东环路2号")));
        assertTrue(rows(found), rows(found).startsWith("东站 | "));

        // a name that finds no place leaves only the empty view, not the earlier places
        ((EditText) places.findViewById(R.id.etSearch)).setText("南湖");
        assertTrue(ChatApp.until(5_000, () -> cameras.getPoiInfoLiveData().getValue().isEmpty()));
        Screen.settle(300);
        assertEquals("暂无数据\n", rows(found));
    }

    static String names(List<CameraBean> list) {
        List<String> out = new ArrayList<>();
        for (CameraBean c : list) out.add(c.NAME);
        return out.toString();
    }

    /** The view of the tab's page of that class. */
    private static View page(VideoSeeFragment video, Class<? extends Fragment> type) {
        for (Fragment f : video.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts of the list's rows after a layout pass. */
    private static String rows(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return Screen.texts(rv);
    }
}
