// Replacement for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads a URL to a file with OkHttp.
package com.downloader;

/**
 * Empty here, while the library's Error tells server from connection failures.
 */
public class Error {
}
