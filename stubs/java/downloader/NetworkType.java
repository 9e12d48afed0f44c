// Stand-in for the Fetch2 download library's NetworkType (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * Which networks downloads may run on.
 */
public enum NetworkType {
    /** Any network. */
    ALL,
    /** Only Wi-Fi; downloads wait while the device is on another network. */
    WIFI_ONLY
}
