package helpers;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Byte counts as short text, e.g. "16 kB".
 */
public class SizeFormatter {
    public static String format(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
