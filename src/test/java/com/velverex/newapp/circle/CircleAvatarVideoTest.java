/*
 * Checks two taps on one circle post: its avatar opens the author's person card inside the shown
 * category page, and its first media item starts VideoPlayerActivity with a server download path.
 * The player is then built from that very intent. The test checks that the file landed in
 * GlobalConstants.VIDEO_PATH with the server's bytes and that the VideoView plays it from there as
 * a file URI. Deleting the cached file first makes the download observable instead of reused.
 */
package com.velverex.newapp.circle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverex.app_base.constants.GlobalConstants;
import com.velverex.app_base.ui.VideoPlayerActivity;
import com.velverex.newapp.R;
import com.velverex.newapp.Screen;
import com.velverex.newapp.pad.ui.activity.PadMainActivity;
import com.velverex.newapp.ui.activity.PersonInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** A post's avatar opens its author's person card; its video opens VideoPlayerActivity, which downloads
 *  the file from the server and plays it. */
@RunWith(RobolectricTestRunner.class)
public class CircleAvatarVideoTest {
    @Test
    public void theAvatarOpensTheCardAndTheVideoPlays() throws Exception {
        PadMainActivity m = Circles.open("lisi", "654321");
        File cached = new File(GlobalConstants.VIDEO_PATH, "v504.mp4");
        // Removes any copy left by an earlier run so the content check proves a fresh download;
        // delete just returns false when there is no file.
        cached.delete();
        Circles.category(m, "工作动态");
        View row = Circles.row(m, "北门车辆进出录像");
        row.findViewById(R.id.iv_head).performClick();
        Screen.settle(2_000);
        // The card is a child fragment of the category page, so the lookup goes through
        // Circles.page and not the activity's fragment manager.
        PersonInfoFragment card = (PersonInfoFragment) Circles.page(m).getChildFragmentManager().findFragmentByTag("PersonInfoFragment");
        assertEquals("王五", ((TextView) card.requireView().findViewById(R.id.tv_name)).getText().toString());

        ((RecyclerView) row.findViewById(R.id.rv_circle_pic)).getChildAt(0).performClick();
        // Robolectric starts nothing by itself; this only returns the intent the click asked for.
        Intent play = Shadows.shadowOf(m).getNextStartedActivity();
        // The path is the download prefix plus the file id, e.g. FILE_DOWNLOAD + "v504", while the
        // cached file adds ".mp4" to the same id.
        assertEquals(GlobalConstants.FILE_DOWNLOAD + "v504", play.getStringExtra("videoPath"));
        // setup takes the activity through create, start and resume; the settle after it leaves
        // time for the download.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        Screen.settle(2_000);
        assertEquals("ftypisom 北门车辆进出录像", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        // The VideoView is the first child of the video_player container, not the container
        // itself.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals("file://" + cached.getPath(), Shadows.shadowOf(video).getVideoPath());
    }
}
