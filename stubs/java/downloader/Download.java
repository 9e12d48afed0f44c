// Stand-in for the Fetch2 download library's Download (com.tonyodev.fetch2, not served by the registry).
package downloader;

import android.net.Uri;

import java.io.File;

/**
 * One download of a {@link Fetch}: its request, status and byte counts. The engine updates it.
 */
public class Download {
    private final int id;
    private final String url;
    private final String file;
    private final int group;
    private final long created = System.currentTimeMillis();
    volatile Status status = Status.QUEUED;
    volatile long downloaded;
    /** -1 while the size is unknown. */
    volatile long total = -1;
    /** Raised on every start and stop, so a stopped transfer writes no more. Guarded by the Fetch. */
    int run;

    Download(Request request) {
        id = request.getId();
        url = request.getUrl();
        file = request.getFile();
        group = request.getGroupId();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Uri getFileUri() {
        return Uri.fromFile(new File(file));
    }

    public int getGroup() {
        return group;
    }

    public Status getStatus() {
        return status;
    }

    public long getTotal() {
        return total;
    }

    /** Percent done, 0 while the size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }

    public long getCreated() {
        return created;
    }
}
