/*
 * Shows MovieDetails entries as server cards and routes a tap on a card to playback by the player
 * choice saved in the "push" shared preferences under "selected_player". "DefaultPlayer" hands the
 * item to the registered ServerClickListener. "AskFirst" opens a dialog listing the built-in
 * option plus whichever known external players are installed. Any other saved value goes through
 * launchPlayer, which sends a video intent to that player's package. In "tv" mode, binding the
 * first row also selects its server in the host DetailsActivity and reports its URL to the
 * listener, so the context must then be a DetailsActivity.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.DetailsActivity;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.MovieDetails;
import util.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ServerCardAdapter extends RecyclerView.Adapter<ServerCardAdapter.ServerViewHolder> {
    /**
     * onUrlSelected receives the first row's language field in tv mode. For built-in playback,
     * onItemClick is called first and then onPlayed.
     */
    public interface ServerClickListener {
        void onUrlSelected(String url);

        void onItemClick(View v, MovieDetails ml, int pos, ServerViewHolder holder);

        void onPlayed();
    }

    private List<MovieDetails> items = new ArrayList<>();
    private ServerClickListener listener;
    private Context context;
    /**
     * "tv" selects the card_server layout and turns on first-row auto-selection. Any other value
     * uses card_server_two with no auto-selection.
     */
    private String layoutMode;

    public ServerCardAdapter(Context context, List<MovieDetails> items, String layoutMode) {
        this.items = items;
        this.context = context;
        this.layoutMode = layoutMode;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layoutMode.equals("tv")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_server, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_server_two, parent, false);
        }
        return new ServerViewHolder(view);
    }

    /**
     * Set to the holder bound at position 0 in tv mode.
     */
    private ServerViewHolder selectedHolder;

    /**
     * Falls back to "DefaultPlayer" when nothing has been saved, so by default taps play through
     * the listener.
     */
    private String getSelectedPlayer() {
        SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        return prefs.getString("selected_player", "DefaultPlayer"); // Default fallback
    }

    /**
     * GET_ACTIVITIES is only a flag for the lookup. The not-installed answer comes from the
     * NameNotFoundException the lookup throws.
     */
    private boolean isPlayerInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a one-tap chooser limited to options that can actually run, and acts on the pick
     * inside the dialog's click handler.
     */
    private void showPlayerChooser(View v, MovieDetails ml, int pos, ServerViewHolder holder) {
        String[] playerNames = {"DefaultPlayer", "VLCPlayer", "MXPlayer", "MXPlayerPro"};
        String[] packageNames = {"", "org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro"};

        List<String> filteredPlayerNames = new ArrayList<>();
        List<String> filteredPackageNames = new ArrayList<>();

        // An empty package name marks the built-in option, which is always kept. Each external one
        // is added only if installed, and both filtered lists grow together so they stay
        // index-aligned. With none of the three external packages installed, the dialog offers
        // only DefaultPlayer.
        for (int i = 0; i < playerNames.length; i++) {
            if (packageNames[i].isEmpty() || isPlayerInstalled(packageNames[i])) {
                filteredPlayerNames.add(playerNames[i]);
                filteredPackageNames.add(packageNames[i]);
            }
        }

        final String[] choices = filteredPlayerNames.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Choose Player Setting");
        // Checked item -1 means nothing starts selected. Picking an entry acts at once, with no
        // confirm step.
        builder.setSingleChoiceItems(choices, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // Switching on the display name rather than the index keeps the mapping right
                // after filtering has removed entries.
                switch (choices[which]) {
                    case "MXPlayerPro":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.mxtech.videoplayer.pro");
                        // The item's language field is used as the stream URL, the same field
                        // onBindViewHolder passes to launchPlayer.
                        intent.setDataAndType(Uri.parse(ml.getLanguage()), "video/*");
                        break;
                    case "MXPlayer":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.mxtech.videoplayer.ad");
                        intent.setDataAndType(Uri.parse(ml.getLanguage()), "video/*");
                        break;
                    case "VLCPlayer":
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.setDataAndType(Uri.parse(ml.getLanguage()), "video/*");
                        break;
                    case "DefaultPlayer":
                        if (listener != null) {
                            listener.onItemClick(v, items.get(pos), pos, holder);
                            listener.onPlayed();
                        }
                        // falls through: no external player intent
                    default:
                        intent = null;
                }

                // The dialog closes before any external launch, and also when the built-in option
                // has already been handed to the listener.
                dialog.dismiss();
                if (intent != null) {
                    // resolveActivity is checked first, so a package that is gone since the list
                    // was filtered produces a message rather than ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        // Show an error or fallback notification if the player is not installed
                        new MessageDialog(context.getApplicationContext()).show("Player not found");
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Only the three external names build an intent. Any other value leaves intent null, and the
     * tap then does nothing.
     */
    private void launchPlayer(String url) {
        String selectedPlayer = getSelectedPlayer();
        Intent intent = null;

        switch (selectedPlayer) {
            case "MXPlayerPro":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.mxtech.videoplayer.pro");
                intent.setDataAndType(Uri.parse(url), "video/*");
                break;
            case "MXPlayer":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.mxtech.videoplayer.ad");
                intent.setDataAndType(Uri.parse(url), "video/*");
                break;
            case "VLCPlayer":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("org.videolan.vlc");
                intent.setDataAndType(Uri.parse(url), "video/*");
                break;

        }

        if (intent != null) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // Show an error or fallback notification if the player is not installed
                new MessageDialog(context.getApplicationContext()).show("Player not found");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ServerViewHolder holder, final int position) {
        // The card title comes from the item's genre field.
        final MovieDetails ml = items.get(position);
        holder.titleView.setText(ml.getGenre());

        // This runs on every bind of position 0, including re-binds after scrolling back. The
        // DetailsActivity calls and onUrlSelected can therefore fire more than once.
        if (position == 0) {
            if (layoutMode.equals("tv")) {
                selectedHolder = holder;
                ((DetailsActivity) context).selectServer(ml.getLanguage(), ml.getCast(), context);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((DetailsActivity) context).showCast(ml.getCast());
                if (listener != null) {
                    listener.onUrlSelected(ml.getLanguage());
                }
            }
        }

        // The preference is read on each tap, so a player change in settings takes effect without
        // rebinding.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedPlayer = getSelectedPlayer();
                if (selectedPlayer.equals("DefaultPlayer")) {
                    // Let the listener handle playback
                    if (listener != null) {
                        // Uses the position captured at bind time to fetch the item passed to the
                        // listener.
                        listener.onItemClick(v, items.get(position), position, holder);
                        listener.onPlayed();
                    }
                } else if (selectedPlayer.equals("AskFirst")) {
                    // Show player chooser dialog
                    showPlayerChooser(v, items.get(position), position, holder);
                } else {
                    // Launch the selected external player
                    launchPlayer(ml.getLanguage());
                }
            }
        });
    }

    /**
     * Click handlers read the field when they run, so setting it late is enough for taps. A first
     * row bound in tv mode before this call never reports onUrlSelected.
     */
    public void setListener(ServerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the card title and the CardView that receives taps.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CardView cardView;

        public ServerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            cardView = itemView.findViewById(R.id.card_view_home);
        }
    }
}
