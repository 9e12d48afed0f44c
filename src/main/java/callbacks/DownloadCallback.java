package callbacks;

/**
 * Told by a DownloadTask that its file was handed to the download engine.
 */
public interface DownloadCallback {
    void onDownloadStarted(String fileName);
}
