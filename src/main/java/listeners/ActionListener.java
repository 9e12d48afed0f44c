package listeners;

/**
 * The buttons of a row of the download queue; each passes the download's id.
 */
public interface ActionListener {
    void onPauseDownload(int id);

    void onResumeDownload(int id);

    void onRetryDownload(int id);

    void onRemoveDownload(int id);
}
