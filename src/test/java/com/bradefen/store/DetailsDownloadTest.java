/*
 * Starts downloads from DetailsActivity's download options and season episode rows and reads them
 * back through MyAppClass.fetch. queued() returns the downloads in the group the queue screen
 * loads, so each test checks exactly what a tap put into the queue. Files land in the "Store"
 * folder under StorageHelper's root, named from the title and quality. A paid option passes a
 * login check, a subscription check and a purchase check in that order, and each redirect is
 * checked by the activity it starts.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.openDetails;
import static com.bradefen.store.testing.UiSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradefen.store.mobile.R;
import com.bradefen.store.network.VersionCheck;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import config.ConfigStore;
import downloader.Download;
import downloader.Status;
import helpers.StorageHelper;
import stubserver.StubServer;

/** Download options and season episodes on the details screen start downloads in the queue's group. */
@RunWith(RobolectricTestRunner.class)
public class DetailsDownloadTest {
    private final Context context = MyAppClass.getAppContext();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.start();
    }

    /** What the queue screen loads: the downloads of its group. */
    static List<Download> queued() {
        List<Download> out = new ArrayList<>();
        boolean[] done = {false};
        // getDownloadsInGroup answers through a callback, so a one-element flag set there is
        // waited on before the list is returned.
        MyAppClass.fetch.getDownloadsInGroup(-1246295935, list -> {
            out.addAll(list);
            done[0] = true;
        });
        TestEnv.waitFor(() -> done[0]);
        return out;
    }

    private static String started(DetailsActivity details) {
        return UiSteps.started(details).getComponent().getClassName();
    }

    @Test
    public void freeOptionSavesTheFileUnderTheAppsDownloadFolder() {
        row(openDetails("movie", "m1"), R.id.download_rv, 0).performClick();

        List<Download> queue = queued();
        assertEquals(1, queue.size());
        File file = new File(StorageHelper.getRootPath(context) + "/Store/River of Gold 720p.mp4");
        assertEquals(file.getPath(), queue.get(0).getFile());
        assertEquals("Download started: River of Gold 720p.mp4", ShadowToast.getTextOfLatestToast());
        // Waits for the transfer to finish before checking the saved file's length, 16 * 1024 =
        // 16384 bytes.
        TestEnv.waitFor(() -> queue.get(0).getStatus() == Status.COMPLETED);
        assertEquals(16 * 1024, file.length());
    }

    @Test
    public void paidOptionPassesLoginSubscriptionAndPurchaseGatesInTurn() throws Exception {
        DetailsActivity details = openDetails("movie", "m2");
        row(details, R.id.download_rv, 0).performClick();
        // Signed out, the tap opens LoginActivity and closes the details screen.
        assertEquals(LoginActivity.class.getName(), started(details));
        assertTrue(details.isFinishing());

        UiSteps.logIn("bob@example.com", "bob-pass-2");
        details = openDetails("movie", "m2");
        row(details, R.id.download_rv, 0).performClick();
        // This account is signed in, yet the tap opens SubscriptionUpdate instead of downloading.
        assertEquals(SubscriptionUpdate.class.getName(), started(details));

        UiSteps.logIn("alice@example.com", "alice-pass-1");
        details = openDetails("movie", "m2");
        row(details, R.id.download_rv, 0).performClick();
        assertEquals(PurchasePlanActivity.class.getName(), started(details));
        // With a subscription but no purchase, the purchase plan opens and nothing has been
        // queued.
        assertEquals(0, queued().size());

        UiSteps.recordPurchase("PAY-11");
        // After recordPurchase, the same screen's second option downloads at once, with its 360p
        // quality in the file name.
        row(details, R.id.download_rv, 1).performClick();
        assertEquals(StorageHelper.getRootPath(context) + "/Store/Seoul Nights 360p.mp4", queued().get(0).getFile());
    }

    @Test
    public void freeSeasonEpisodeDownloadsItsDecodedLink() {
        new VersionCheck(context).checkVersion();
        // The version check runs first, and the series screen opens only once ConfigStore holds a
        // token.
        TestEnv.waitFor(() -> ConfigStore.getToken(context) != null);
        // The settings' play switch shows the download buttons without a subscription.
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("play", true).commit();
        row(openDetails("tvseries", "t1"), R.id.season_download_rv, 0).findViewById(R.id.downloadImageViewOfSeasonDownload).performClick();

        Download download = queued().get(0);
        // The queued URL is the server's plain file address for the episode, and the saved name
        // has no extension.
        assertEquals(server.apiBase().replace("api/", "files/t1-1-1.mp4"), download.getUrl());
        assertEquals(StorageHelper.getRootPath(context) + "/Store/Season 1 Episode 1", download.getFile());
    }
}
