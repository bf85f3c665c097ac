/*
 * Holds the in-call menu state as LiveData that menu views observe, plus a few plain flags that
 * are only read back through getters. Each LiveData is created with a starting value, except
 * handUpState, so observers get a value as soon as they subscribe. The boolean getters read the
 * current snapshot through is(), so a value that is unset or null counts as false. Setters use
 * setValue, which LiveData only allows on the main thread, and each change reaches the active
 * observers. The plain fields notify nobody when they change.
 */
package com.jalrovik.uisdk.viewmodel;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrovik.uisdk.bean.HandUpState;
import com.jalrovik.uisdk.effect.EffectUtils;

/**
 * State of the in-meeting menus, scoped to XyCallActivity: which buttons are enabled or shown and
 * which features are running. The menus observe it; the call screen and the menus change it.
 */
public class MenuBarViewModel extends ViewModel {
    /**
     * Starting values: an observer added before any setter runs receives these values at once.
     */
    private final MutableLiveData<Boolean> keyBoardBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> pipOpening = new MutableLiveData<>(false);
    /**
     * Picture-in-picture mode needs API 26 (Android O), so on older devices the button starts
     * disabled.
     */
    private final MutableLiveData<Boolean> pipBtnEnabled = new MutableLiveData<>(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    private final MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> recordBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> audioOnlyBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> audioOnly = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> annotationBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> annotation = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> annotationButtonVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> feccEnableVisible = new MutableLiveData<>(false);
    /**
     * At the start feccDisable is true and feccEnableVisible is false.
     */
    private final MutableLiveData<Boolean> feccDisable = new MutableLiveData<>(true);
    /**
     * Read once, when the ViewModel is built; a later change in device support is not reflected
     * here.
     */
    private final MutableLiveData<Boolean> specialEffectsVisible = new MutableLiveData<>(!EffectUtils.deviceNotSupportEffect());
    private final MutableLiveData<Boolean> screenBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> imageBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> imageBtnVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> whiteBoardBtnEnabled = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> whiteBoardSharing = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> muteAudioState = new MutableLiveData<>(false);
    /**
     * Has no starting value, so observers get no call and getValue() returns null until a value is
     * set.
     */
    private final MutableLiveData<HandUpState> handUpState = new MutableLiveData<>();
    /**
     * Plain fields rather than LiveData: callers must poll them through the getters because
     * nothing observes them.
     */
    private boolean mineWhiteBoardSharing;
    private boolean callMoreDialogShowing;
    private boolean callShareDialogShowing;
    private boolean audioGranted;

    /**
     * Null-safe unboxing: an unset (null) value and false both give false, so the getters never
     * throw on a missing value.
     */
    private static boolean is(LiveData<Boolean> data) {
        return Boolean.TRUE.equals(data.getValue());
    }

    /**
     * Each accessor returns the mutable field typed as LiveData, so observers can read it but
     * cannot set it through this type.
     */
    public LiveData<Boolean> keyBoardBtnEnabledLiveData() {
        return keyBoardBtnEnabled;
    }

    public LiveData<Boolean> pipOpeningLiveData() {
        return pipOpening;
    }

    public LiveData<Boolean> pipBtnEnabledLiveData() {
        return pipBtnEnabled;
    }

    public LiveData<Boolean> recordingLiveData() {
        return recording;
    }

    public LiveData<Boolean> recordBtnEnabledLiveData() {
        return recordBtnEnabled;
    }

    public LiveData<Boolean> audioOnlyBtnEnabledLiveData() {
        return audioOnlyBtnEnabled;
    }

    public LiveData<Boolean> audioOnlyLiveData() {
        return audioOnly;
    }

    public LiveData<Boolean> annotationBtnEnabledLiveData() {
        return annotationBtnEnabled;
    }

    public LiveData<Boolean> annotationLiveData() {
        return annotation;
    }

    public LiveData<Boolean> annotationButtonVisibleLiveData() {
        return annotationButtonVisible;
    }

    public LiveData<Boolean> feccEnableVisibleLiveData() {
        return feccEnableVisible;
    }

    public LiveData<Boolean> feccDisableLiveData() {
        return feccDisable;
    }

    public LiveData<Boolean> specialEffectsVisibleLiveData() {
        return specialEffectsVisible;
    }

    public LiveData<Boolean> screenBtnEnabledLiveData() {
        return screenBtnEnabled;
    }

    public LiveData<Boolean> imageBtnEnabledLiveData() {
        return imageBtnEnabled;
    }

    public LiveData<Boolean> imageBtnVisibleLiveData() {
        return imageBtnVisible;
    }

    public LiveData<Boolean> whiteBoardBtnEnabledLiveData() {
        return whiteBoardBtnEnabled;
    }

    public LiveData<Boolean> whiteBoardSharingLiveData() {
        return whiteBoardSharing;
    }

    public LiveData<Boolean> muteAudioStateLiveData() {
        return muteAudioState;
    }

    public LiveData<HandUpState> handUpStateLiveData() {
        return handUpState;
    }

    /**
     * Reads the value at the moment of the call, using the null-as-false rule of is().
     */
    public boolean isRecording() {
        return is(recording);
    }

    public boolean isAudioOnlyMode() {
        return is(audioOnly);
    }

    public boolean isAnnotation() {
        return is(annotation);
    }

    public boolean feccEnableVisible() {
        return is(feccEnableVisible);
    }

    public boolean isWhiteBoardSharing() {
        return is(whiteBoardSharing);
    }

    public boolean isMineWhiteBoardSharing() {
        return mineWhiteBoardSharing;
    }

    public boolean isCallMoreDialogShowing() {
        return callMoreDialogShowing;
    }

    public boolean isCallShareDialogShowing() {
        return callShareDialogShowing;
    }

    /**
     * Like the other LiveData setters, this throws if called off the main thread, because setValue
     * requires it.
     */
    public void setRecordButtonEnabled(boolean enabled) {
        recordBtnEnabled.setValue(enabled);
    }

    public void setAudioOnly(boolean on) {
        audioOnly.setValue(on);
    }

    public void setAnnotation(boolean on) {
        annotation.setValue(on);
    }

    public void setFeccEnableVisible(boolean visible) {
        feccEnableVisible.setValue(visible);
    }

    /**
     * Changes only the plain flag; no observer is told.
     */
    public void setMineWhiteBoardSharing(boolean mine) {
        mineWhiteBoardSharing = mine;
    }

    public void setMuteAudio(boolean mute) {
        muteAudioState.setValue(mute);
    }

    public void setCallMoreDialogShowing(boolean showing) {
        callMoreDialogShowing = showing;
    }

    public void setCallShareDialogShowing(boolean showing) {
        callShareDialogShowing = showing;
    }

    /**
     * The microphone permission was granted during the call.
     */
    public void audioStartGranted(boolean granted) {
        audioGranted = granted;
    }
}
