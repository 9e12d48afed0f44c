/*
 * Shows categories as rows, each with a title above a horizontal list of that category's channels.
 * Every bind gives the row's nested RecyclerView a fresh horizontal LinearLayoutManager and a
 * LiveTvAdapter, passing on the activity, view model, login flag and source given to the
 * constructor.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;

import java.util.List;

import data.ChannelItem;

public class LiveTvCategoryAdapter extends RecyclerView.Adapter<LiveTvCategoryAdapter.CategoryViewHolder> {

    private Activity activity;
    private List<ChannelItem> categories;
    private String source;
    private boolean requiresLogin;
    private viewmodels.CatalogViewModel viewModel;

    public LiveTvCategoryAdapter(Activity activity, List<ChannelItem> categories, viewmodels.CatalogViewModel viewModel, boolean requiresLogin, String source) {
        this.activity = activity;
        this.categories = categories;
        this.source = source;
        this.requiresLogin = requiresLogin;
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(LiveTvCategoryAdapter.CategoryViewHolder categoryViewHolder, int i) {
        // A null entry sets nothing, so a recycled row keeps the title and channel list it last
        // showed.
        ChannelItem category = categories.get(i);
        if (category != null) {
            categoryViewHolder.title.setText(category.getTitle());
            // A new layout manager and adapter are made on every bind, since a recycled holder may
            // have shown another category; no two rows share them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            LiveTvAdapter channelAdapter = new LiveTvAdapter(activity, category.getChannels(), viewModel, requiresLogin, source);
            categoryViewHolder.recyclerView.setLayoutManager(layoutManager);
            categoryViewHolder.recyclerView.setAdapter(channelAdapter);
            categoryViewHolder.recyclerView.setHasFixedSize(true);
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_livetv_category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        Button moreButton;
        RecyclerView recyclerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            moreButton = itemView.findViewById(R.id.btn_more);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // The more button is hidden once, when the holder is made, so no bind ever shows it.
            moreButton.setVisibility(View.GONE);
        }
    }

}
