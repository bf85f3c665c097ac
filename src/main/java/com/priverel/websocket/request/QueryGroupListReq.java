package com.priverel.websocket.request;

/**
 * Description:查询组列表，组ID,组名
 */
public class QueryGroupListReq {
    //不需要携带参数
}
