/*
 * A floating microphone button shown during a call, built from a portrait layout and a landscape
 * layout; only the one that matches the current orientation is shown. setActivity subscribes it to
 * the activity's MenuBarViewModel, so mute changes and hand-raise changes reach setMuteState and
 * setFloatHandState. A tap on the draggable FloatAudioView checks for RECORD_AUDIO permission and
 * then sends an action code to the MeetingMenuActionListener. One Handler runs the timers: after 5
 * s the icon fades to a "weak" look, after 3 s toasts hide, after 10 s speech reminders are
 * allowed again, and after 500 ms a hide is completed. setAudioMicState feeds the mic level into
 * the icon while unmuted, or shows a one-time reminder while muted and loud.
 */
package com.jalrovik.uisdk.view.floatmic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.log.L;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.sdk.otf.NemoSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.bean.HandUpState;
import com.jalrovik.uisdk.menu.MeetingMenuActionListener;
import com.jalrovik.uisdk.utils.AnimationManager;
import com.jalrovik.uisdk.utils.SizeConvert;
import com.jalrovik.uisdk.viewmodel.MenuBarViewModel;

import java.util.Locale;

public class FloatMicView extends RelativeLayout {

    private final static String TAG = "FloatMicView";

    private Activity activity;
    private Context mContext;
    private ImageView imagePort, imageLandscape;
    private TextView tvPort,tvLandscape,tvCenterMuteTip,tvSpeakTipPort,tvSpeakTipLandscape;
    private RelativeLayout layoutPort, layoutLandscape;
    /**
     * One-shot flag. micMuteToast shows its reminder only while this is true and then clears it.
     * setMuteState re-arms it only when muting.
     */
    private boolean isShowSpeakToast = true;
    /**
     * One-shot flag for the hand-up reminder. setFloatHandState re-arms it only when the hand is
     * up.
     */
    private boolean isShowHandupToast = true;
    /**
     * Set together by setFloatHandState. While isHandup or isHanddown is true, setMuteState and
     * the unmuted level updates are ignored, so the hand icons stay.
     */
    private boolean isHandup, isHanddown, isEndspeech;
    private boolean isMute;
    /**
     * Gates the muted-speech reminders. It is false from toastDelayRunnable until speakRunnable
     * fires 10 s later, and it is also false once hidden.
     */
    private boolean isAvalibeSpeakTip;
    private FloatAudioView audioLayoutPort,audioLayoutLandscape;
    /**
     * Used only to post and cancel the runnables below, through changeFloatMicRunnable and
     * onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;
        }
    };
    /**
     * Hides all three reminder texts. Scheduled 3 s after a reminder may have been shown.
     */
    private Runnable floatToastRunnable = () -> {
        tvPort.setVisibility(View.GONE);
        tvLandscape.setVisibility(View.GONE);
        tvCenterMuteTip.setVisibility(View.GONE);
    };
    /**
     * Finishes a hide after the 500 ms exit animation. A show cancels it, so a quick re-show is
     * not undone.
     */
    private Runnable floatMicVisibleRunnable = () -> {
        clearAnimation();
        setVisibility(View.GONE);
    };
    /**
     * Fires 5 s after the last interaction or state change and switches to the faded icons.
     */
    private Runnable floatMicWeakRunnable = () -> setFloatAudioState(true);

    private Runnable speakRunnable = () -> isAvalibeSpeakTip = true;

    /**
     * Reused for every mute toggle. Its single key is overwritten each time.
     */
    private Bundle bundle;
    private MeetingMenuActionListener actionListener;
    private MenuBarViewModel menuBarViewModel;
    /**
     * Logical visibility. It turns false as soon as a hide starts, while the view itself stays
     * visible until the exit animation ends.
     */
    private boolean isVisible;

    public FloatMicView(Context context) {
        super(context);
        initView(context);
    }

    public FloatMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mContext = context;
        bundle = new Bundle();
        // Inflates both orientation variants into this view. updateLayout then runs once, using
        // the orientation at construction.
        View view = inflate(context, R.layout.layout_float_mic_state, this);
        layoutPort = view.findViewById(R.id.layout_audio_float_port);
        imagePort = view.findViewById(R.id.image_float_audio);
        tvPort = view.findViewById(R.id.tv_audio);
        audioLayoutPort = view.findViewById(R.id.audio_layout_port);
        layoutLandscape = view.findViewById(R.id.layout_audio_float_landscape);
        imageLandscape = view.findViewById(R.id.image_float_audio_landscape);
        tvLandscape = view.findViewById(R.id.tv_audio_landscape);
        audioLayoutLandscape = view.findViewById(R.id.audio_layout_landscape);
        tvCenterMuteTip = view.findViewById(R.id.tv_mute_center_tip);
        tvSpeakTipPort = view.findViewById(R.id.tv_tip_port);
        tvSpeakTipLandscape = view.findViewById(R.id.tv_tip_landscape);
        updateLayout();
        audioLayoutPort.setOnTouchListener((v, event) -> {
            // Forwarded first so the drag state is up to date before the UP checks below.
            audioLayoutPort.onTouchEvent(event);
            // A release with no drag counts as a tap. On API 23 and above, a missing RECORD_AUDIO
            // permission is requested through RxPermissions, which needs mContext to be a
            // FragmentActivity; the action runs only if permission is granted. Below API 23 it is
            // treated as granted.
            if (event.getAction() == MotionEvent.ACTION_UP && !audioLayoutPort.isDrag()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                        userAcitonFloatMicOperation();
                    } else {
                        String[] perms = {Manifest.permission.RECORD_AUDIO};
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
                        rxPermissions.request(perms).subscribe(granted -> {
                            if (granted){
                                menuBarViewModel.audioStartGranted(true);
                                userAcitonFloatMicOperation();
                            }
                        });
                    }
                } else {
                    menuBarViewModel.audioStartGranted(true);
                    userAcitonFloatMicOperation();
                }
            }
            // After a drag, restarts the 5 s countdown to the faded icon.
            if (event.getAction() == MotionEvent.ACTION_UP && audioLayoutPort.isMove()){
                changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
            }
            if(event.getAction()== MotionEvent.ACTION_MOVE){
                // Any move restores the full icon at once.
                setFloatAudioState(false);
            }
            return true;
        });
        // Same handling as the portrait listener, applied to the landscape variant.
        audioLayoutLandscape.setOnTouchListener((v, event) -> {
            audioLayoutLandscape.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP && !audioLayoutLandscape.isDrag()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                        userAcitonFloatMicOperation();
                    } else {
                        String[] perms = {Manifest.permission.RECORD_AUDIO};
                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
                        rxPermissions.request(perms).subscribe(granted -> {
                            if (granted){
                                menuBarViewModel.audioStartGranted(true);
                                userAcitonFloatMicOperation();
                            }
                        });
                    }
                } else {
                    menuBarViewModel.audioStartGranted(true);
                    userAcitonFloatMicOperation();
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP && audioLayoutLandscape.isMove()){
                changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
            }
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                setFloatAudioState(false);
            }
            return true;
        });
    }

    public void setActivity(XyCallActivity activity) {
        this.activity = activity;
        // The ViewModel is scoped to the activity, so it is the instance that other views of the
        // same activity share. Both observers stop with the activity's lifecycle.
        menuBarViewModel = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(MenuBarViewModel.class);
        menuBarViewModel.muteAudioStateLiveData().observe(activity, aBoolean -> setMuteState(aBoolean));
        menuBarViewModel.handUpStateLiveData().observe(activity, new Observer<HandUpState>() {
            @Override
            public void onChanged(HandUpState handUpState) {
                setFloatHandState(handUpState.isHandup(),handUpState.isHanddown(),handUpState.isEndspeech());
            }
        });
    }

    private void userAcitonFloatMicOperation(){
        // Any hand state sends code 33 with no extras. Otherwise code 232 is sent with
        // key_audio_state set to the opposite of the SDK's current mic mute; for example, it is
        // true while the mic is muted.
        if (isHandup||isHanddown||isEndspeech){
            actionListener.onUserAction(33,null);
        } else {
            bundle.putBoolean("key_audio_state",!NemoSDK.getInstance().isMicMuted());
            actionListener.onUserAction(232,bundle);
        }
        // Blocks speech reminders for 10 s, so the tap itself does not trigger one.
        toastDelayRunnable();
    }

    /**
     * Called on rotation. It shows the full icon in the new orientation's layout, restarts the
     * fade timer and clears isMove on both variants, so they animate as undragged again.
     */
    public void layoutByOrientation() {
        clearAnimation();
        setFloatAudioState(false);
        changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
        audioLayoutPort.setMove(false);
        audioLayoutLandscape.setMove(false);
    }

    private void changeFloatMicRunnable(Runnable runnable, int delayedTime) {
        // Removing before posting keeps at most one pending copy of each runnable. Repeated calls
        // push the deadline back; two calls 2 s apart fire 5 s after the second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayedTime);
    }

    /**
     * True only for ORIENTATION_LANDSCAPE. Portrait and every other orientation value give false.
     */
    private boolean isLandscape() {
        boolean isLandscape = false;
        if (getResources().getConfiguration().orientation == (Configuration.ORIENTATION_LANDSCAPE)) {
            isLandscape = true;
        } else {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                isLandscape = false;
            }
        }

        return isLandscape;
    }

    public void setMuteState(boolean mute) {
        L.i(TAG, "setMuteState, mute : " + mute);
        // Ignored while the hand is up or down, so a mute change does not replace the hand icons.
        if(isHandup||isHanddown){
            return;
        }
        isMute = mute;
        isHandup = false;
        isHanddown = false;
        // Every hand flag is cleared here, including isEndspeech.
        isEndspeech = false;
        // The one-shot reminder is armed only when muting.
        isShowSpeakToast = isMute;
        toastDelayRunnable();
        // Only the current orientation's icon changes. The other variant picks up isMute the next
        // time setFloatAudioState runs.
        if (isLandscape()) {
            imageLandscape.setImageDrawable(mute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
            tvSpeakTipLandscape.setText("");
        } else {
            imagePort.setImageDrawable(mute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
            tvSpeakTipPort.setText("");
        }
        changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
    }

    private void toastDelayRunnable() {
        // Disables reminders now and re-enables them 10 s later through speakRunnable. Each call
        // restarts the 10 s.
        isAvalibeSpeakTip = false;
        changeFloatMicRunnable(speakRunnable, 10 * 1000);
    }

    public void setFloatMicIsVisible(boolean visible, boolean mute) {
        // The mute value is stored even when visibility does not change.
        isMute = mute;
        // Calls that repeat the current visibility return here, so running animations are not
        // restarted.
        if (isVisible == visible) {
            return;
        }
        this.isVisible = visible;
        clearAnimation();
        // Show: a dragged button fades in. An undragged one slides in, from the side in landscape
        // or to its resting spot in portrait.
        if (visible) {
            handler.removeCallbacks(floatMicVisibleRunnable);
            setVisibility(View.VISIBLE);
            setFloatAudioState(false);
            if (isLandscape()) {
                if (audioLayoutLandscape.isMove()){
                    setAnimation(AnimationManager.showAlphaAnimation());
                } else {
                    setAnimation(AnimationUtils.makeInAnimation(mContext, false));
                }
            } else {
                if (audioLayoutPort.isMove()){
                    setAnimation(AnimationManager.showAlphaAnimation());
                } else {
                    setAnimation(AnimationManager.moveToViewLocation());
                }
            }
            // Reminders are held back for 10 s only when shown muted. Otherwise the gate keeps its
            // previous value.
            if (mute) {
                toastDelayRunnable();
            }
            changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
        } else {
            // Hide: in landscape, or after a drag, GONE is applied by floatMicVisibleRunnable
            // after 500 ms. An undragged portrait slide applies GONE when its animation ends.
            isAvalibeSpeakTip = false;
            if (isLandscape()) {
                if (audioLayoutLandscape.isMove()){
                    setAnimation(AnimationManager.hideAlphaAnimation());
                } else {
                    Animation animation = AnimationUtils.makeOutAnimation(mContext, true);
                    animation.setDuration(500);
                    setAnimation(animation);
                }
                changeFloatMicRunnable(floatMicVisibleRunnable, 500);
            } else {
                if (audioLayoutPort.isMove()){
                    setAnimation(AnimationManager.hideAlphaAnimation());
                    changeFloatMicRunnable(floatMicVisibleRunnable, 500);
                } else {
                    TranslateAnimation translateAnimation = AnimationManager.moveToViewBottom();
                    setAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Re-checks isVisible, because a show during the slide must keep the
                            // view visible.
                            if(!isVisible){
                                clearAnimation();
                                setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }
    }

    public void setFloatHandState(boolean handup,boolean handdown,boolean endspeech){
        // Both the log line and the hand flags reflect the model's state. The reminder is re-armed
        // only for hand up.
        L.i(TAG, "setFloatHandState isHandup: " + isHandup + ",handdown: " + handdown + ",endspeech: " + endspeech);
        isHandup = handup;
        isHanddown = handdown;
        isEndspeech = endspeech;
        isShowHandupToast = isHandup;
        toastDelayRunnable();
        setFloatAudioState(false);
        changeFloatMicRunnable(floatMicWeakRunnable, 5 * 1000);
    }

    /**
     * level is the current mic input level. A reminder needs the mic muted, level above 6500 and
     * the gate open. Example: muted, level 7000, no hand state gives the "open mic" text once. The
     * other orientation's text is hidden, and all texts hide 3 s later.
     */
    public void setAudioMicState(int micAudio,boolean mute) {
        isMute = mute;
        if (mute) {
            if(micAudio > 6500 && isAvalibeSpeakTip){
                if(isLandscape()){
                    // With the hand up, the hand-up reminder is shown instead. Hand down or
                    // end-of-speech shows no reminder.
                    if (isHandup||isHanddown || isEndspeech) {
                        if (isHandup){
                            handupToast(audioLayoutLandscape,tvLandscape);
                        } else {
                            tvLandscape.setVisibility(View.GONE);
                        }
                    } else  {
                        micMuteToast(audioLayoutLandscape,tvLandscape);
                    }
                    tvPort.setVisibility(View.GONE);
                } else {
                    if (isHandup||isHanddown || isEndspeech){
                        if (isHandup){
                            handupToast(audioLayoutPort,tvPort);
                        } else {
                            tvPort.setVisibility(View.GONE);
                        }
                    } else {
                        micMuteToast(audioLayoutPort,tvPort);
                    }
                    tvLandscape.setVisibility(View.GONE);
                }
                changeFloatMicRunnable(floatToastRunnable, 3 * 1000);
            }
        } else {
            // Unmuted: the level becomes the drawable level, which Android drawables read in the
            // range 0 to 10000. It is skipped while the hand is up or down, since the icon then
            // shows the hand.
            if (isHandup||isHanddown){
                return;
            }
            if (isLandscape()){
                imageLandscape.getDrawable().setLevel(micAudio);
            } else {
                imagePort.getDrawable().setLevel(micAudio);
            }
        }
    }

    /**
     * After a drag, the centered tip is used instead of the text beside the icon. It shows only
     * while the one-shot flag is set.
     */
    private void micMuteToast(FloatAudioView floatMicImage,TextView tvToast){
        if(isShowSpeakToast){
            isShowSpeakToast = false;
            if (floatMicImage.isMove()){
                tvCenterMuteTip.setVisibility(VISIBLE);
                tvCenterMuteTip.setText(mContext.getString(R.string.str_open_mic_speak));
            } else {
                tvToast.setText(mContext.getString(R.string.str_open_mic_speak));
                tvToast.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same placement rule as micMuteToast, but with the hand-up text and its own one-shot flag.
     */
    private void handupToast(FloatAudioView floatMicImage,TextView tvToast){
        if(isShowHandupToast){
            isShowHandupToast = false;
            if (floatMicImage.isMove()){
                tvCenterMuteTip.setVisibility(VISIBLE);
                tvCenterMuteTip.setText(mContext.getString(R.string.str_mute_host_handup));
            } else {
                tvToast.setVisibility(View.VISIBLE);
                tvToast.setText(mContext.getString(R.string.str_mute_host_handup));
            }
        }
    }

    /**
     * Shows only the layout for the current orientation. Icon priority is hand up, then hand down,
     * then muted or unmuted. isWeak picks the faded drawables, and it sets the hand label color to
     * color_weak_hand instead of white.
     */
    private void setFloatAudioState(boolean isWeak) {
        if (isLandscape()) {
            layoutLandscape.setVisibility(VISIBLE);
            layoutPort.setVisibility(GONE);
            if (isHandup){
                imageLandscape.setImageDrawable(isWeak ? getResources().getDrawable(R.drawable.icon_handup_weak) : getResources().getDrawable(R.drawable.icon_handup));
                tvSpeakTipLandscape.setTextColor(getResources().getColor(isWeak ? R.color.color_weak_hand : android.R.color.white));
                tvSpeakTipLandscape.setText(mContext.getString(R.string.button_text_handup));
            } else if (isHanddown){
                imageLandscape.setImageDrawable(isWeak ? getResources().getDrawable(R.drawable.icon_handdown_weak) : getResources().getDrawable(R.drawable.icon_handdown));
                tvSpeakTipLandscape.setTextColor(getResources().getColor(isWeak ? R.color.color_weak_hand : android.R.color.white));
                tvSpeakTipLandscape.setText(mContext.getString(R.string.button_text_handdown));
            } else {
                // With no hand state the label is cleared and only the mic icon shows.
                tvSpeakTipLandscape.setText("");
                if (isWeak){
                    imageLandscape.setImageDrawable(isMute?getResources().getDrawable(R.drawable.icon_float_mic_mute_weak):getResources().getDrawable(R.drawable.audio_float_weak_style));
                } else {
                    imageLandscape.setImageDrawable(isMute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
                }
            }
        } else {
            layoutLandscape.setVisibility(GONE);
            layoutPort.setVisibility(VISIBLE);
            if (isHandup){
                imagePort.setImageDrawable(isWeak ? getResources().getDrawable(R.drawable.icon_handup_weak) : getResources().getDrawable(R.drawable.icon_handup));
                tvSpeakTipPort.setTextColor(getResources().getColor(isWeak ? R.color.color_weak_hand : android.R.color.white));
                tvSpeakTipPort.setText(mContext.getString(R.string.button_text_handup));
            } else if (isHanddown){
                imagePort.setImageDrawable(isWeak ? getResources().getDrawable(R.drawable.icon_handdown_weak) : getResources().getDrawable(R.drawable.icon_handdown));
                tvSpeakTipPort.setTextColor(getResources().getColor(isWeak ? R.color.color_weak_hand : android.R.color.white));
                tvSpeakTipPort.setText(mContext.getString(R.string.button_text_handdown));
            } else {
                tvSpeakTipPort.setText("");
                if (isWeak){
                    imagePort.setImageDrawable(isMute?getResources().getDrawable(R.drawable.icon_float_mic_mute_weak):getResources().getDrawable(R.drawable.audio_float_weak_style));
                } else {
                    imagePort.setImageDrawable(isMute ? getResources().getDrawable(R.drawable.icon_float_audio_mute) : getResources().getDrawable(R.drawable.audio_float_style));
                }
            }
        }
        // While the hand is up and the button is logically visible, each refresh may show the
        // one-shot hand-up reminder. It also schedules the texts to hide 3 s later.
        if (isHandup&&isVisible){
            if(isLandscape()){
                tvPort.setVisibility(View.GONE);
                if (isAvalibeSpeakTip){
                    handupToast(audioLayoutLandscape,tvLandscape);
                }
            } else {
                tvLandscape.setVisibility(View.GONE);
                if (isAvalibeSpeakTip){
                    handupToast(audioLayoutPort,tvPort);
                }
            }
            changeFloatMicRunnable(floatToastRunnable, 3 * 1000);
        }
    }

    /**
     * Cancels all four pending runnables, so none of them touches the views after the owner is
     * destroyed.
     */
    public void onDestroy() {
        if (handler != null){
            handler.removeCallbacks(speakRunnable);
            handler.removeCallbacks(floatMicWeakRunnable);
            handler.removeCallbacks(floatMicVisibleRunnable);
            handler.removeCallbacks(floatToastRunnable);
        }
    }

    /**
     * For an English default language, only the current orientation's tip text loses its left
     * margin. The cast needs that text's parent to be a LinearLayout.
     */
    private void updateLayout(){
        String country = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(country) && country.equals("en")){
            if (isLandscape()){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSpeakTipLandscape.getLayoutParams();
                layoutParams.leftMargin = SizeConvert.dp2px(0);
                tvSpeakTipLandscape.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSpeakTipPort.getLayoutParams();
                layoutParams.leftMargin = SizeConvert.dp2px(0);
                tvSpeakTipPort.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Clears the hand flags without refreshing icons or timers. The next setMuteState is then no
     * longer ignored.
     */
    public void resetConfMuteDisable() {
        isHandup = false;
        isHanddown = false;
        isEndspeech =false;
    }

    /**
     * Logical state. It can be false while the exit animation is still visible.
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Must be set before the first tap, because userAcitonFloatMicOperation calls it directly.
     */
    public void setActionListener(MeetingMenuActionListener actionListener){
        this.actionListener = actionListener;
    }

}
