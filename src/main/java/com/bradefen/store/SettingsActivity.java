/*
 * Settings screen that reads and writes flags in the "push" shared preferences and sends the user
 * to other screens. onCreate sets the theme, binds views and seeds both switches and the player
 * label from stored values before it attaches any listener. The "checked" string flag is read in
 * onCreate, again inside the lugyicar switch listener, and again in onResume, which puts the
 * switch back in step with the stored value each time the screen returns. The player choice and
 * the movie request each build their own dialog on demand; the movie request posts asynchronously
 * and closes its dialog from the callback.
 */
package com.bradefen.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsCache;

import api.MovieRequestService;

import utils.ThemeUtil;
import utils.DimenUtil;
import util.MessageDialog;

import http.MovieRequestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {

    private LinearLayout termsLayout, shareLayout, movieRequestLayout, playerChoiceLayout;
    private SwitchCompat lugyicarSwitch, playSwitch;
    private ProgressBar progressBar;
    private Button clearButton;
    /**
     * checkedStatus caches the "checked" string, but the switch listener reloads it from
     * preferences before each use. versionName is set in onCreate and only shown as the version
     * label.
     */
    private String checkedStatus, versionName;
    private TextView appVersionText, playerChoiceText;
    private PrefsCache cacheManager;

    /**
     * The result only reports whether the package manager can resolve the package: info found
     * gives true, NameNotFoundException gives false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * isDarkMode only decides whether the title gets the primary colour; in dark mode the layout's
     * own text colour stays.
     */
    private void showMovieRequestDialog(boolean isDarkMode) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.movie_request_dialog, null);
        alertDialogBuilder.setView(view);
        final AlertDialog movieRequestDialog = alertDialogBuilder.create();
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button or one of the request callbacks.
        movieRequestDialog.setCancelable(false);
        final TextInputEditText nameEdit = view.findViewById(R.id.nameEditText);
        final TextInputEditText movieNameInput = view.findViewById(R.id.movieNameEditText);
        final TextInputEditText messageEdit = view.findViewById(R.id.messageEditText);
        TextInputEditText emailEdit = view.findViewById(R.id.emailEditText);
        Button sendButton = view.findViewById(R.id.sendButton);
        Button closeButton = view.findViewById(R.id.closeButton);
        TextView titleText = view.findViewById(R.id.title);
        
        if (!isDarkMode) {
            titleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        
        sendButton.setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String email = emailEdit.getText().toString().trim();
            String movieName = movieNameInput.getText().toString().trim();
            String message = messageEdit.getText().toString().trim();
            
            // All four trimmed fields must be non-empty. Otherwise the tap does nothing, shows no
            // message, and leaves the dialog open. For example, a name of "   " trims to "" and
            // blocks the send.
            if (!name.isEmpty() && !email.isEmpty() && !movieName.isEmpty() && !message.isEmpty()) {
                RetrofitClient.getClient()
                        .create(MovieRequestService.class)
                        .requestMovie(AppConfig.apiKey, name, email, movieName, message)
                        .enqueue(new Callback<MovieRequestResponse>() {
                            @Override
                            public void onResponse(Call<MovieRequestResponse> call, Response<MovieRequestResponse> response) {
                                // Only an exact 200 counts as success, so any other status, even
                                // another 2xx, shows the generic error. The dialog is dismissed on
                                // every path.
                                if (response.code() == 200) {
                                    new MessageDialog(getApplicationContext()).showMessage("Request submitted");
                                } else {
                                    new MessageDialog(getApplicationContext()).showError(getResources().getString(R.string.something_went_text));
                                }
                                movieRequestDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<MovieRequestResponse> call, Throwable t) {
                                // Reached on network errors or failed body conversion; it gives
                                // the same generic error and closes the dialog.
                                new MessageDialog(getApplicationContext()).showError(getResources().getString(R.string.something_went_text));
                                movieRequestDialog.dismiss();
                            }
                        });
            }
        });
        
        closeButton.setOnClickListener(v -> movieRequestDialog.dismiss());
        movieRequestDialog.show();
    }

    private void showPlayerChoiceDialog() {
        // labels and packages are parallel arrays, so index i in one matches index i in the other,
        // and the filter below keeps that pairing.
        String[] labels = {"AskFirst", "DefaultPlayer", "VLCPlayer", "MXPlayer", "MXPlayerPro"};
        String[] packages = {"", "", "org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro"};
        
        List<String> choiceList = new ArrayList<>();
        List<String> installedPackages = new ArrayList<>();
        
        // Players without a package are always offered; others only when installed
        for (int i = 0; i < labels.length; i++) {
            if (packages[i].isEmpty() || isPackageInstalled(packages[i])) {
                choiceList.add(labels[i]);
                installedPackages.add(packages[i]);
            }
        }
        
        // choices holds only the filtered labels. With one packaged player installed it has three
        // entries: the two always offered plus that one.
        String[] choices = choiceList.toArray(new String[0]);
        
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Choose Player Setting");
        
        // -1 preselects no row, even when a choice is already saved. Picking a row stores the
        // label text under "selected_player", not a package name. apply updates memory at once and
        // writes to disk later. The row then updates the on-screen label and closes.
        builder.setSingleChoiceItems(choices, -1, (dialog, which) -> {
            android.content.SharedPreferences.Editor editor = 
                getSharedPreferences("push", MODE_PRIVATE).edit();
            editor.putString("selected_player", choices[which]);
            editor.apply();
            
            playerChoiceText.setText(choices[which]);
            dialog.dismiss();
        });
        
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setTheme must run before super.onCreate and setContentView so the layout inflated below
        // uses the chosen style.
        ThemeUtil.applyTheme(this);
        // Mode 0 is MODE_PRIVATE; "dark" defaults to false, giving the light theme.
        boolean darkMode = getSharedPreferences("push", 0).getBoolean("dark", false);
        versionName = "3.0.2";
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_2);
        cacheManager = PrefsCache.create(getApplicationContext(), false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(darkMode ? R.color.black_window_light : R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lugyicarSwitch = findViewById(R.id.lugyicar_switch);
        playSwitch = findViewById(R.id.zatcar_play);
        termsLayout = findViewById(R.id.tv_term);
        shareLayout = findViewById(R.id.share_layout);
        movieRequestLayout = findViewById(R.id.movieRequestLayout);
        playerChoiceLayout = findViewById(R.id.player_choice_layout);
        progressBar = findViewById(R.id.code_progress);
        clearButton = findViewById(R.id.buttonClear);
        appVersionText = findViewById(R.id.app_version);
        playerChoiceText = findViewById(R.id.player_choice_text);
        appVersionText.setText(versionName);
        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        // "checked" is stored as the string "true" or "false". A missing value reads as "" and
        // counts as unchecked. The listener reads it again, and onResume shows it on the switch.
        checkedStatus = prefs.getString("checked", "");
        // "DefaultPlayer" is shown until a choice has been saved by the player dialog.
        String currentPlayer = prefs.getString("selected_player", "DefaultPlayer");
        playerChoiceText.setText(currentPlayer);
        // These setChecked calls run before the listeners are attached further down, so the
        // initial states trigger no preference writes or navigation.
        playSwitch.setChecked(prefs.getBoolean("play", false));
        if (checkedStatus.equals("true")) {
            lugyicarSwitch.setChecked(true);
        } else {
            lugyicarSwitch.setChecked(false);
        }
        // Only OK in the confirmation clears everything through cacheManager; Cancel just closes.
        clearButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
            builder.setTitle("Are You Sure?");
            builder.setMessage("Clear Recent Movies And Series");
            builder.setPositiveButton("OK", (dialogInterface, i) -> {
                cacheManager.query().clearAll();
                dialogInterface.dismiss();
            });
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
            builder.create().show();
        });
        // Every toggle writes the new state to "play" at once, so no save step is needed.
        playSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferences.Editor edit = getSharedPreferences("push", 0).edit();
            edit.putBoolean("play", isChecked);
            edit.apply();
        });
        // The flag is reloaded first because another screen may have changed it. If the new switch
        // state already matches the stored one, the guard returns, which makes the onResume resync
        // a no-op. Turning on while the flag is not "true" only opens LugyiCarCodeActivity and
        // writes nothing here. Turning off while it is "true" stores "false", restarts
        // MainActivity and closes this screen. Trace: stored "", user turns on, z=true and
        // equals("true") is false, so the guard fails and the code screen opens.
        lugyicarSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            SharedPreferences.Editor edit = getSharedPreferences("push", 0).edit();
            checkedStatus = getSharedPreferences("push", 0).getString("checked", "");
            if (z == checkedStatus.equals("true")) return;
            if (!checkedStatus.equals("true")) {
                startActivity(new Intent(getApplicationContext(), LugyiCarCodeActivity.class));
                return;
            }
            edit.putString("checked", "false");
            edit.apply();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        });
        termsLayout.setOnClickListener(view -> startActivity(new Intent(SettingsActivity.this, TermsActivity.class)));
        shareLayout.setOnClickListener(view -> DimenUtil.share(SettingsActivity.this, ""));
        // darkMode is the value captured in onCreate, so the dialog follows the theme chosen when
        // this screen was created.
        movieRequestLayout.setOnClickListener(view -> showMovieRequestDialog(darkMode));
        
        playerChoiceLayout.setOnClickListener(view -> showPlayerChoiceDialog());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the stored value is "" and the user turned the switch on and came back.
        // setChecked(false) fires the listener with z=false, which matches the stored not-"true",
        // so it returns without acting.
        lugyicarSwitch.setChecked(getSharedPreferences("push", 0).getString("checked", "").equals("true"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow just closes this screen instead of navigating to a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
