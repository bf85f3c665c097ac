// Stands in for the video-meeting SDK's login result (the SDK is not served): the account the
// stand-in NemoSDK logged in.
package com.valvirex.sdk.otf;

public class LoginResponseData {
    private final String displayName;
    private final String userId;

    public LoginResponseData(String displayName, String userId) {
        this.displayName = displayName;
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }
}
