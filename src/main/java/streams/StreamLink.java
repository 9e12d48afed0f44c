package streams;

/**
 * One variant stream of an HLS playlist; toString() is its text in the stream list.
 */
public class StreamLink {
    private final String url;
    private final String resolution;
    private final String bandwidth;

    public StreamLink(String url, String resolution, String bandwidth) {
        this.url = url;
        this.resolution = resolution;
        this.bandwidth = bandwidth;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        if (resolution == null && bandwidth == null) {
            return url;
        }
        String kbps = bandwidth == null ? null : Long.parseLong(bandwidth) / 1000 + " kbps";
        return resolution == null ? kbps : kbps == null ? resolution : resolution + " - " + kbps;
    }
}
