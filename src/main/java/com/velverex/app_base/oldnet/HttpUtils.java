package com.velverex.app_base.oldnet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

public class HttpUtils {

    /**
     * 通过绝对路径下载文件
     *
     * @param path     文件路径
     * @param tag      文件TAG
     * @param callback 下载回调函数
     */
    public static void downloadFile(String path, Object tag, Callback<File> callback) {
        // The tag lets the caller cancel this request later through OkGo. The download runs
        // asynchronously, and the result arrives only through the callback.
        GetRequest getRequest = (GetRequest) OkGo.get(path).tag(tag);
        getRequest.execute(callback);
    }

}
