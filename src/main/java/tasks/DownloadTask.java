/*
 * Builds one download request from a URL and a file name, tags it with a fixed group id, hands it
 * to the shared queue on MyAppClass, then tells the optional callback. start does not wait for the
 * file; the callback only learns that the request was queued.
 */
package tasks;

import android.app.Activity;

import com.bradefen.store.mobile.R;
import com.bradefen.store.utils.MyAppClass;

import callbacks.DownloadCallback;
import downloader.Request;
import helpers.StorageHelper;

/**
 * Queues one file in the download engine, in the group the downloads screen lists, saved as
 * <root path>/<app name>/<file name>.
 */
public class DownloadTask {
    /**
     * Fixed group id given to every request this class queues, so they share one group in the
     * queue.
     */
    private static final int GROUP = -1246295935;
    private final String fileName;
    private final String url;
    private final Activity activity;
    private final DownloadCallback callback;

    public DownloadTask(String fileName, String url, Activity activity, DownloadCallback callback) {
        this.fileName = fileName;
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        Request request = new Request(url, StorageHelper.getRootPath(activity) + "/" + activity.getString(R.string.app_name) + "/" + fileName);
        request.setGroupId(GROUP);
        MyAppClass.fetch.enqueue(request);
        if (callback != null) {
            callback.onDownloadStarted(fileName);
        }
    }
}
