// Stand-in for the Fetch2 download library's Error (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * Why a download failed.
 */
public enum DownloadError {
    /** The server answered with a status other than 200 or 206. */
    REQUEST_NOT_SUCCESSFUL,
    /** The server could not be reached or the connection broke. */
    CONNECTION_FAILED,
    /** The target file could not be written. */
    FILE_ERROR
}
