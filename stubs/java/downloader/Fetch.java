// Stand-in for the Fetch2 download library's Fetch (com.tonyodev.fetch2, not served by the registry): a small HTTP download engine.
package downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Downloads URLs to files over HTTP, one at a time in the order they were enqueued, each on a
 * background thread. A paused or failed download goes on from the bytes already written (HTTP
 * Range). Listeners are told on the main thread. Downloads are kept in memory only.
 */
public class Fetch {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Downloads live only in this map, so they are gone with the process, unlike Fetch2, which
     * keeps them in a database across restarts.
     */
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private volatile NetworkType networkType = NetworkType.ALL;

    /**
     * Built straight from a Context, unlike Fetch2, where an instance comes from
     * Fetch.Impl.getInstance with a FetchConfiguration.
     */
    public Fetch(Context context) {
        this.context = context.getApplicationContext();
        BroadcastReceiver networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onNetworkChanged();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(networkReceiver, filter);
        }
    }

    /** Adds the download of the request, unless the same download is already queued, running or paused. */
    public Fetch enqueue(Request request) {
        Download download;
        synchronized (this) {
            Download existing = downloads.get(request.getId());
            if (existing != null && (existing.status == Status.QUEUED
                    || existing.status == Status.DOWNLOADING || existing.status == Status.PAUSED)) {
                return this;
            }
            download = new Download(request);
            downloads.put(download.getId(), download);
        }
        post(l -> l.onAdded(download));
        post(l -> l.onQueued(download, false));
        schedule();
        return this;
    }

    public Fetch getDownloadsInGroup(int group, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        synchronized (this) {
            for (Download download : downloads.values()) {
                if (download.getGroup() == group) {
                    result.add(download);
                }
            }
        }
        mainHandler.post(() -> func.call(result));
        return this;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch pause(int id) {
        return change(id, EnumSet.of(Status.QUEUED, Status.DOWNLOADING), Status.PAUSED, FetchListener::onPaused);
    }

    public Fetch resume(int id) {
        return change(id, EnumSet.of(Status.PAUSED), Status.QUEUED, FetchListener::onResumed);
    }

    /** Queues a failed download again; it goes on from the bytes already written. */
    public Fetch retry(int id) {
        return change(id, EnumSet.of(Status.FAILED), Status.QUEUED, (l, d) -> l.onQueued(d, false));
    }

    /** Stops the download and drops it from the list; its file stays. */
    public Fetch remove(int id) {
        // Removal is the only way to end a download here: Fetch2 also offers cancel and delete,
        // the latter removing the file too, so this engine never sends onCancelled or onDeleted.
        return change(id, EnumSet.allOf(Status.class), Status.REMOVED, FetchListener::onRemoved);
    }

    /**
     * Moves the download from one of the given states to another (REMOVED also drops it from the
     * list), tells the listeners and starts what may run next.
     */
    private Fetch change(int id, Set<Status> from, Status to, BiConsumer<FetchListener, Download> event) {
        Download download;
        synchronized (this) {
            download = downloads.get(id);
            if (download == null || !from.contains(download.status)) {
                return this;
            }
            stop(download, to);
            if (to == Status.REMOVED) {
                downloads.remove(id);
            }
        }
        post(l -> event.accept(l, download));
        schedule();
        return this;
    }

    /** Applies to every download; with WIFI_ONLY, running downloads wait while Wi-Fi is off. */
    public Fetch setGlobalNetworkType(NetworkType type) {
        networkType = type;
        onNetworkChanged();
        return this;
    }

    private void onNetworkChanged() {
        List<Download> waiting = new ArrayList<>();
        synchronized (this) {
            if (!networkAllowed()) {
                for (Download download : downloads.values()) {
                    if (download.status == Status.DOWNLOADING) {
                        stop(download, Status.QUEUED);
                        waiting.add(download);
                    }
                }
            }
        }
        for (Download download : waiting) {
            post(l -> l.onQueued(download, true));
        }
        schedule();
    }

    private boolean networkAllowed() {
        if (networkType != NetworkType.WIFI_ONLY) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Starts the oldest queued download when none is running and the network allows. */
    private synchronized void schedule() {
        if (!networkAllowed()) {
            return;
        }
        Download next = null;
        // At most one download runs at a time, unlike Fetch2, where the FetchConfiguration
        // builder's setDownloadConcurrentLimit can allow several.
        for (Download download : downloads.values()) {
            if (download.status == Status.DOWNLOADING) {
                return;
            }
            if (next == null && download.status == Status.QUEUED) {
                next = download;
            }
        }
        if (next != null) {
            Download download = next;
            download.status = Status.DOWNLOADING;
            int run = ++download.run;
            Thread worker = new Thread(() -> transfer(download, run), "download-" + download.getId());
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Caller holds the lock. The running transfer, if any, sees the raised run and writes no more. */
    private void stop(Download download, Status status) {
        download.run++;
        download.status = status;
    }

    private void transfer(Download download, int run) {
        HttpURLConnection connection = null;
        DownloadError stage = DownloadError.FILE_ERROR;
        try {
            File file = new File(download.getFile());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                long offset;
                synchronized (this) {
                    offset = Math.min(download.downloaded, out.length());
                }
                stage = DownloadError.CONNECTION_FAILED;
                connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    fail(download, run, DownloadError.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                    return;
                }
                long length = connection.getContentLengthLong();
                synchronized (this) {
                    if (download.run != run) {
                        return;
                    }
                    stage = DownloadError.FILE_ERROR;
                    out.setLength(offset);
                    out.seek(offset);
                    download.downloaded = offset;
                    download.total = length < 0 ? -1 : offset + length;
                }
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastBytes = offset;
                long bytesPerSecond = 0;
                boolean reported = false;
                try (InputStream in = connection.getInputStream()) {
                    int count;
                    while (true) {
                        stage = DownloadError.CONNECTION_FAILED;
                        count = in.read(buffer);
                        if (count < 0) {
                            break;
                        }
                        stage = DownloadError.FILE_ERROR;
                        synchronized (this) {
                            if (download.run != run) {
                                return;
                            }
                            out.write(buffer, 0, count);
                            download.downloaded += count;
                        }
                        long now = SystemClock.elapsedRealtime();
                        if (!reported || now - lastTime >= PROGRESS_INTERVAL_MS) {
                            bytesPerSecond = (download.downloaded - lastBytes) * 1000 / Math.max(1, now - lastTime);
                            reportProgress(download, bytesPerSecond);
                            lastTime = now;
                            lastBytes = download.downloaded;
                            reported = true;
                        }
                    }
                }
                synchronized (this) {
                    if (download.run != run) {
                        return;
                    }
                    download.total = download.downloaded;
                    download.status = Status.COMPLETED;
                }
                reportProgress(download, bytesPerSecond);
                post(l -> l.onCompleted(download));
            }
        } catch (IOException e) {
            fail(download, run, stage, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            schedule();
        }
    }

    private void reportProgress(Download download, long bytesPerSecond) {
        long total = download.total;
        long eta = total < 0 ? -1 : bytesPerSecond <= 0 ? (total == download.downloaded ? 0 : -1)
                : (total - download.downloaded) * 1000 / bytesPerSecond;
        post(l -> l.onProgress(download, eta, bytesPerSecond));
    }

    private void fail(Download download, int run, DownloadError error, Throwable throwable) {
        synchronized (this) {
            if (download.run != run) {
                return;
            }
            download.status = Status.FAILED;
        }
        post(l -> l.onError(download, error, throwable));
    }

    private void post(Consumer<FetchListener> event) {
        mainHandler.post(() -> listeners.forEach(event));
    }
}
