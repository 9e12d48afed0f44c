// Stand-in for the Fetch2 download library's Request (com.tonyodev.fetch2, not served by the registry).
package downloader;

/**
 * What to download and where to: a URL and a file path, in a group.
 */
public class Request {
    private final String url;
    private final String file;
    private int groupId;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /** The id of the download this request makes; the same URL and file always give the same id. */
    public int getId() {
        return url.hashCode() * 31 + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroupId() {
        return groupId;
    }
}
