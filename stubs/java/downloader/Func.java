// Stand-in for the Fetch2 download library's Func callback (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * A result handed back on the main thread.
 */
public interface Func<R> {
    void call(R result);
}
