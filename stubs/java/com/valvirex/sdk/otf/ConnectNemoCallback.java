// Stands in for the video-meeting SDK's login callback (the SDK is not served); the app extends it.
package com.valvirex.sdk.otf;

public abstract class ConnectNemoCallback {

    public abstract void onSuccess(LoginResponseData data, boolean isReconnect);

    public abstract void onFailed(String error);

    public abstract void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
