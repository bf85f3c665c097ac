// Stands in for the video-meeting SDK's call-result callback (the SDK is not served).
package com.valvirex.sdk.otf;

public interface MakeCallResponse {

    void onCallSuccess();

    void onCallFail(int error, String msg);
}
