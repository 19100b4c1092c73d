// Replacement for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads a URL to a file with OkHttp.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
