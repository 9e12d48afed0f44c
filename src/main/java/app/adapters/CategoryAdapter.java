/*
 * Shows CategoryModel entries in one of two layouts chosen by the style string. "grid" uses a card
 * whose background and text color mark the selection, and any other value uses a row with a
 * selection background. The entry at position 0 is painted as selected when it is bound, and its
 * holder is kept in a field so that updateSelection can later repaint it, and a second holder,
 * with the unselected look. Clicks go to the registered ItemClickListener with the bound item,
 * position and holder, and the listener decides what to do with them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<CategoryModel> items = new ArrayList<>();
    private Context context;
    private ItemClickListener clickListener;
    /**
     * Compared with "grid" in every branch, so it must not be null. It also decides which holder
     * fields exist: card in grid style, itemLayout and selectedLayout otherwise.
     */
    private String style;

    /**
     * Holder last bound at position 0. It stays null until that row has been bound, and
     * updateSelection reads it whenever the position it receives is not 0.
     */
    CategoryViewHolder holder;

    public CategoryAdapter(Context ctx, List<CategoryModel> categories, String style) {
        this.items = categories;
        this.context = ctx;
        this.style = style;
    }

    public interface ItemClickListener {
         void onItemClick(View view, CategoryModel model, int pos, CategoryViewHolder viewHolder);
    }

    public static int getImageResId(Context context, String drawableName) {
        // Looks the name up as a drawable in the app package, so "movies" becomes
        // "drawable/movies". Resources.getIdentifier returns 0 when no resource matches.
        return context.getResources().getIdentifier("drawable/" + drawableName, null, context.getPackageName());
    }

    /**
     * Applies the unselected look. If position is not 0, it repaints the stored position-0 holder,
     * and then it repaints selectedHolder if one is given. In grid style the card takes the color
     * resource rid and the text turns grey_60. In the other style the text turns default_text and
     * the selection background becomes transparent.
     */
    public void updateSelection(CategoryViewHolder selectedHolder, int position, int rid) {
        if (position != 0) {
            if (style.equals("grid")) {
                holder.card.setCardBackgroundColor(context.getResources().getColor(rid));
                holder.name.setTextColor(context.getResources().getColor(R.color.grey_60));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.default_text));
                holder.selectedLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }

        if (selectedHolder != null) {
            if (style.equals("grid")) {
                selectedHolder.card.setCardBackgroundColor(context.getResources().getColor(rid));
                selectedHolder.name.setTextColor(context.getResources().getColor(R.color.grey_60));
            } else {
                selectedHolder.name.setTextColor(context.getResources().getColor(R.color.default_text));
                selectedHolder.selectedLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        final CategoryModel item = items.get(position);
        // Only position 0 gets the selected look here. Binding any other position leaves the
        // colors untouched, so a holder keeps whatever colors it last had.
        if (position == 0) {
            this.holder = holder;
            if (style.equals("grid")) {
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.name.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.selectedLayout.setBackground(context.getResources().getDrawable(R.drawable.round_grey_transparent));
                holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }

        holder.name.setText(item.getTitle());

        holder.image.setImageResource(getImageResId(context, item.getImage()));
        // The click target follows the style and matches the view the holder looked up for it: the
        // card in grid style, the item row otherwise.
        if (style.equals("grid")) {
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // position is the value captured at bind time, so if items are inserted or
                        // removed without a rebind, the listener reports the old index.
                        clickListener.onItemClick(v, items.get(position), position, holder);
                    }
                }
            });
        } else {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, items.get(position), position, holder);
                    }
                }
            });
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Each layout must provide the ids that the holder looks up for the same style.
        if (style.equals("grid")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_nav_view, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_nav_view_2, parent, false);
        }
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout itemLayout, selectedLayout;
        public CardView card;

        public CategoryViewHolder(View v) {
            super(v);

            // The image id comes from the app's R class, so both layouts must use a view
            // with that id.
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            if (style.equals("grid")) {
                card = v.findViewById(R.id.card_view_home);
            } else {
                itemLayout = v.findViewById(R.id.item_layout);
                selectedLayout = v.findViewById(R.id.selected_layout);
            }

        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
