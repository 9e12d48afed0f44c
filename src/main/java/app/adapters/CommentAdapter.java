/*
 * Renders Comment entries as cards with the user name, the comment text and an avatar loaded by
 * Picasso, which shows ic_avatar until the image arrives. The reply button on each card opens
 * ReplyActivity and passes the comment id and the video id as extras.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.bradefen.store.ReplyActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Comment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's list, which is kept as given rather
     * than copied. Changes to it need a RecyclerView notify call before they are shown.
     */
    private List<Comment> items = new ArrayList<>();
    private Context context;
    public CommentAdapter(Context ctx, List<Comment> comment) {
        this.items = comment;
        this.context = ctx;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private CircularImageView profileImage;
        private TextView comments, replyButton;

        private View layout;
        public CommentViewHolder(View v) {
            super(v);

            name = v.findViewById(R.id.name);
            layout = v.findViewById(R.id.lyt_parent);
            profileImage = v.findViewById(R.id.profile_img);
            comments = v.findViewById(R.id.comments);
            replyButton = v.findViewById(R.id.tv_replay);
        }
    }


    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // The entry is used without a null check, so the list must hold no null comments.
        final Comment comment = items.get(position);
        holder.name.setText(comment.getUserName());

        holder.comments.setText(comment.getText());

        Picasso.get().load(comment.getUserImageUrl()).placeholder(R.drawable.ic_avatar).into(holder.profileImage);

        // The listener is replaced on every bind and captures this comment, so a recycled holder
        // opens the reply screen for the comment it currently shows.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ReplyActivity.class);
                i.putExtra("commentId", comment.getCommentId());
                i.putExtra("videoId", comment.getVideoId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context. The stored context is used only to start
        // ReplyActivity.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
