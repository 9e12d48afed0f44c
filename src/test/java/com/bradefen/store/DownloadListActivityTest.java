/*
 * Drives DownloadListActivity with DownloadTask downloads taken from the server's files path. The
 * Wi-Fi-only switch holds new downloads in the queue, so tests can pause, resume, retry and remove
 * them, or act on them through their notifications, before switching it off and letting the
 * transfers run. A download's notification is looked up by the id of the queued download whose
 * file name matches, taken from DetailsDownloadTest.queued(). Files finished in the Store folder
 * show in a second list that plays a file on tap and deletes it after a long press and
 * confirmation.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import downloader.Download;
import helpers.StorageHelper;
import tasks.DownloadTask;

/** The downloads screen: the queue, each download's notification, and the finished files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
    private final Context context = MyAppClass.getAppContext();
    /**
     * The folder downloads are saved to and that the finished list is read from.
     */
    private final File folder = new File(StorageHelper.getRootPath(context) + "/Store");
    private String files;
    private ActivityController<DownloadListActivity> screen;
    private DownloadListActivity activity;
    private RecyclerView queue;

    @Before
    public void setUp() {
        // Replacing "api/" with "files/" makes a base that a file name can be appended to, giving
        // a download URL.
        files = TestEnv.start().apiBase().replace("api/", "files/");
        // The controller is kept so one test can later pause, stop and destroy the screen.
        screen = Robolectric.buildActivity(DownloadListActivity.class).setup();
        activity = screen.get();
        queue = activity.findViewById(R.id.recyclerView);
    }

    /** Robolectric's network is mobile, so with Wi-Fi only on, downloads wait in the queue. */
    private void wifiOnly(boolean on) {
        ((CompoundButton) activity.findViewById(R.id.networkSwitch)).setChecked(on);
    }

    private String status(int row) {
        return text(queue.getChildAt(row), R.id.status_tv);
    }

    private void tap(int row, int button) {
        queue.getChildAt(row).findViewById(button).performClick();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notification posted under the id of the queued download saved as that file. */
    private Notification notification(String file) {
        int id = 0;
        for (Download download : DetailsDownloadTest.queued()) {
            // Keeps the id of the last matching download; if none matches, id stays 0 and
            // notification 0 is looked up.
            id = download.getFile().endsWith("/" + file) ? download.getId() : id;
        }
        return notifications().getNotification(id);
    }

    @Test
    public void queueRowsPauseResumeRetryAndRemoveTheirOwnDownload() {
        wifiOnly(true);
        new DownloadTask("Good.mp4", files + "good.mp4", activity, null).start();
        // The name goes under "missing/" instead of "files/", so this download ends FAILED.
        new DownloadTask("Bad.mp4", files.replace("files/", "missing/bad.mp4"), activity, null).start();
        TestEnv.waitFor(() -> queue.getChildCount() == 2);
        // Row 0 is taken to be Good and row 1 Bad, as the notification check below confirms.
        tap(0, R.id.pause_button);
        TestEnv.waitFor(() -> status(0).startsWith("PAUSED"));
        assertTrue(status(1).startsWith("QUEUED"));
        // Bad's notification was built last; the pause reposts Good's own.
        assertEquals("Good", notification("Good.mp4").extras.getString(Notification.EXTRA_TITLE));
        tap(0, R.id.resume_button);
        TestEnv.waitFor(() -> status(0).startsWith("QUEUED"));

        // On any network the good file finishes and leaves the queue; the missing one fails.
        wifiOnly(false);
        // With Wi-Fi only off, Good finishes and leaves the queue, and Bad stays as the single
        // FAILED row.
        TestEnv.waitFor(() -> queue.getChildCount() == 1 && status(0).startsWith("FAILED"));
        assertEquals(16 * 1024, new File(folder, "Good.mp4").length());
        // Wi-Fi only goes back on first, so the retried download waits as QUEUED instead of
        // failing again at once.
        wifiOnly(true);
        tap(0, R.id.retry_button);
        TestEnv.waitFor(() -> status(0).startsWith("QUEUED"));
        tap(0, R.id.remove_button);
        TestEnv.waitFor(() -> queue.getChildCount() == 0);
    }

    @Test
    public void notificationActionsReachTheirDownloadAndCompletionIsShown() throws Exception {
        wifiOnly(true);
        new DownloadTask("One.mp4", files + "one.mp4", activity, null).start();
        new DownloadTask("Two.mp4", files + "two.mp4", activity, null).start();
        TestEnv.waitFor(() -> queue.getChildCount() == 2);
        // A queued download's notification shows its name without extension, "Wait" as text, and
        // Pause and Cancel actions.
        Notification one = notification("One.mp4");
        assertEquals("One", one.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Wait", one.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Pause", one.actions[0].title.toString());
        assertEquals("Cancel", one.actions[1].title.toString());

        // Sending the action's PendingIntent pauses the same download the row's own button would.
        one.actions[0].actionIntent.send();
        TestEnv.waitFor(() -> status(0).startsWith("PAUSED"));
        assertTrue(status(1).startsWith("QUEUED"));
        assertEquals("One", notification("One.mp4").extras.getString(Notification.EXTRA_TITLE));
        // Cancel on Two's notification removes Two from the queue and leaves One.
        notification("Two.mp4").actions[1].actionIntent.send();
        TestEnv.waitFor(() -> queue.getChildCount() == 1);

        wifiOnly(false);
        Notification paused = notification("One.mp4");
        // The paused download's notification now offers Resume where Pause was.
        assertEquals("Resume", paused.actions[0].title.toString());
        paused.actions[0].actionIntent.send();
        RecyclerView finished = activity.findViewById(R.id.downloaded_file_rv);
        TestEnv.waitFor(() -> queue.getChildCount() == 0 && finished.getChildCount() == 1);
        // Once finished, only one notification is left: the completion notice, with no actions.
        Notification done = notifications().getAllNotifications().get(0);
        assertEquals("DownloadComplete", done.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("One", done.extras.getString(Notification.EXTRA_TITLE));
        assertNull(done.actions);
        assertEquals("One.mp4", text(finished.getChildAt(0), R.id.file_name_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloaded_file_tv).getVisibility());
    }

    @Test
    public void aClosedScreenLetsGoOfTheDownloads() {
        wifiOnly(true);
        // The screen is destroyed before the task starts; idling the main looper runs anything
        // posted, and still no notification appears.
        screen.pause().stop().destroy();
        new DownloadTask("Late.mp4", files + "one.mp4", activity, null).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void finishedFilePlaysOnTapAndALongPressOnlyAsksToDeleteIt() throws Exception {
        folder.mkdirs();
        File clip = new File(folder, "Clip.mp4");
        // 2048 bytes shows as "2.05 kB": 2048 / 1000 = 2.048, rounded to two decimals.
        Files.write(clip.toPath(), new byte[2048]);
        // A ".temp" file is left out of the finished list, which is why one row is expected.
        new File(folder, "Part.mp4.temp").createNewFile();
        activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView finished = activity.findViewById(R.id.downloaded_file_rv);
        TestEnv.waitFor(() -> finished.getChildCount() == 1);
        View row = finished.getChildAt(0);
        assertEquals("Clip.mp4", text(row, R.id.file_name_tv));
        assertEquals("Size: 2.05 kB", text(row, R.id.file_size_tv));
        assertFalse(text(row, R.id.date_tv).isEmpty());

        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The intent's data is the file's path, typed as any video.
        assertEquals(clip.getPath(), play.getData().toString());
        assertEquals("video/*", play.getType());

        // A held press: down, wait past the long-press timeout, up.
        long down = SystemClock.uptimeMillis();
        // The down and up events share the down time and land at the same point inside the row, so
        // they form one held press.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity started: the long press is not also taken as a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(() -> finished.getChildCount() == 0);
        assertFalse(clip.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
    }
}
