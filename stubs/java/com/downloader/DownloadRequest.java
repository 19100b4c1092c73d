// Replacement for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads a URL to a file with OkHttp.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private Call call;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The listener is dropped, because this stub cannot pause; PRDownloader requests can be paused
     * and resumed and report the pause to this listener.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        final int id = nextId.getAndIncrement();
        synchronized (PRDownloader.requests) {
            PRDownloader.requests.put(id, this);
        }
        call = client.newCall(new Request.Builder().url(url).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onStartOrResumeListener != null) {
                            onStartOrResumeListener.onStartOrResume();
                        }
                    }
                });
                boolean done = false;
                // The whole file is fetched again on every start; there is no resume from a
                // partial file as PRDownloader offers.
                try (Response response = call.execute()) {
                    if (response.isSuccessful()) {
                        File dir = new File(dirPath);
                        dir.mkdirs();
                        final long total = response.body().contentLength();
                        long current = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                current += n;
                                final Progress progress = new Progress(current, total);
                                if (total > 0 && onProgressListener != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onProgressListener.onProgress(progress);
                                        }
                                    });
                                }
                            }
                        }
                        done = true;
                    }
                } catch (Exception e) {
                    done = false;
                }
                synchronized (PRDownloader.requests) {
                    PRDownloader.requests.remove(id);
                }
                if (cancelled) {
                    return;
                }
                final boolean completed = done;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (completed) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(new Error());
                        }
                    }
                });
            }
        }).start();
        return id;
    }

    void cancel() {
        cancelled = true;
        call.cancel();
        post(new Runnable() {
            @Override
            public void run() {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
