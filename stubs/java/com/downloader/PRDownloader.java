// Replacement for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads a URL to a file with OkHttp.
package com.downloader;

import android.util.SparseArray;

public class PRDownloader {

    static final SparseArray<DownloadRequest> requests = new SparseArray<>();

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest request;
        synchronized (requests) {
            request = requests.get(downloadId);
            requests.remove(downloadId);
        }
        if (request != null) {
            request.cancel();
        }
    }
}
