/*
 * Callback whose success carries a CalledSearchReq; failures arrive as error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.request.CalledSearchReq;

public interface ICalledSearchReqListener extends IBaseRspListener {
    void onSuccess(CalledSearchReq calledSearchReq);
}
