/*
 * Failure path shared by most response listeners; receives the error message.
 */
package com.priverel.poc.listener;

public interface IBaseRspListener {
    void onFailure(String errMsg); //网络请求失败返回
}
