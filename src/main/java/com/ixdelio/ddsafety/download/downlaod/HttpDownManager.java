/*
 * Runs each download through its own short-lived Retrofit client, whose interceptor wraps the
 * response body so that reading it reports progress. startDown registers a DownSubscriber in the
 * running map, builds the client for the URL's host, and then chains the call, writeFile on an io
 * thread and delivery on the main thread. The running map is the only shared state; it is guarded
 * by synchronizing on it, and entries leave it on completion, on error or in stopAllDown. Progress
 * flows from ProgressResponseBody through DownSubscriber.update and a main-thread worker to the
 * listener.
 */
package com.ixdelio.ddsafety.download.downlaod;

import com.ixdelio.ddsafety.data.api.base.DownLoadApi;
import com.ixdelio.ddsafety.download.downlaod.DownLoadListener.DownloadProgressListener;
import com.ixdelio.ddsafety.download.listener.HttpProgressOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads files through {@link DownLoadApi}. Each download is fetched as a whole (no resume),
 * streamed into savePath + ".download" on an io thread and renamed to savePath when complete; a
 * failed or stopped download leaves no file at savePath. All listener methods run on the main
 * thread: onDownLoadStart on the thread that calls startDown, then updateProgress while bytes
 * arrive, then onNext and onComplete, or onError.
 */
public class HttpDownManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to a partly built instance.
     */
    private static volatile HttpDownManager instance;

    /**
     * The per-download clients are made with newBuilder, so they share this client's connection
     * pool and dispatcher and keep its 15 s connect and 30 s read timeouts.
     */
    private final OkHttpClient baseClient;
    /** Running downloads, keyed by their DownInfo. */
    private final Map<DownInfo, DownSubscriber> running = new HashMap<>();

    private HttpDownManager() {
        baseClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the download unless this DownInfo is already running. The Retrofit base URL is the
     * scheme, host and port of the download URL.
     */
    public void startDown(final DownInfo info) {
        // A null info is ignored silently, because there is no listener to tell.
        if (info == null) {
            return;
        }
        // While this DownInfo is in running, a second startDown with it returns here, and its
        // listener gets no extra calls.
        synchronized (running) {
            if (running.containsKey(info)) {
                return;
            }
        }
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL, so for
        // example an ftp URL ends in onError.
        HttpUrl url = info.getUrl() == null ? null : HttpUrl.parse(info.getUrl());
        if (url == null || info.getSavePath() == null) {
            // This error reaches the listener synchronously on the caller's thread, before any
            // onDownLoadStart, and info never enters running.
            if (info.getListener() != null) {
                info.getListener().onError(new IllegalArgumentException(
                        url == null ? "invalid download url: " + info.getUrl() : "no save path"));
            }
            return;
        }
        // The subscriber is created before the client because the interceptor needs it as the
        // target of progress updates.
        final DownSubscriber subscriber = new DownSubscriber(info);
        synchronized (running) {
            running.put(info, subscriber);
        }
        // Only the scheme, host and port are kept, because Retrofit needs a base URL while the
        // full URL is passed to downloadFile. port() gives 443 or 80 when the URL names no port.
        HttpUrl baseUrl = new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port()).build();
        // Wraps the body of every response this client returns, so the bytes that writeFile reads
        // pass through ProgressResponseBody.
        OkHttpClient client = baseClient.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), subscriber))
                                .build();
                    }
                })
                .build();
        // No converter factory is added, so only Retrofit's built-in converters apply; they are
        // enough for a ResponseBody result.
        DownLoadApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownLoadApi.class);
        // A null header value is left out, so the whole file is requested.
        api.downloadFile(null, info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<DownInfo>>() {
                    // flatMap runs on the io thread chosen by subscribeOn, so the blocking
                    // writeFile never runs on the main thread. unsubscribeOn likewise moves the
                    // cancelling of the call off the thread that unsubscribes.
                    @Override
                    public Observable<DownInfo> call(ResponseBody body) {
                        try {
                            writeFile(body, new File(info.getSavePath()));
                            // Emits the caller's own DownInfo, so onNext receives the same object
                            // that was passed to startDown, followed by onCompleted.
                            return Observable.just(info);
                        } catch (IOException e) {
                            // The IOException becomes an error of the stream and reaches the
                            // listener through onError on the main thread.
                            return Observable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Cancels every running download; their listeners get no further calls.
     */
    public void stopAllDown() {
        List<DownSubscriber> subscribers;
        synchronized (running) {
            // The subscribers are copied and the map is cleared under the lock, while
            // unsubscribing happens outside it so that the lock is not held while the calls are
            // cancelled.
            subscribers = new ArrayList<>(running.values());
            running.clear();
        }
        for (DownSubscriber subscriber : subscribers) {
            // This also unsubscribes each mainWorker, so progress tasks that are queued but have
            // not yet run are dropped.
            subscriber.unsubscribe();
        }
    }

    /**
     * Called from onCompleted and onError, which run on the main thread.
     */
    private void remove(DownInfo info) {
        synchronized (running) {
            running.remove(info);
        }
    }

    private static void writeFile(ResponseBody body, File target) throws IOException {
        File parent = target.getParentFile();
        // Creates any missing parent folders. A parent that is missing and cannot be created fails
        // before anything is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create folder " + parent);
        }
        // Bytes go to a sibling file first, for example report.pdf.download for report.pdf, so
        // savePath only ever holds a completely written file.
        File temp = new File(target.getPath() + ".download");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(temp);
            // Copies in 8 KiB chunks until read returns -1, which marks the end of the body.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The stream is closed before the rename so that all bytes are flushed and the file is
            // released. It is set to null so that the finally block does not close it twice.
            out.close();
            out = null;
            // An existing file at the target is removed first, because File.renameTo can fail when
            // the destination already exists.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            temp.delete();
            throw e;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            // Closing the body releases the HTTP connection, on success and on failure alike.
            body.close();
        }
    }

    /**
     * Errors on close are ignored, because by then either the data is complete or the original
     * exception is already on its way out.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Forwards one download's events to its listener on the main thread.
     */
    private class DownSubscriber extends Subscriber<DownInfo> implements DownloadProgressListener {
        private final DownInfo info;
        /**
         * Progress updates are scheduled on this worker. Adding it to the subscription means that
         * unsubscribing cancels any updates still pending.
         */
        private final Scheduler.Worker mainWorker = AndroidSchedulers.mainThread().createWorker();

        DownSubscriber(DownInfo info) {
            this.info = info;
            add(mainWorker);
        }

        /**
         * Runs inside subscribe, before the request is made.
         */
        @Override
        public void onStart() {
            HttpProgressOnNextListener<DownInfo> listener = info.getListener();
            if (listener != null) {
                listener.onDownLoadStart();
            }
        }

        @Override
        public void onNext(DownInfo downInfo) {
            HttpProgressOnNextListener<DownInfo> listener = info.getListener();
            if (listener != null) {
                listener.onNext(downInfo);
            }
        }

        @Override
        public void onCompleted() {
            // The entry is removed before the listener is called, so that onComplete may call
            // startDown again with the same DownInfo without it being ignored.
            remove(info);
            HttpProgressOnNextListener<DownInfo> listener = info.getListener();
            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Removed first, for the same reason as in onCompleted: this lets onError retry with
            // the same DownInfo.
            remove(info);
            HttpProgressOnNextListener<DownInfo> listener = info.getListener();
            if (listener != null) {
                listener.onError(e);
            }
        }

        /**
         * Called on the io thread as bytes arrive.
         */
        @Override
        public void update(final long finishedBytes, final long contentLength, boolean completed) {
            // After stopAllDown no new tasks are scheduled, so the listener hears nothing more
            // from this download.
            if (isUnsubscribed()) {
                return;
            }
            final HttpProgressOnNextListener<DownInfo> listener = info.getListener();
            if (listener != null) {
                // One task is posted per read call, so a 1 MiB body read in 8192-byte chunks posts
                // about 128 updates. The completed flag is not passed on to the listener.
                mainWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        listener.updateProgress(finishedBytes, contentLength);
                    }
                });
            }
        }
    }

    /**
     * Wraps a response body and reports the bytes read so far to a DownloadProgressListener.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final DownloadProgressListener progressListener;
        /**
         * Cached so that repeated calls to source() share one counting stream; a fresh wrapper
         * would restart totalRead at 0.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, DownloadProgressListener progressListener) {
            this.delegate = delegate;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            // OkHttp returns -1 when the length is unknown, and that -1 is handed to
            // updateProgress unchanged.
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(delegate.source()) {
                    private long totalRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the body, so it adds nothing and totalRead stays at
                        // the final count.
                        totalRead += read != -1 ? read : 0;
                        // Runs on the reading thread. For a 1000-byte body read as 600 and 400
                        // bytes, the calls are (600,1000,false), (1000,1000,false) and then
                        // (1000,1000,true).
                        progressListener.update(totalRead, delegate.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
