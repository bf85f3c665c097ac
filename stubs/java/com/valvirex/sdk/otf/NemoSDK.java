// Stands in for the video-meeting SDK entry point NemoSDK (the SDK and its conference servers are
// not served): it keeps the login, call, microphone and virtual-background state the app and the
// UI kit use, answers on the main thread, and carries no media.
package com.valvirex.sdk.otf;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NemoSDK {
    public static final int ERROR_NOT_LOGGED_IN = 1;
    public static final int ERROR_INVALID_NUMBER = 2;
    private static final NemoSDK INSTANCE = new NemoSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LoginResponseData account;
    private String meetingNumber;
    private boolean micMuted;
    private int virtualBgMode;
    private String virtualBgImage;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in with an account of the app's own directory; an empty user id fails.
     */
    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        main.post(() -> {
            if (TextUtils.isEmpty(externalUserId)) {
                account = null;
                callback.onFailed("empty external user id");
                return;
            }
            boolean reconnect = account != null && externalUserId.equals(account.getUserId());
            account = new LoginResponseData(displayName, externalUserId);
            callback.onSuccess(account, reconnect);
            callback.onNetworkTopologyDetectionFinished(account);
        });
    }

    /**
     * Joins a meeting by its number; needs a login first.
     */
    public void makeCall(String number, String password, MakeCallResponse response) {
        main.post(() -> {
            if (account == null) {
                response.onCallFail(ERROR_NOT_LOGGED_IN, "not logged in");
            } else if (TextUtils.isEmpty(number)) {
                response.onCallFail(ERROR_INVALID_NUMBER, "empty meeting number");
            } else {
                meetingNumber = number;
                response.onCallSuccess();
            }
        });
    }

    public void hangup() {
        meetingNumber = null;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void enableMic(boolean mute) {
        micMuted = mute;
    }

    /**
     * mode 0 none, 1 blurred background, 2 image (imagePath, width x height).
     */
    public void setVirtualBgMode(int mode, String imagePath, int width, int height) {
        virtualBgMode = mode;
        virtualBgImage = mode == 2 ? imagePath : null;
    }
}
