/*
 * Fetches an HLS playlist over HTTP on a worker thread and turns it into StreamLink entries, one
 * per variant with its resolution and bandwidth. extract wraps read, packs either the list or the
 * thrown exception into an ExtractionResult, and posts that to the callback through the activity's
 * UI thread. read checks the response and the header and pairs each variant tag with the URI line
 * after it. attribute pulls single values out of a tag.
 */
package extractor;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import results.ExtractionResult;
import streams.StreamLink;

/**
 * Resolves an HLS link: reads the playlist it points at and lists its variant streams. A playlist
 * without variants is itself the one stream.
 */
public final class StreamExtractor {
    public static final StreamExtractor INSTANCE = new StreamExtractor();
    private static final String VARIANT = "#EXT-X-STREAM-INF:";

    public interface Callback {
        void onResult(ExtractionResult result);
    }

    private StreamExtractor() {
    }

    /**
     * Reads on a background thread; the result reaches the callback on the main thread.
     */
    public void extract(Activity activity, String link, long timeoutMs, Callback callback) {
        new Thread(() -> {
            ExtractionResult result;
            try {
                // Any exception, such as a non-200 reply, a missing #EXTM3U header or a bad URL,
                // becomes an empty list plus that exception instead of escaping the thread.
                result = new ExtractionResult(read(link, (int) timeoutMs), null);
            } catch (Exception e) {
                result = new ExtractionResult(new ArrayList<>(), e);
            }
            // The result is copied into an effectively final local so the UI-thread lambda can
            // capture it.
            ExtractionResult done = result;
            activity.runOnUiThread(() -> callback.onResult(done));
        }).start();
    }

    private ArrayList<StreamLink> read(String link, int timeoutMs) throws IOException {
        URL base = new URL(link);
        HttpURLConnection connection = (HttpURLConnection) base.openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + link);
            }
            ArrayList<StreamLink> streams = new ArrayList<>();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String first = in.readLine();
            // The header is checked after trimming, so surrounding whitespace passes, but any
            // other first line or an empty body is rejected.
            if (first == null || !first.trim().equals("#EXTM3U")) {
                throw new IOException("Not an HLS playlist: " + link);
            }
            String info = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith(VARIANT)) {
                    info = line.substring(VARIANT.length());
                } else if (info != null && !line.isEmpty() && !line.startsWith("#")) {
                    // Relative URIs are resolved against the playlist URL; for example,
                    // 720/index.m3u8 becomes a path in the playlist's own folder.
                    streams.add(new StreamLink(new URL(base, line).toString(), attribute(info, "RESOLUTION"), attribute(info, "BANDWIDTH")));
                    info = null;
                }
            }
            // A media playlist has no variant tags, so the original link comes back as the only
            // stream, with no resolution or bandwidth.
            if (streams.isEmpty()) {
                streams.add(new StreamLink(link, null, null));
            }
            return streams;
        } finally {
            connection.disconnect();
        }
    }

    private static String attribute(String info, String name) {
        // A value is either a quoted string, which may hold commas, or text up to the next comma.
        // The ^-or-comma anchor stops BANDWIDTH from matching inside AVERAGE-BANDWIDTH. For
        // BANDWIDTH=1280000,RESOLUTION=1280x720, asking for RESOLUTION returns 1280x720.
        Matcher m = Pattern.compile("(?:^|,)" + name + "=(\"[^\"]*\"|[^,]*)").matcher(info);
        return m.find() ? m.group(1).replace("\"", "") : null;
    }
}
