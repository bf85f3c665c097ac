/*
 * Builds the meeting screen in code and routes menu actions to the video SDK and a shared
 * MenuBarViewModel. onCreate stacks a local preview view, a bottom bar with More, Share and Close,
 * the floating mic and an empty effects container in one FrameLayout. It then copies the SDK's mic
 * state into the view model and the mic view. Both dialogs and the mic view call back into
 * onUserAction, which switches on numeric action codes. Destroying the activity hangs up the call.
 */
package com.jalrovik.uisdk;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jalrovik.uisdk.effect.EffectUtils;
import com.jalrovik.uisdk.effect.SpecialEffectsFragment;
import com.jalrovik.uisdk.menu.CallMoreDialog;
import com.jalrovik.uisdk.menu.CallShareDialog;
import com.jalrovik.uisdk.menu.MeetingMenuActionListener;
import com.jalrovik.uisdk.utils.SizeConvert;
import com.jalrovik.uisdk.view.floatmic.FloatMicView;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;
import com.valvirex.sdk.otf.NemoSDK;

/**
 * The meeting screen: video, the floating microphone, "more" and "share" menus, the
 * special-effects panel, and leaving the meeting. Extra "muteVideo" starts with the own video off.
 * Menu actions the video SDK does not carry out here are logged and their buttons freed again.
 */
public class XyCallActivity extends AppCompatActivity implements MeetingMenuActionListener {
    private static final String TAG = "XyCallActivity";
    private MenuBarViewModel viewModel;
    private View videoView;
    private FloatMicView floatMicView;
    private FrameLayout effectContainer;
    private SpecialEffectsFragment effectsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this activity, so the same MenuBarViewModel survives
        // configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(MenuBarViewModel.class);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new com.valvirex.sdk.otf.VideoRenderView(this);
        ((com.valvirex.sdk.otf.VideoRenderView) videoView).setSourceID("LocalPreviewID");
        // When the muteVideo extra is true, the preview is GONE from the start; when it is absent,
        // the preview shows.
        videoView.setVisibility(getIntent().getBooleanExtra("muteVideo", false) ? View.GONE : View.VISIBLE);
        root.addView(videoView);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x99000000);
        addButton(bar, R.string.str_call_more_title, v -> showMoreMenu());
        addButton(bar, R.string.str_call_share_title, v -> showShareMenu());
        addButton(bar, R.string.w_close, v -> finish());
        // The bar is added after the video so it draws on top of it, pinned to the bottom at full
        // width.
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        floatMicView = new FloatMicView(this);
        FrameLayout.LayoutParams micParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        micParams.bottomMargin = SizeConvert.dp2px(this, 56);
        root.addView(floatMicView, micParams);

        effectContainer = new FrameLayout(this);
        // Fragment transactions place the effects panel by container id, so the container needs a
        // generated id.
        effectContainer.setId(View.generateViewId());
        root.addView(effectContainer);
        setContentView(root);

        floatMicView.setActivity(this);
        floatMicView.setActionListener(this);
        // Seeding both the view model and the mic view from the SDK keeps them in step with a call
        // that is already muted.
        boolean muted = NemoSDK.getInstance().isMicMuted();
        viewModel.setMuteAudio(muted);
        floatMicView.setFloatMicIsVisible(true, muted);
    }

    private void addButton(LinearLayout bar, int text, View.OnClickListener click) {
        TextView button = new TextView(this);
        int pad = SizeConvert.dp2px(this, 14);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(click);
        // Zero width with weight 1 gives each of the three buttons an equal share of the bar.
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void showMoreMenu() {
        // Once the flag is set after show(), further taps do nothing while it stays set.
        if (!viewModel.isCallMoreDialogShowing()) {
            CallMoreDialog dialog = new CallMoreDialog();
            dialog.setMeetingActionListener(this);
            // This is the platform fragment manager, separate from the support manager used for
            // the effects panel.
            dialog.show(getFragmentManager(), "call_more");
            viewModel.setCallMoreDialogShowing(true);
        }
    }

    private void showShareMenu() {
        if (!viewModel.isCallShareDialogShowing()) {
            CallShareDialog dialog = new CallShareDialog();
            dialog.setMeetingActionListener(this);
            dialog.show(getFragmentManager(), "call_share");
            viewModel.setCallShareDialogShowing(true);
        }
    }

    @Override
    public void onUserAction(int action, Bundle args) {
        switch (action) {
            case 232:
                // A null Bundle counts as false; the same value goes to enableMic and to the view
                // model.
                boolean mute = args != null && args.getBoolean("key_audio_state");
                NemoSDK.getInstance().enableMic(mute);
                viewModel.setMuteAudio(mute);
                break;
            case 62:
                // The fragment is made once and then reused; its close button hides it through the
                // same helper, passing false.
                if (effectsFragment == null) {
                    effectsFragment = new SpecialEffectsFragment();
                    effectsFragment.addCloseClickListener(v -> EffectUtils.previewOrHideEffectFragment(
                            getSupportFragmentManager(), effectsFragment, effectContainer.getId(), false));
                }
                EffectUtils.previewOrHideEffectFragment(getSupportFragmentManager(), effectsFragment, effectContainer.getId(), true);
                break;
            case 25:
                // With args holding key_call_audio_only_flag = true, the preview becomes GONE; a
                // null Bundle leaves it VISIBLE.
                boolean audioOnly = args != null && args.getBoolean("key_call_audio_only_flag");
                videoView.setVisibility(audioOnly ? View.GONE : View.VISIBLE);
                viewModel.setAudioOnly(audioOnly);
                break;
            case 53:
                // Picture-in-picture exists only from Android O; on older versions this case does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                }
                break;
            case 54:
                break;
            case 4:
            case 5:
                // Re-enables the record button, since nothing is recorded here.
                viewModel.setRecordButtonEnabled(true);
                Log.i(TAG, "recording is not carried out by the video SDK here, action " + action);
                break;
            case 31:
                viewModel.setMineWhiteBoardSharing(false);
                Log.i(TAG, "whiteboard is not carried out by the video SDK here");
                break;
            default:
                Log.i(TAG, "action not carried out by the video SDK here: " + action);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the mic view lay itself out again for the new orientation.
        floatMicView.layoutByOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the mic view first, then ends the SDK call as the screen goes away.
        floatMicView.onDestroy();
        NemoSDK.getInstance().hangup();
    }
}
