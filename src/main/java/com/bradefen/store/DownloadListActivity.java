/*
 * Shows two lists: downloads in progress, fed by the app-wide fetch instance through
 * downloadListener into DownloadAdapter, and finished files read from the app's folder on disk
 * into DownloadHistoryAdapter. Each fetch event also posts or updates a notification for that
 * download, whose buttons send broadcasts to the inner DownloadActionReceiver, which edits that
 * notification and calls fetch. Builders are kept per download id in BUILDERS, and
 * MyAppClass.notificationBuilder is set to whichever one was touched last. The receiver is
 * registered in onStart, the listener attached in onResume, and both are released in onDestroy.
 */
package com.bradefen.store;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.WatchProgress;
import com.bradefen.store.utils.MyAppClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ThemeUtil;
import helpers.SizeFormatter;
import helpers.StorageHelper;

import downloader.AbstractFetchListener;
import downloader.Download;
import downloader.DownloadError;
import downloader.FetchListener;
import downloader.NetworkType;

import adapters.DownloadAdapter;
import app.adapters.DownloadHistoryAdapter;
import listeners.ActionListener;

public class DownloadListActivity extends AppCompatActivity implements ActionListener, DownloadHistoryAdapter.HistoryLongClickListener {
    /**
     * Registered in onStart and unregistered in onDestroy; it only hears notification buttons
     * while registered.
     */
    private final DownloadActionReceiver actionReceiver = new DownloadActionReceiver();
    private DownloadHistoryAdapter listAdapter;
    /**
     * refreshFileList clears and refills this same list object instead of replacing it, then
     * notifies listAdapter.
     */
    private List<WatchProgress> downloadedFiles = new ArrayList<>();
    private DownloadAdapter downloadAdapter;
    private boolean darkTheme;
    private View mainView;

    private RecyclerView downloadedFileList;
    private TextView downloadedFileText;
    Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;

    /**
     * Only downloads in this fetch group are loaded into the active list by onResume.
     */
    private static final int groupId = -1246295935;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        // onResume attaches the listener to the app-wide fetch, which would otherwise keep this
        // activity.
        MyAppClass.fetch.removeListener(downloadListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the shared theme and the stored dark or light style are applied before
        // setContentView, since views take their theme when inflated.
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        // Read from the "push" preferences; false when the key is absent, giving the light style.
        darkTheme = prefs.getBoolean("dark", false);
        if (darkTheme) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        setContentView(R.layout.activity_download_list);

        // setupViews must run here because it creates downloadAdapter, which every
        // downloadListener callback uses once onResume attaches the listener.
        setupViews();

        downloadedFileText = findViewById(R.id.downloaded_file_tv);
        downloadedFileList = findViewById(R.id.downloaded_file_rv);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);

        toolbar = findViewById(R.id.appToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Downloads");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (darkTheme) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadedFileList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        downloadedFileList.setLayoutManager(layoutManager);
        listAdapter = new DownloadHistoryAdapter(this, downloadedFiles);
        downloadedFileList.setHasFixedSize(true);
        downloadedFileList.setAdapter(listAdapter);
        listAdapter.setLongClickListener(this);
        // Runs last because it needs listAdapter, downloadedFileText and coordinatorLayout, all
        // assigned above.
        refreshFileList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume loads the group's downloads, oldest first, into downloadAdapter and then
        // attaches downloadListener on the object that call returns.
        MyAppClass.fetch.getDownloadsInGroup(groupId, tasks -> addSortedDownloads(tasks))
                .addListener(downloadListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action string is the receiver's class name, the same string buildActionPendingIntent
        // uses, so both must stay in step.
        IntentFilter actionFilter = new IntentFilter(DownloadActionReceiver.class.getName());
        // From API 33 a flag can be passed; not exported limits the receiver to broadcasts from
        // this app, which the action intents are, through setPackage.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter);
        }
    }

    // Each download's own notification builder, so an event or action on one download changes
    // that download's notification and not the one built last.
    private static final Map<Integer, NotificationCompat.Builder> BUILDERS = new HashMap<>();

    /**
     * Each callback sets the shared MyAppClass.notificationBuilder to this download's builder,
     * posts it under the download id and updates the matching row; callbacks without byte counts
     * pass -1 and 0.
     */
    private final FetchListener downloadListener = new AbstractFetchListener() {
        @Override
        public void onProgress(Download task, long downloadedBytes, long totalBytes) {
            // A fresh builder every tick restores the Pause and Cancel buttons and the progress
            // bar, replacing any stored builder for this id.
            MyAppClass.notificationBuilder = buildDownloadNotification(task);
            BUILDERS.put(task.getId(), MyAppClass.notificationBuilder);
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            downloadAdapter.updateDownload(task, downloadedBytes, totalBytes);
        }

        @Override
        public void onResumed(Download task) {
            // Reuses the stored builder so the buttons chosen by the receiver survive, building a
            // new one only when none is stored for this id.
            MyAppClass.notificationBuilder = BUILDERS.computeIfAbsent(task.getId(), id -> buildDownloadNotification(task));
            MyAppClass.notificationBuilder.setContentText(getApplicationContext().getString(R.string.percent_progress, task.getProgress())
                    + "/" + SizeFormatter.format(DownloadListActivity.this.getApplicationContext(), task.getTotal()));
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onCancelled(Download task) {
            // Only the notification is cancelled; the BUILDERS entry for this id stays.
            MyAppClass.notificationManager.cancel(task.getId());
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onCompleted(Download task) {
            MyAppClass.notificationBuilder = BUILDERS.computeIfAbsent(task.getId(), id -> buildDownloadNotification(task));
            // clearActions drops the Pause and Cancel buttons, since nothing is left to control.
            MyAppClass.notificationBuilder.setContentText("DownloadComplete").clearActions();
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            // Reloads the file list from disk so the finished file shows in the history list.
            refreshFileList();
            downloadAdapter.updateDownload(task, -1, 0);
            // The task is removed from fetch by id; the finished file stays listed from disk by
            // refreshFileList.
            MyAppClass.fetch.remove(task.getId());
        }

        @Override
        public void onError(Download task, DownloadError responseInfo, Throwable failException) {
            super.onError(task, responseInfo, failException);
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onRemoved(Download task) {
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onAdded(Download task) {
            // Like onQueued, starts a new builder reading "Wait"; this is the only callback that
            // adds a row instead of updating one.
            MyAppClass.notificationBuilder = buildDownloadNotification(task).setContentText("Wait");
            BUILDERS.put(task.getId(), MyAppClass.notificationBuilder);
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            downloadAdapter.addDownload(task);
        }

        @Override
        public void onPaused(Download task) {
            MyAppClass.notificationBuilder = BUILDERS.computeIfAbsent(task.getId(), id -> buildDownloadNotification(task));
            MyAppClass.notificationBuilder.setContentText("Paused");
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onQueued(Download task, boolean isAddingToQueue) {
            MyAppClass.notificationBuilder = buildDownloadNotification(task).setContentText("Wait");
            BUILDERS.put(task.getId(), MyAppClass.notificationBuilder);
            MyAppClass.notificationManager.notify(task.getId(), MyAppClass.notificationBuilder.build());
            downloadAdapter.updateDownload(task, -1, 0);
        }

        @Override
        public void onDeleted(Download task) {
            downloadAdapter.updateDownload(task, -1, 0);
        }
    };

    /**
     * Title comes from the file name. For example, "Movie+Name:1.mp4" becomes "Movie Name_1".
     * replaceFirst and replaceAll take regular expressions, so "." and "+" are escaped.
     */
    private NotificationCompat.Builder buildDownloadNotification(Download task) {
        // Request code 0 with the same intent for every download, so all notifications share one
        // tap target that opens this screen.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, DownloadListActivity.class), getPendingIntentFlags());
        String fileName = task.getFileUri().getLastPathSegment();
        fileName = fileName.replaceFirst("\\.mp4", "");
        fileName = fileName.replaceAll("\\+", " ");
        fileName = fileName.replaceAll(":", "_");
        // The progress bar's maximum is 100, so task.getProgress() is shown as a percentage; Pause
        // uses request code 1 and Cancel 2.
        return new NotificationCompat.Builder(this, MyAppClass.DOWNLOAD_CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(fileName)
                .setContentText(getApplicationContext().getString(R.string.percent_progress, task.getProgress()) + "/" + SizeFormatter.format(getApplicationContext(), task.getTotal()))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .addAction(R.drawable.exo_icon_pause, "Pause", buildActionPendingIntent("pause", task.getId(), 1))
                .addAction(R.drawable.exo_icon_pause, "Cancel", buildActionPendingIntent("cancel", task.getId(), 2))
                .setProgress(100, task.getProgress(), false);

    }

    /**
     * For taskId 5, pause or resume gets 5*2+1 = 11 and cancel 12; taskId 6 gets 13 and 14, so
     * codes 1 and 2 never collide between ids.
     */
    private PendingIntent buildActionPendingIntent(String action, int taskId, int requestCode) {
        Intent actionIntent = new Intent(DownloadActionReceiver.class.getName());
        // Limits delivery to this app, matching the not-exported registration in onStart.
        actionIntent.setPackage(getPackageName());
        actionIntent.putExtra("action", action);
        actionIntent.putExtra("id", taskId);
        // The request code holds the download's id, so each download keeps its own buttons.
        return PendingIntent.getBroadcast(this, taskId * 2 + requestCode, actionIntent, getPendingIntentFlags());
    }

    private int getPendingIntentFlags() {
        // FLAG_UPDATE_CURRENT matters because Pause and Resume share a request code and action
        // string and differ only in extras, which PendingIntent matching ignores; without it the
        // old "pause" extra would stay.
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Applies to every download in fetch at once: Wi-Fi only when checked, any network otherwise.
     */
    private static void onWifiOnlyToggled(CompoundButton buttonView, boolean isChecked) {
        MyAppClass.fetch.setGlobalNetworkType(isChecked ? NetworkType.WIFI_ONLY : NetworkType.ALL);
    }

    /**
     * Sets up the active-download list; the downloaded-file list is a separate RecyclerView wired
     * in onCreate.
     */
    private void setupViews() {
        CompoundButton networkSwitch = findViewById(R.id.networkSwitch);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mainView = findViewById(R.id.main_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        networkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onWifiOnlyToggled(buttonView, isChecked));

        downloadAdapter = new DownloadAdapter(this);
        recyclerView.setAdapter(downloadAdapter);
    }

    /**
     * Lists the app-named folder under the storage root; listFiles gives null when the folder is
     * missing, which takes the empty branch.
     */
    public void refreshFileList() {
        downloadedFiles.clear();
        downloadedFileList.removeAllViews();

        String path = StorageHelper.getRootPath(DownloadListActivity.this) + "/" + getResources().getString(R.string.app_name);

        File directory = new File(path);
        File[] files = directory.listFiles();

        if (files != null && files.length > 0) {
            for (File file : files) {
                String fileName = file.getName();
                String fileLocationPath = file.getPath();

                // Any name containing ".temp" is skipped; a folder holding "a.mp4" and
                // "a.mp4.temp" yields one entry.
                if (!fileName.contains(".temp")) {
                    WatchProgress downloadedFile = new WatchProgress();
                    downloadedFile.setFileName(fileName);
                    downloadedFile.setLastModified(file.lastModified());
                    downloadedFile.setSize(file.length());
                    downloadedFile.setPath(fileLocationPath);
                    downloadedFiles.add(downloadedFile);
                }
            }

            // With files present, coordinatorLayout is hidden and downloadedFileText shown; with
            // none, the reverse.
            if (downloadedFiles.size() > 0) {
                coordinatorLayout.setVisibility(View.GONE);
                downloadedFileText.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
            } else {
                downloadedFileText.setVisibility(View.GONE);
                listAdapter.notifyDataSetChanged();
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            downloadedFileText.setVisibility(View.GONE);
            listAdapter.notifyDataSetChanged();
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    // Handles the pause, resume and cancel actions of the download notification
    public class DownloadActionReceiver extends BroadcastReceiver {
        /**
         * Inner class so it can call buildActionPendingIntent on this activity; it edits the
         * clicked download's notification and then calls fetch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            // A missing id extra falls back to 1.
            int taskId = intent.getIntExtra("id", 1);
            // Falls back to the last touched shared builder when no builder is stored for this id.
            MyAppClass.notificationBuilder = BUILDERS.getOrDefault(taskId, MyAppClass.notificationBuilder);
            if (TextUtils.equals(action, "pause")) {
                // The notification is repainted with Resume and Cancel before fetch is paused;
                // resume below does the reverse with Pause and Cancel.
                MyAppClass.notificationBuilder.clearActions()
                        .addAction(R.drawable.ic_pause_black_24dp, "Resume", buildActionPendingIntent("resume", taskId, 1))
                        .addAction(R.drawable.ic_pause_black_24dp, "Cancel", buildActionPendingIntent("cancel", taskId, 2));
                MyAppClass.notificationManager.notify(taskId, MyAppClass.notificationBuilder.build());
                MyAppClass.fetch.pause(taskId);
            } else if (TextUtils.equals(action, "resume")) {
                MyAppClass.notificationBuilder.clearActions()
                        .addAction(R.drawable.ic_pause_black_24dp, "Pause", buildActionPendingIntent("pause", taskId, 1))
                        .addAction(R.drawable.ic_pause_black_24dp, "Cancel", buildActionPendingIntent("cancel", taskId, 2));
                MyAppClass.notificationManager.notify(taskId, MyAppClass.notificationBuilder.build());
                MyAppClass.fetch.resume(taskId);
            } else if (action.equals("cancel")) {
                // Removes the task from fetch and then drops its notification.
                MyAppClass.fetch.remove(taskId);
                MyAppClass.notificationManager.cancel(taskId);
            }
        }
    }

    private void addSortedDownloads(List<Download> tasks) {
        // Sorts a copy so the caller's list is untouched; created times 300, 100, 200 give rows in
        // the order 100, 200, 300, and equal times keep their order.
        List<Download> sorted = new ArrayList<>(tasks);
        Collections.sort(sorted, (task1, task2) -> Long.compare(task1.getCreated(), task2.getCreated()));

        for (Download task : sorted) {
            downloadAdapter.addDownload(task);
        }
    }

    /**
     * Tries to delete the canonical file first. If the file still exists, it falls back to
     * deleting the path as given. The list is refreshed in every case.
     */
    private void deleteDownloadedFile(WatchProgress downloadedFile) {
        File file = new File(downloadedFile.getPath());
        if (file.exists()) {
            try {
                if (file.getCanonicalFile().delete()) {
                    Toast.makeText(DownloadListActivity.this, "File deleted successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DownloadListActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    Toast.makeText(DownloadListActivity.this, getString(R.string.something_went_text), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DownloadListActivity.this, "File deleted successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        refreshFileList();
    }

    @Override
    public void onRemoveDownload(int taskId) {
        // Row buttons forward to fetch by id; the resulting state returns through
        // downloadListener, not here.
        MyAppClass.fetch.remove(taskId);
    }

    @Override
    public void onResumeDownload(int taskId) {
        MyAppClass.fetch.resume(taskId);
    }

    @Override
    public void onRetryDownload(int taskId) {
        MyAppClass.fetch.retry(taskId);
    }

    @Override
    public void onPauseDownload(int taskId) {
        MyAppClass.fetch.pause(taskId);
    }

    @Override
    public void onItemLongClick(WatchProgress downloadedFile) {
        // Confirms before deleting; "No" only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Attention");
        alertDialogBuilder.setMessage("Do you want to delete this file?");
        alertDialogBuilder.setIcon(R.drawable.ic_warning);
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                deleteDownloadedFile(downloadedFile);
            }
        });
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.show();
    }
}
