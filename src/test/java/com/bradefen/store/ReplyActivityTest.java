/*
 * Runs the details screen and the reply screen under Robolectric against a stub server that is
 * started before each test. The single test walks one path in order: it reads the seeded first
 * comment, tries to post without a session, logs in and posts, follows the reply button, sends a
 * reply, and then opens the reply screen again. The intent captured from the reply button is
 * reused for both reply-screen builds, so the second build can only list the reply if it was
 * stored outside the first activity instance.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.openDetails;
import static com.bradefen.store.testing.UiSteps.row;
import static com.bradefen.store.testing.UiSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Comments on the details screen and the replies to one comment. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {
    /**
     * Stub backend for this test; its stored() view is read to check what the screens actually
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.start();
    }

    @Test
    public void commentsAreListedPostedAndRepliedTo() {
        // Opened before any login, so the send attempt below runs with no session.
        DetailsActivity details = openDetails("movie", "m1");
        assertEquals("Great film!", text(row(details, R.id.comment_rv, 0), R.id.comments));
        ((EditText) details.findViewById(R.id.comment_input)).setText("Loved the river scenes");
        details.findViewById(R.id.comment_send).performClick();
        // The refusal only shows a toast. Nothing further is asserted about the server here.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());

        UiSteps.logIn("alice@example.com", "alice-pass-1");
        // A fresh details activity is built after logIn, so the screen is created with the session
        // in place.
        DetailsActivity signedIn = openDetails("movie", "m1");
        EditText input = signedIn.findViewById(R.id.comment_input);
        input.setText("Loved the river scenes");
        signedIn.findViewById(R.id.comment_send).performClick();
        RecyclerView comments = signedIn.findViewById(R.id.comment_rv);
        // Posting completes asynchronously. waitFor polls until the adapter holds the one seeded
        // comment plus the new one, which is a count of 2.
        TestEnv.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // The input box is emptied only after a successful send.
        assertEquals("", input.getText().toString());
        // The new comment is appended at index 1 and shows the signed-in user's display name.
        assertEquals("Alice Active", text(row(signedIn, R.id.comment_rv, 1), R.id.name));
        assertTrue(server.stored("comments").contains("Loved the river scenes"));

        // getNextStartedActivity below captures the intent that this click starts without actually
        // launching the activity.
        row(signedIn, R.id.comment_rv, 0).findViewById(R.id.tv_replay).performClick();
        Intent intent = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the seeded comment's id and the video id that was passed to
        // openDetails.
        assertEquals("k1", intent.getStringExtra("commentId"));
        assertEquals("m1", intent.getStringExtra("videoId"));

        // Building from the captured intent gives ReplyActivity the same extras the real
        // navigation would.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        RecyclerView replies = reply.findViewById(R.id.reply_rv);
        ((EditText) reply.findViewById(R.id.reply_input)).setText("Agreed!");
        reply.findViewById(R.id.reply_send).performClick();
        TestEnv.waitFor(() -> replies.getAdapter().getItemCount() == 1);
        // Forces a measure and layout pass so that getChildAt(0) returns a bound row view instead
        // of null.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 1000);
        assertEquals("Agreed!", text(replies.getChildAt(0), R.id.comments));
        assertEquals("Alice Active", text(replies.getChildAt(0), R.id.name));
        // The reply belongs to the comment: the screen lists it when opened again.
        RecyclerView listed = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get().findViewById(R.id.reply_rv);
        // Waits again because this second instance loads its list asynchronously.
        TestEnv.waitFor(() -> listed.getAdapter().getItemCount() == 1);
    }
}
