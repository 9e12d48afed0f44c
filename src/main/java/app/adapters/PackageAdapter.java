/*
 * Lists PurchasePackage entries as text rows and reports a tapped package to a
 * PackageClickListener. The row text is built during binding, while the click listener is fixed
 * per holder when it is created and looks up the item by the holder's adapter position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;

import java.util.List;

import data.PurchasePackage;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    private PackageClickListener clickListener;
    /**
     * Kept as given. Clicks index into it by adapter position, so it must match what the adapter
     * was last notified about.
     */
    private List<PurchasePackage> items;
    private Context context;
    /**
     * Inserted between name and price in every row, with a space before it and " - " after it.
     */
    private String separator;

    public PackageAdapter(Context context, List<PurchasePackage> items, String separator) {
        this.context = context;
        this.items = items;
        this.separator = separator;
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView text;

        public PackageViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.linear_layout);
            text = view.findViewById(R.id.package_tv);

            // The listener is attached once per holder. It reads getAdapterPosition at click time,
            // so it follows whatever item the holder is bound to then, and does nothing while the
            // row has no position.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onPackageClick(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        final PurchasePackage item = items.get(position);
        if (item != null) {
            // For example, name Basic, separator x and price 5 give "Basic x - 5". A null entry
            // leaves the holder's earlier text in place.
            holder.text.setText(item.getName() + " " + separator + " - " + item.getPrice());
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_package_item_2, parent, false);
        return new PackageViewHolder(v);
    }

    public interface PackageClickListener {
        void onPackageClick(PurchasePackage item);
    }

    /**
     * Can be set or replaced at any time, because clicks read the field when they happen. While it
     * is null, clicks do nothing.
     */
    public void setOnPackageClickListener(PackageClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
