/*
 * Binds a list of Comment replies to rows showing the user's name, the reply text and a circular
 * profile image loaded through Picasso. It keeps the caller's list as given and has no click
 * handling or animation.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.Comment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument.
     */
    private List<Comment> items = new ArrayList<>();

    public class ReplyHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private View container;
        private CircularImageView profileImage;
        private TextView commentsText;


        public ReplyHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.name);
            container = v.findViewById(R.id.lyt_parent);
            profileImage = v.findViewById(R.id.profile_img);
            commentsText = v.findViewById(R.id.comments);

        }


    }

    public ReplyAdapter(Context context, List<Comment> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        // There is no null check here, so every entry must be non-null.
        final Comment item = items.get(position);
        holder.nameText.setText(item.getUserName());
        holder.commentsText.setText(item.getText());
        // Loads getUserImageUrl into the circular view with no placeholder or resizing.
        Picasso.get().load(item.getUserImageUrl())
                .into(holder.profileImage);
    }

    @Override
    public ReplyAdapter.ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_reply, parent, false);
        return new ReplyHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
