/*
 * Signs a user in with email and password, stores the result and opens the main screen. The
 * sign-in button checks the email pattern and that the password is not empty, and only then does
 * signIn send both along with the device id, device name and app version. On a "success" status,
 * the tokens go to encrypted preferences, the user to SessionManager and a login flag to plain
 * preferences. fetchUserProfile then saves the profile and replaces the task with MainActivity. A
 * "limit" status instead offers the account's device list through showDeviceList, using the user
 * id from that response.
 */
package com.bradefen.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.SubscriberDevice;
import com.bradefen.store.network.RetrofitClient;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapters.DeviceAdapter;
import api.AuthApi;
import api.DeviceApi;
import api.ProfileApi;
import responses.DeviceListResponse;
import responses.ProfileResponse;
import responses.Toaster;
import util.AppPrefs;
import util.MessageDialog;
import utils.ThemeUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import data.SessionManager;

public class LoginActivity extends AppCompatActivity {
    private EditText emailField;
    private EditText passwordField;
    private TextView resetPassText;
    private Button signInButton;
    private TextView signUpText;
    private SessionManager session;
    private ProgressDialog progressDialog;
    private String appVersion;
    /**
     * Prefilled into the email field from the "user_email" preferences; it is an empty string when
     * nothing is stored there.
     */
    private String savedEmail;
    private View backgroundView;
    private CardView cardView;
    private ProgressBar progressBar;
    private ImageView phoneButton;
    private ImageView facebookButton;
    private ImageView googleButton;
    /**
     * deviceId and deviceName are read once in onCreate and sent with every login request.
     */
    private String deviceId;
    private String deviceName;
    /**
     * Set only from a "limit" login response and read by showDeviceList, which runs only from that
     * response's Contact button.
     */
    private String userId;

    /**
     * Fetches the devices registered to userId and shows them in a dialog. A non-200 reply does
     * nothing, and a status other than "success" is only logged, so in those cases the user sees
     * nothing further.
     */
    private void showDeviceList() {
        DeviceApi service = RetrofitClient.getClient().create(DeviceApi.class);
        Call<DeviceListResponse> call = service.getDevices(AppConfig.apiKey, userId);
        call.enqueue(new Callback<DeviceListResponse>() {
            @Override
            public void onResponse(Call<DeviceListResponse> call, Response<DeviceListResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<SubscriberDevice> deviceList = response.body().getDevices();
                        final Dialog dialog = new Dialog(LoginActivity.this);
                        dialog.setContentView(R.layout.dialog_devices_list);

                        RecyclerView recyclerView = dialog.findViewById(R.id.device_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));

                        DeviceAdapter adapter = new DeviceAdapter(deviceList, LoginActivity.this);
                        recyclerView.setAdapter(adapter);

                        dialog.show();
                    } else {
                        Log.d("DeviceList","Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceListResponse> call, Throwable t) {
                MessageDialog dialog = new MessageDialog(LoginActivity.this);
                dialog.show(getString(R.string.error_toast));
            }
        });
    }



    /**
     * The button is disabled and the progress dialog shown before the request, so a second tap
     * can't start a parallel login. Every outcome except success re-enables the button in this
     * method; on success, both stay as they are until fetchUserProfile finishes.
     */
    private void signIn(String email, String password) {
        signInButton.setClickable(false);
        progressDialog.show();

        AuthApi service = RetrofitClient.getClient().create(AuthApi.class);
        Call<Toaster> call = service.login(AppConfig.apiKey, email, password, deviceName, deviceId, appVersion);
        call.enqueue(new Callback<Toaster>() {
            @Override
            public void onResponse(Call<Toaster> call, Response<Toaster> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toaster userResponse = response.body();
                        // saveTokens catches its own errors, so the login continues even if the
                        // encrypted store can't be opened.
                        saveTokens(userResponse);

                        SessionManager session = new SessionManager(LoginActivity.this);
                        session.clearUser();
                        session.saveUser(userResponse);
                        // The session token is also copied into the static AppPrefs.sessionToken,
                        // where other code can read it without going to storage.
                        AppPrefs.sessionToken = userResponse.getSessionToken();

                        SharedPreferences sharedPreferences = getSharedPreferences("login_status", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("login_status", true);
                        editor.apply();
                        editor.commit();

                        // The profile is requested with the user id read back from the session
                        // that was just saved.
                        fetchUserProfile(session.getCurrentUser().getUserId());
                        return;
                    } else {
                        // This check is case-sensitive, unlike the "success" check above, so a
                        // status of "Limit" falls through to the message dialog.
                        if (response.body().getStatus().equals("limit")){
                            userId = response.body().getUserId();
                            new MaterialAlertDialogBuilder(LoginActivity.this)
                                    .setTitle("Notice")
                                    .setMessage("This Account is Device Limit Full.Please Logout from Another Device.")
                                    .setCancelable(false)
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel closes the login screen entirely.
                                            finish();
                                        }
                                    })
                                    .setPositiveButton("Contact", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showDeviceList();
                                        }
                                    })
                                    .show();
                        } else {
                            MessageDialog dialog = new MessageDialog(LoginActivity.this);
                            dialog.show(response.body().getMessage());
                        }
                        // This runs for both the limit dialog and the message dialog; the button
                        // is then re-enabled after the if block.
                        progressDialog.dismiss();
                    }
                } else {
                    // For a non-200 reply, the dialog is cancelled and the generic error message
                    // is shown.
                    progressDialog.cancel();
                    MessageDialog dialog = new MessageDialog(LoginActivity.this);
                    dialog.show(getString(R.string.error_toast));
                }
                signInButton.setClickable(true);
            }

            @Override
            public void onFailure(Call<Toaster> call, Throwable t) {
                progressDialog.cancel();
                MessageDialog dialog = new MessageDialog(LoginActivity.this);
                dialog.show(getString(R.string.error_toast));
                signInButton.setClickable(true);
            }
        });
    }

    /**
     * Stores the access and refresh tokens in the "secret_shared_prefs" file, whose keys are
     * encrypted with AES256-SIV and whose values with AES256-GCM, under a master key kept in the
     * Android Keystore. Any exception while opening or writing the file is printed and then
     * dropped.
     */
    private void saveTokens(Toaster userResponse) {
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            SharedPreferences securePrefs = EncryptedSharedPreferences.create(
                    "secret_shared_prefs",
                    masterKeyAlias,
                    this, // Use LoginActivity context
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            SharedPreferences.Editor editor = securePrefs.edit();
            editor.putString("access_token", userResponse.getAccessToken());
            editor.putString("refresh_token", userResponse.getRefreshToken());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public boolean isValidEmail(String email) {
        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }


    /**
     * The second step of a successful login. It saves the profile and opens MainActivity with
     * NEW_TASK and CLEAR_TASK, so the back stack holds only the main screen. On any failure it
     * closes the progress dialog, shows the generic error and re-enables the button, while the
     * user saved earlier stays in the session.
     */
    public void fetchUserProfile(String userId) {
        ProfileApi service = RetrofitClient.getClient().create(ProfileApi.class);
        Call<ProfileResponse> call = service.getProfile(AppConfig.apiKey, userId);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    ProfileResponse profileResponse = response.body();

                    SessionManager session = new SessionManager(LoginActivity.this);
                    session.clearProfile();
                    session.saveProfile(profileResponse);

                    Intent mainActivity = new Intent(LoginActivity.this, MainActivity.class);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(mainActivity);
                    finish();
                    progressDialog.cancel();

                } else {
                    progressDialog.cancel();
                    MessageDialog dialog = new MessageDialog(LoginActivity.this);
                    dialog.show(getString(R.string.error_toast));
                    signInButton.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.cancel();
                MessageDialog dialog = new MessageDialog(LoginActivity.this);
                dialog.show(getString(R.string.error_toast));
                signInButton.setClickable(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        SharedPreferences preferences = getSharedPreferences("push", MODE_PRIVATE);
        boolean dark = preferences.getBoolean("dark", false);

        // The Android ID and the global device name are read before the view is built and go with
        // each login request.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceName = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);
        SharedPreferences sharedPreferences = getSharedPreferences("user_email", Context.MODE_PRIVATE);
        savedEmail = sharedPreferences.getString("editEmail", "");
        appVersion = "3.0.2";
        // The theme is set before super.onCreate so it applies to the layout inflated below.
        setTheme(dark ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(!dark ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // The dialog can't be cancelled, so the user can't dismiss it while a request is running.
        progressDialog.setCancelable(false);

        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        signUpText = findViewById(R.id.signup);
        signInButton = findViewById(R.id.signin);
        resetPassText = findViewById(R.id.reset_pass);
        backgroundView = findViewById(R.id.background_view);
        cardView = findViewById(R.id.card_view);
        progressBar = findViewById(R.id.progress_bar);

        phoneButton = findViewById(R.id.phoneAuthButton);
        facebookButton = findViewById(R.id.facebookAuthButton);
        googleButton = findViewById(R.id.googleAuthButton);

        emailField.setText(savedEmail);

        // In dark mode, three views get dark colours; in light mode they keep their layout
        // defaults.
        if (dark) {
            backgroundView.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));
            signInButton.setBackground(ContextCompat.getDrawable(this, R.drawable.login_field_button_dark));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.black));
        }

        resetPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PassResetActivity.class));
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: email pattern first, then a non-empty password, and
                // only when both pass is signIn called. The password is not trimmed, so a password
                // of only spaces counts as filled in.
                if (!isValidEmail(emailField.getText().toString())) {
                    MessageDialog dialog = new MessageDialog(LoginActivity.this);
                    // Fixed message shown for a badly formed email.
                    dialog.show("\u1021\u102e\u1038\u1019\u1031\u1038\u101c\u103a\u1019\u103e\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b\u1015\u103c\u1014\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1015\u1031\u1038\u1015\u102b\u104b");
                } else  if (!passwordField.getText().toString().equals("")){
                    String email = emailField.getText().toString();
                    String password = passwordField.getText().toString();
                    signIn(email, password);
                } else {
                    // Fixed message shown for an empty password.
                    MessageDialog dialog = new MessageDialog(LoginActivity.this);
                    dialog.show("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u1011\u100a\u103a\u1037\u1015\u102b\u104b");
                }
            }
        });

        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
