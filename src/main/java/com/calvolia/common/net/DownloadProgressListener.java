package com.calvolia.common.net;

/**
 * Only update must be implemented. onError, onSuccess and onFinish do nothing unless overridden.
 */
public abstract class DownloadProgressListener {
    public DownloadProgressListener() {

    }

    public void onError(int id, String error) {

    }

    /**
     * @param contentLength 下载数据的总量
     * @param readLength    下载的数据量
     * @param isCompleted   是否已完成
     */
    public abstract void update(long readLength, long contentLength, boolean isCompleted);

    //下载完成
    public void onSuccess() {

    }

    public void onFinish(){

    }
}
