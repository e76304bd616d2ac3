// Stand-in for the Fetch2 download library: downloads URLs (http(s), file) into files, tells listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Fetch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new ArrayList<>();
    private final ThreadPoolExecutor executor;

    private Fetch(FetchConfiguration configuration) {
        int limit = configuration.downloadConcurrentLimit;
        executor = new ThreadPoolExecutor(limit, limit, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    public Fetch addListener(FetchListener listener) {
        mainHandler.post(() -> listeners.add(listener));
        return this;
    }

    /** Enqueueing itself cannot fail here, so onEnqueueError is never called. */
    public Fetch enqueue(Request request, Func<Request> onEnqueued, Func<Error> onEnqueueError) {
        executor.execute(() -> download(request));
        mainHandler.post(() -> onEnqueued.call(request));
        return this;
    }

    /**
     * Of the listener's callbacks, only onProgress, onCompleted and onError are called. Fetch2
     * also reports queued, started and other states. Here eta and speed are always passed as -1,
     * and progress is told only when the whole percent changes.
     */
    private void download(Request request) {
        long downloaded = 0;
        long total = -1;
        try {
            URLConnection connection = new URL(request.url).openConnection();
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    IOException e = new IOException("HTTP " + code);
                    tell(listener -> listener.onError(new Download(0, -1), Error.REQUEST_NOT_SUCCESSFUL, e));
                    return;
                }
            }
            total = connection.getContentLengthLong();
            File file = new File(request.file);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    Download download = new Download(downloaded, total);
                    if (download.getProgress() != reported) {
                        reported = download.getProgress();
                        tell(listener -> listener.onProgress(download, -1, -1));
                    }
                }
            }
            Download done = new Download(downloaded, downloaded);
            tell(listener -> listener.onCompleted(done));
        } catch (IOException e) {
            Download failed = new Download(downloaded, total);
            tell(listener -> listener.onError(failed, Error.UNKNOWN_IO_ERROR, e));
        }
    }

    private interface Call {
        void on(FetchListener listener);
    }

    private void tell(Call call) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                call.on(listener);
            }
        });
    }
}
