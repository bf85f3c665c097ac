package com.velverex.newapp.circle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.velverex.newapp.R;
import com.velverex.newapp.contact.ContactTab;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.adapter.CircleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "+" then a category opens the publish popup; empty text is refused with the code's prompt and nothing is
 *  sent; text with one picked picture is uploaded, published, and shows at the top of the category's feed with its picture;
 *  a video pick cancelled after it leaves the picture an image. */
@RunWith(RobolectricTestRunner.class)
public class CirclePublishTest {
    @Test
    public void emptyTextIsRefusedThenTextWithAPictureIsPublished() throws Exception {
        PadMainActivity m = Circles.open("lisi", "654321");
        Circles.tab(m).requireView().findViewById(R.id.ic_add).performClick();
        Screen.settle(500);
        ((View) ContactTab.find(Circles.popup(), "身边事").getParent()).performClick();
        Screen.settle(1_000);
        View publish = Circles.popup();

        publish.findViewById(R.id.sp_ok).performClick();
        Screen.settle(1_000);
        assertTrue(Screen.toasted(m, "请填写内容"));
        assertFalse(ApiServer.shared().log().toString().contains("/zyq/zyqMain/add/v2"));

        ((EditText) publish.findViewById(R.id.et_content)).setText("北广场秩序良好");
        publish.findViewById(R.id.iv_pop_camare).performClick();
        Screen.settle(500);
        File picture = File.createTempFile("square", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 5, 6, 7, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // the user opens the video picker and cancels it; the picker ignores a tap within 600 ms of the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        publish.findViewById(R.id.iv_pop_video).performClick();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        Screen.settle(300);
        publish.findViewById(R.id.sp_ok).performClick();
        Screen.settle(3_000);

        assertTrue(Screen.toasted(m, "发布成功"));
        RecyclerView feed = Circles.feed(m);
        View top = feed.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screen.texts(feed), Screen.texts(top).contains("北广场秩序良好"));
        RecyclerView pictures = top.findViewById(R.id.rv_circle_pic);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getAdapter().getItemCount());
        // stored as an image (type 1), not as a video
        JsonArray files = Circles.onServer(((CircleAdapter) feed.getAdapter()).getItem(0).getId()).getAsJsonArray("fileList");
        assertEquals(files.toString(), "1", files.get(0).getAsJsonObject().get("type").getAsString());
    }
}
