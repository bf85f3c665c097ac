/*
 * Callbacks for a download's start, progress, local result path and failure.
 */
package com.calvolia.common.net;

public interface DownloadListener {
    void onStart();

    void onProgress(double currentLength);

    void onFinish(String localPath);

    void onFail(String errorInfo);
}
