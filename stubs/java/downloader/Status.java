// Stand-in for the Fetch2 download library's Status (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * Where a download stands.
 */
public enum Status {
    QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED
}
