package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import com.bradefen.store.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.bradefen.store.utils.MyAppClass;

/**
 * Sizes in pixels, byte counts and dates as text, and sharing the app.
 */
public class DimenUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toPx(Context context, int dp) { return dpToPx(context, dp); }

    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(MyAppClass.getAppContext(), bytes);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Opens the system share sheet with the text, or with the app's name and store link when it is empty. */
    public static void share(Activity activity, String text) {
        if (text == null || text.isEmpty())
            text = activity.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
