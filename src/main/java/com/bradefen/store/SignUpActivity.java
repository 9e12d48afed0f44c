/*
 * Sign-up screen that checks the form locally, then runs a chain: registration, saving the
 * session, storing tokens, fetching the full user profile, and opening the main screen on a fresh
 * task. The order is button tap, registerUser, its success callback, saveUserSession (which
 * enqueues fetchUserData), then saveTokens. The progress dialog shown in registerUser stays open
 * across both network calls. It is cancelled by whichever callback ends the chain: a registration
 * error or failure, or the profile fetch's outcome.
 */
package com.bradefen.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;

import java.util.regex.Pattern;

import androidx.security.crypto.MasterKeys;
import androidx.security.crypto.EncryptedSharedPreferences;

import api.AuthService;
import api.UserService;

import model.AuthResponse;
import model.UserData;

import utils.ThemeUtil;
import util.AppPrefs;
import util.MessageDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import data.SessionManager;

public class SignUpActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private TextInputEditText nameEditText, emailEditText, passwordEditText;
    /**
     * Filled in onCreate and sent with every registration request. DEVICE_NAME can be null on
     * devices that never set it.
     */
    private String androidId, deviceName, appVersion;
    private Button signUpButton;
    /**
     * Nothing in this class changes attemptCount, so registerUser receives 1 as deviceIndex.
     */
    private int attemptCount = 0;
    private View backgroundView;
    private TextView loginText;
    private ImageView phoneAuthButton, facebookAuthButton, googleAuthButton;
    private ProgressBar progressBar;

    /**
     * The master key alias comes from the Android keystore and is created on first use. Preference
     * keys are encrypted with AES256-SIV and values with AES256-GCM in the "secret_shared_prefs"
     * file. Any exception while building the key or file is printed and swallowed, so sign-up
     * carries on without stored tokens.
     */
    private void saveTokens(AuthResponse authResponse) {
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            SharedPreferences.Editor cipherEditor = EncryptedSharedPreferences.create(
                    "secret_shared_prefs",
                    masterKeyAlias,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ).edit();
            cipherEditor.putString("access_token", authResponse.accessToken());
            cipherEditor.putString("refresh_token", authResponse.refreshToken());
            cipherEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerUser(String email, String password, String name, int deviceIndex) {
        progressDialog.show();
        // Besides the form fields, the request carries the API key, the device index, device name,
        // Android ID and the app version set in onCreate.
        RetrofitClient.getClient().create(AuthService.class).register(AppConfig.apiKey, email, password, name, deviceIndex, deviceName, androidId, appVersion).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> apiCall, Response<AuthResponse> response) {
                AuthResponse authResponse = response.body();
                // The user gets one generic error with no detail from the server.
                if (authResponse == null) {
                    // an HTTP error status has no body
                    new MessageDialog(SignUpActivity.this).showError(getResources().getString(R.string.something_went_wrong));
                    progressDialog.cancel();
                } else if (authResponse.status().equals("success")) {
                    new MessageDialog(SignUpActivity.this).showMessage("Successfully registered");
                    // The email comes from the input field at response time, not from the server
                    // response. On this path the progress dialog stays open until fetchUserData
                    // finishes.
                    saveUserSession(authResponse, authResponse.name(), emailEditText.getText().toString(), authResponse.id());
                    saveTokens(authResponse);
                } else if (authResponse.status().equals("error")) {
                    // The server's own message is shown as is.
                    new MessageDialog(SignUpActivity.this).showError(authResponse.message());
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> apiCall, Throwable th) {
                // The throwable's message is appended directly after "Something went wrong." with
                // no space between them.
                new MessageDialog(SignUpActivity.this).showError("Something went wrong." + th.getMessage());
                th.printStackTrace();
                progressDialog.cancel();
            }
        });
    }

    /**
     * Only a 200 response with a body moves on; anything else shows an error. The stored user is
     * cleared before saving so no stale fields survive.
     */
    private void fetchUserData(String userId) {
        RetrofitClient.getClient().create(UserService.class).getUser(AppConfig.apiKey, userId).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> apiCall, Response<UserData> response) {
                if (response.code() == 200 && response.body() != null) {
                    UserData userData = response.body();
                    SessionManager sessionManager = new SessionManager(SignUpActivity.this);
                    sessionManager.clearUser();
                    sessionManager.saveUser(userData);
                    
                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the
                    // main screen cannot return here; NO_ANIMATION skips the transition.
                    Intent nextActivity = new Intent(SignUpActivity.this, MainActivity.class);
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    nextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    
                    startActivity(nextActivity);
                    finish();
                    progressDialog.cancel();
                } else {
                    new MessageDialog(SignUpActivity.this).showError(getResources().getString(R.string.something_went_wrong));
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<UserData> apiCall, Throwable th) {
                th.printStackTrace();
                new MessageDialog(SignUpActivity.this).showError(getResources().getString(R.string.something_went_wrong));
                progressDialog.cancel();
            }
        });
    }

    public boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        return pattern.matcher(email).matches();
    }

    /**
     * Writes name, email, id and two true flags to "login_status". It then resets SessionManager,
     * stores the auth response, and sets the static AppPrefs.userKey. It starts the profile fetch
     * last, so fetchUserData runs after all of these are in place.
     */
    public void saveUserSession(AuthResponse authResponse, String name, String email, String id) {
        SharedPreferences.Editor preferencesEditor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
        preferencesEditor.putString("name", name);
        preferencesEditor.putString("email", email);
        preferencesEditor.putString("id", id);
        preferencesEditor.putBoolean("status", true);
        preferencesEditor.putBoolean("login_status", true);
        preferencesEditor.apply();
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.clear();
        sessionManager.saveAuth(authResponse);
        AppPrefs.userKey = authResponse.key();
        fetchUserData(authResponse.id());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        boolean nightMode = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);
        // "android_id" is the string key behind Settings.Secure.ANDROID_ID.
        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        deviceName = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);
        appVersion = "3.0.2";
        setTheme(nightMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setBackgroundColor(getResources().getColor(nightMode ? R.color.black_window_light : R.color.colorPrimary));
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle("SignUp");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        nameEditText = findViewById(R.id.name);
        emailEditText = findViewById(R.id.email);
        passwordEditText = findViewById(R.id.password);
        signUpButton = findViewById(R.id.signup);
        backgroundView = findViewById(R.id.background_view);
        progressBar = findViewById(R.id.progress_bar);
        phoneAuthButton = findViewById(R.id.phoneAuthButton);
        facebookAuthButton = findViewById(R.id.facebookAuthButton);
        googleAuthButton = findViewById(R.id.googleAuthButton);
        loginText = findViewById(R.id.login);
        if (nightMode) {
            backgroundView.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));
            signUpButton.setBackground(ContextCompat.getDrawable(this, R.drawable.login_field_button_dark));
        }
        // Checks run in order: email format, empty password, password length, empty name. Only the
        // first failure shows its message and the rest are skipped. Nothing is trimmed, so a name
        // of "  " passes the empty check. Trace: a valid email with password "abc" passes the
        // empty check but fails the length check, since 3 < 8.
        signUpButton.setOnClickListener((View view) -> {
            String message;
            if (!isValidEmail(emailEditText.getText().toString())) {
                message = "\u1021\u102e\u1038\u1019\u1031\u1038\u101c\u103a\u1019\u103e\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b\u1015\u103c\u1014\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1015\u1031\u1038\u1015\u102b\u104b";
                new MessageDialog(SignUpActivity.this).showError(message);
            } else if (passwordEditText.getText().toString().equals("")) {
                message = "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u1011\u100a\u103a\u1037\u1015\u102b\u104b";
                new MessageDialog(SignUpActivity.this).showError(message);
            } else if (passwordEditText.length() < 8) {
                message = "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u101e\u100a\u103a \u1048 \u101c\u102f\u1036\u1038\u1011\u1000\u103a\u1015\u102d\u102f\u101b\u1019\u100a\u103a\u104b";
                new MessageDialog(SignUpActivity.this).showError(message);
            } else if (nameEditText.getText().toString().equals("")) {
                message = "\u1014\u102c\u1019\u100a\u103a\u1011\u100a\u103a\u1037\u1015\u102b\u104b";
                new MessageDialog(SignUpActivity.this).showError(message);
            } else {
                registerUser(
                        emailEditText.getText().toString(),
                        passwordEditText.getText().toString(),
                        nameEditText.getText().toString(),
                        attemptCount + 1
                );
            }
        });
        // Opens the login screen and closes this one, so back from login does not return here.
        loginText.setOnClickListener((View view) -> {
            startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
