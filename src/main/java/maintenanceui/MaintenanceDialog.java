/*
 * Wraps an AlertDialog built from a MaintenanceInfo's title and message.
 */
package maintenanceui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import maintenancemodel.MaintenanceInfo;

/**
 * Tells the user the service is under maintenance; closing it closes the screen.
 */
public class MaintenanceDialog {
    private final Activity activity;
    private final MaintenanceInfo info;

    public MaintenanceDialog(Activity activity, MaintenanceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void show() {
        // The dialog can't be cancelled, so Back and taps outside do not dismiss it. The Exit
        // button is the only way out, and it finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> activity.finish())
                .show();
    }
}
