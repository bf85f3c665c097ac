/*
 * Callback for the group list query: the QueryGroupListRsp or error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.QueryGroupListRsp;

public interface IQueryGroupListener extends IBaseRspListener{
    void onSuccess(QueryGroupListRsp queryGroupListRsp);
}
