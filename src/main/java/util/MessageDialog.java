package util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message on screen; a Toast, since callers may pass the application context.
 */
public class MessageDialog {
    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) { show(message); }

    public void showSuccess(String message) { show(message); }

    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
