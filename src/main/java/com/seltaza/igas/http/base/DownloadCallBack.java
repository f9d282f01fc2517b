/*
 * Callbacks through which a download reports start, progress, failure and saved path.
 */
package com.seltaza.igas.http.base;

public interface DownloadCallBack {
    void onStart();
    void onProgress(int progress);
    void onFail(String message);
    void onDone(String filePath);
}
