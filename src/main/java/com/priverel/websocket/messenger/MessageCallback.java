/*
 * Callback through which subscribers receive each published message's Bundle.
 */
package com.priverel.websocket.messenger;

import android.os.Bundle;

public interface MessageCallback {
	void onMsgCallBack(Bundle bundle);
}
