// Stand-in for the Fetch2 download library's FetchListener (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * Told on the main thread about each step of every download of a {@link Fetch}.
 */
public interface FetchListener {
    void onAdded(Download download);

    /** @param waitingOnNetwork true when the download waits for an allowed network */
    void onQueued(Download download, boolean waitingOnNetwork);

    void onCompleted(Download download);

    void onError(Download download, DownloadError error, Throwable throwable);

    /**
     * @param etaInMilliSeconds time left, -1 when the size is unknown
     * @param downloadedBytesPerSecond current speed
     */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
