/*
 * Shows and extends the replies of the comment whose id arrives in the "commentId" extra. onCreate
 * loads the list at once, and the send button posts a new reply. Both requests answer with the
 * full reply list and share one callback class, which replaces the shared list and refreshes the
 * adapter. Its posted flag only decides whether the input box is cleared.
 */
package com.bradefen.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Comment;
import com.bradefen.store.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import api.ContentService;
import app.adapters.ReplyAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AccessChecker;
import utils.ThemeUtil;

/**
 * The replies to one comment (extra "commentId"), and a box to add one.
 */
public class ReplyActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list object. It is only cleared and refilled, never reassigned,
     * so the adapter keeps seeing every update.
     */
    private final List<Comment> replies = new ArrayList<>();
    private ReplyAdapter adapter;
    private EditText replyInput;
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.replies);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra returns null when the extra is absent, and this value is passed unchanged
        // to both calls.
        commentId = getIntent().getStringExtra("commentId");
        replyInput = findViewById(R.id.reply_input);
        RecyclerView replyList = findViewById(R.id.reply_rv);
        replyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyAdapter(this, replies);
        replyList.setAdapter(adapter);
        findViewById(R.id.reply_send).setOnClickListener(v -> {
            String text = replyInput.getText().toString().trim();
            // Login is checked before the text. A signed-out user is sent to LoginActivity and
            // keeps the typed text; a signed-in user with blank text sends nothing.
            if (!AccessChecker.isLoggedIn(this)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (!text.isEmpty()) {
                ContentService api = RetrofitClient.getClient().create(ContentService.class);
                api.addReply(AppConfig.apiKey, commentId, AccessChecker.getUserId(this), text).enqueue(new RepliesCallback(true));
            }
        });
        // The initial load runs on every creation, rotation included, because nothing is kept in
        // the saved instance state.
        RetrofitClient.getClient().create(ContentService.class).getReplies(AppConfig.apiKey, commentId).enqueue(new RepliesCallback(false));
    }

    /** Both calls answer the comment's replies, which replace the list. */
    private class RepliesCallback implements Callback<List<Comment>> {
        /**
         * True only for the post-reply call. The input is cleared after a successful post, so a
         * failed post keeps the text for another try.
         */
        private final boolean posted;

        RepliesCallback(boolean posted) {
            this.posted = posted;
        }

        @Override
        public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
            // A 200 with a body replaces the whole list, and an empty body list clears the screen.
            // Any other answer keeps the current replies and shows a toast.
            if (response.code() == 200 && response.body() != null) {
                if (posted) replyInput.setText("");
                replies.clear();
                replies.addAll(response.body());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(ReplyActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<List<Comment>> call, Throwable t) {
            Toast.makeText(ReplyActivity.this, R.string.failed_to_communicate, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
