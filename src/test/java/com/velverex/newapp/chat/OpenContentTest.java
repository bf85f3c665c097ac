/*
 * Opens the room with 1001 as user 1002, has the stub server push one message each of type P, V,
 * S, L and D, taps the newest bubble each time and checks what starts. Image, video, location and
 * file taps are checked through the next activity intent Robolectric recorded, voice through the
 * shared AudioPlayer. tap and started share the field m and the recorded-intent queue, which tap
 * clears first. The last step clicks the file row's preview button and checks the H5 app's local
 * page and URL.
 */
package com.velverex.newapp.chat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.utils.AudioPlayer;
import com.velverex.app_base.utils.LocationMsgUtils;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tapping a received image, video, voice, location or file opens its preview, player, map or file screen;
 *  预览 on a file opens it in the file preview app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ChatApp.PAD)
public class OpenContentTest {
    /**
     * Set by the test before tap or started runs; both helpers read it.
     */
    private PadMainActivity m;

    @Test
    public void eachBubbleOpensItsContent() throws Exception {
        m = ChatApp.login("lisi", "654321");
        ChatApp.chatTab(m);
        ChatApp.openConversation(m, "1001", "1002", "现场资料发你");

        tap("P", "{\"fileId\":\"img7\"}", R.id.iv_pic, R.id.iv_pic);
        Intent preview = started();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview.getComponent().getClassName());
        // The preview path is the download directory plus the fileId, here FILE_DOWNLOAD + "img7",
        // and it is read from the picker's shared config rather than the intent.
        assertEquals(GlobalConstants.FILE_DOWNLOAD + "img7", SelectorProviders.getInstance().getSelectorConfig().selectedPreviewResult.get(0).getPath());

        tap("V", "{\"fileId\":\"vid8\",\"fileName\":\"巡查.mp4\",\"fileSize\":\"2.1MB\"}", R.id.iv_video_play, R.id.iv_video_play);
        Intent video = started();
        assertEquals("com.velverex.app_base.ui.VideoPlayerActivity", video.getComponent().getClassName());
        assertEquals(GlobalConstants.FILE_DOWNLOAD + "vid8", video.getStringExtra("videoPath"));

        // Registered before the tap so Robolectric's ShadowMediaPlayer knows this data source;
        // 3_000 ms matches voiceTime 3.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GlobalConstants.FILE_DOWNLOAD + "voc9"), new ShadowMediaPlayer.MediaInfo(3_000, 0));
        tap("S", "{\"fileId\":\"voc9\",\"voiceTime\":3}", R.id.tv_content, R.id.tv_content);
        assertTrue("the voice plays from the server", AudioPlayer.getInstance().isPlay());

        tap("L", LocationMsgUtils.buildAddressContent("39.902", "116.409", "市图书馆"), R.id.iv_ads_pic, R.id.iv_ads_pic);
        Intent map = started();
        assertEquals("com.velverex.newapp.ui.activity.map.LocationShowActivity", map.getComponent().getClassName());
        assertEquals("市图书馆", map.getStringExtra("ads_name"));
        // The extras arrive as strings, so they are parsed and compared with a 1e-4 tolerance.
        assertEquals(39.902, Double.parseDouble(map.getStringExtra("ads_latitude")), 1e-4);
        assertEquals(116.409, Double.parseDouble(map.getStringExtra("ads_longitude")), 1e-4);

        // For a file the click goes to the whole content area, while tv_file_name only marks that
        // the file row has rendered.
        tap("D", "{\"fileId\":\"doc5\",\"name\":\"值班表.xlsx\",\"size\":\"12KB\",\"md5\":\"e1f2\"}", R.id.cl_content, R.id.tv_file_name);
        Intent file = started();
        assertEquals("com.velverex.newapp.ui.activity.yfile.YFileScanActivity", file.getComponent().getClassName());
        assertEquals("值班表.xlsx", file.getStringExtra("fileName"));
        assertEquals(GlobalConstants.FILE_DOWNLOAD + "doc5", file.getStringExtra("downloadPath"));

        // 预览 opens the file preview app 20 that the list sync brought: installed from the store first, then opened on the file
        View previewButton = ((RecyclerView) m.findViewById(R.id.rv_msg)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPreview);
        Intent web = ChatApp.installThenOpen(m, "20", previewButton::performClick);
        String page = GlobalConstants.H5_APP_DOWNLOAD_DIR + "/20/1.0.0/index.html";
        assertTrue(FileUtils.isFileExists(page));
        assertEquals("file://" + page + "?active=/index&fileId=doc5", web.getStringExtra("url"));
    }

    /** The peer sends the message; its bubble, the newest row (known by the mark view), is tapped on the view. */
    private void tap(String type, String content, int viewId, int mark) throws Exception {
        // Clearing first keeps an activity started by an earlier tap from being returned by
        // started().
        Shadows.shadowOf(m.getApplication()).clearNextStartedActivities();
        ChatApp.server().talk("S", "1001", "1002", type, content);
        RecyclerView rv = m.findViewById(R.id.rv_msg);
        assertTrue(type, ChatApp.until(5_000, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
            // The row must hold the mark view and show the sender's name, so a row for an earlier
            // type, or one from the user's own side, is not tapped.
            return h != null && h.itemView.findViewById(mark) != null && ChatApp.texts(h.itemView).contains("张三");
        }));
        Screen.settle(300);
        View v = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId);
        v.performClick();
        // Gives the click time to start the screen or player before the caller checks.
        Screen.settle(1_000);
    }

    /**
     * Returns the next activity recorded since tap cleared the queue, and fails if none started.
     */
    private Intent started() {
        Intent i = Shadows.shadowOf(m.getApplication()).getNextStartedActivity();
        assertTrue("a screen opens", i != null);
        return i;
    }
}
