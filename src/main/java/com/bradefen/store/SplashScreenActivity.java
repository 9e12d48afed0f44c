/*
 * Gates app launch behind a chain of asynchronous network checks run from the splash screen.
 * onCreate either starts the chain at once or asks for media or storage permissions, and the
 * permission callback starts it instead. onCreate also builds the session, view model and
 * restriction checker, and prepares, but does not start, the navigation thread. Each step is
 * chained through Retrofit callbacks, so the order comes from callback nesting, not from the order
 * of lines in onCreate. The steps share the fields restrictedApp, viewModel, dataManager, session
 * and navigationThread. They also share values written to PreferenceStore, the static AppPrefs
 * fields and an encrypted preferences file holding tokens.
 */
package com.bradefen.store;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;
import com.bradefen.store.network.apis.ApiGetVersion;
import com.bradefen.store.utils.MyAppClass;
import com.onesignal.j3_2;

import java.io.IOException;

import api.AppStatusApi;
import api.AuthApi;
import api.ConfigApi;

import app.config.AppVersionInfo;
import app.config.RemoteConfig;

import viewmodels.CatalogViewModel;
import data.DataManager;

import maintenanceapi.MaintenanceClient;
import maintenancemodel.MaintenanceInfo;
import maintenanceui.MaintenanceDialog;

import model.AppStatusResponse;
import responses.Toaster;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import utils.AccessChecker;
import util.AppPrefs;
import util.MessageDialog;
import util.PreferenceStore;
import util.ResponseDecoder;
import util.RestrictionChecker;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launch gate. The flow runs permissions, then the maintenance check, then version info, then
 * remote config (with a token request alongside), then the update prompt or the navigation thread,
 * then the login chooser or the app-status check, and finally the main or ads screen. A
 * non-success response at most steps ends the chain with no message, leaving the splash on screen;
 * a failed request shows the error dialog.
 */
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Milliseconds the navigation thread sleeps before routing the user. 500 adds half a second on
     * top of the time the network steps take.
     */
    private int splashDelayMillis = 500;

    /**
     * Account credentials taken from DataManager. requestAccessToken reads the account id and key
     * from it, so it must be set before that request runs.
     */
    private Toaster session;
    /**
     * Result of the restriction scan in onCreate. When it is non-null, both onCreate and
     * checkAppConfig show the restriction dialog instead of continuing.
     */
    private ApplicationInfo restrictedApp;
    private RestrictionChecker restrictionChecker;

    /**
     * Supplies the session and is refreshed once remote config arrives.
     */
    private DataManager dataManager;

    // catalog view model
    private CatalogViewModel viewModel;
    /**
     * Shared by requestStoragePermissions and onRequestPermissionsResult. Results carrying any
     * other code are ignored there.
     */
    private final int permissionRequestCode = 100;

    /**
     * Created in onCreate only when no restricted app is found. It is started later, either by
     * checkAppConfig or by the update dialog's Later button, so it is the step after config.
     */
    private Thread navigationThread;

    // status
    private boolean hasStarted = false;
    private boolean hasPrompted = false;
    private boolean hasNavigated = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls come before setContentView, because requestWindowFeature throws once
        // content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // xml content view
        setContentView(R.layout.activity_splashscreen);

        // With permission already granted the network chain starts at once. Otherwise it waits for
        // onRequestPermissionsResult.
        if (hasStoragePermission()) {
            checkMaintenance();

        } else {
            requestStoragePermissions();
        }

        // The callbacks of the chain started above read session, viewModel, dataManager and
        // restrictedApp, so these must be set by the time any response is handled.
        dataManager = new DataManager(this);
        session = dataManager.getSession();
        viewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        restrictionChecker = new RestrictionChecker(this);


        // Null means no restricted app was found.
        restrictedApp = restrictionChecker.findRestrictedApp();
        if (restrictedApp != null) {
            // In the restricted case the navigation thread is never created, so nothing started
            // from this branch moves past the splash.
            restrictionChecker.showRestrictionDialog(this, "Restricted App!", "Please Uninstall " + restrictedApp.loadLabel(getPackageManager()).toString() + " to use this App On this Device!");

        } else {
            navigationThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // The sleep runs off the main thread so the splash stays visible. An
                        // interrupt is only printed, and the finally block still routes the user.
                        sleep(splashDelayMillis);
                    } catch (final Exception ex) {
                        ex.printStackTrace();

                    } finally {
                        // Activated accounts go on to the app-status check, which picks the main
                        // or ads screen. All other accounts go to the login chooser.
                        if (AccessChecker.isUserAccountActivated(SplashScreenActivity.this)) {
                            checkAppStatus();

                        } else {
                            Intent loginChooserIntent = new Intent(SplashScreenActivity.this, LoginChooserActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back
                            // cannot return to the splash. finish() also ends this activity.
                            loginChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            loginChooserIntent
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            loginChooserIntent
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(loginChooserIntent);
                            finish();
                        }
                    }
                }
            };
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array never enters the loop, which leaves allGranted true and
        // starts the chain.
        if (requestCode == permissionRequestCode) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                checkMaintenance();

            } else {
                // Any single denied permission shows the message and closes the activity, which
                // ends the launch.
                new MessageDialog(SplashScreenActivity.this).show("Storage permission required to continue");
                finish();

            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        j3_2.g1();
    }

    private void checkMaintenance() {
        // The same fixed base is used to build the client and, with a versioned JSON path
        // appended, as the full request URL.
        Call<MaintenanceInfo> maintenanceCall = MaintenanceClient.getApi("https://maintenance.vendor.example/rest-api/").getMaintenance("https://maintenance.vendor.example/rest-api/" + "v1/api.json");
        maintenanceCall.enqueue(new Callback<MaintenanceInfo>() {
            @Override
            public void onResponse(Call<MaintenanceInfo> call, Response<MaintenanceInfo> response) {
                if (response.isSuccessful()) {
                    MaintenanceInfo maintenance = response.body();
                    boolean underMaintenance = maintenance.isUnderMaintenance();
                    // Under maintenance the chain stops at the dialog. A non-success response stops
                    // it with no message.
                    if (underMaintenance) {
                        new MaintenanceDialog(SplashScreenActivity.this, maintenance).show();

                    } else {
                        fetchVersionInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<MaintenanceInfo> call, Throwable t) {
                // A transport failure, with no response at all, shows the blocking error dialog,
                // whose only button exits the process.
                showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
            }
        });
    }

    private boolean hasStoragePermission() {
        // On API 33 and later, storage access is split into image, video and audio permissions,
        // and all three must be granted. Older versions need both write and read external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;

        } else {
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        }
    }

    /**
     * Asks for exactly the set that hasStoragePermission checks, chosen by the same SDK branch.
     * Granting all of them makes that check pass on the next launch.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                    SplashScreenActivity.this, new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                    }, permissionRequestCode);

        } else {
            ActivityCompat.requestPermissions(
                    SplashScreenActivity.this, new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    }, permissionRequestCode);
        }
    }

    /**
     * Sent alongside checkAppConfig only when no refresh token is stored. Its outcome never
     * affects navigation.
     */
    private void requestAccessToken() {
        AuthApi apiInterface = RetrofitClient.getClient().create(AuthApi.class);
        Call<Toaster> call = apiInterface.requestToken(AppConfig.apiKey, session.getAccountId(), session.getAccountKey());
        call.enqueue(new Callback<Toaster>() {
            @Override
            public void onResponse(Call<Toaster> call, Response<Toaster> response) {
                // Tokens are stored only for HTTP 201 with a body. Every other code, and any
                // failure, is dropped silently.
                if (response.code() == 201) {
                    if (response.body() != null) {
                        saveTokens(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<Toaster> call, Throwable t) {
            }
        });
    }

    private void checkAppStatus() {
        AppStatusApi apiInterface = RetrofitClient.getClient().create(AppStatusApi.class);
        Call<AppStatusResponse> call = apiInterface.getAppStatus(AppConfig.apiKey);
        call.enqueue(new Callback<AppStatusResponse>() {
            @Override
            public void onResponse(Call<AppStatusResponse> call, Response<AppStatusResponse> response) {
                // Navigation happens only for HTTP 200 whose status equals "success" in any letter
                // case. Any other response leaves the splash showing.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        Intent intent;
                        // When ads are enabled, the ads splash opens instead of the main screen,
                        // and the ad link is passed under LOCAL_ADS_LINK.
                        if (response.body().getAdsInfo().isEnabled()) {
                            intent = new Intent(SplashScreenActivity.this, AdsSplashActivity.class);
                            intent.putExtra("LOCAL_ADS_LINK", response.body().getAdsInfo().getLink());

                        } else {
                            intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        }

                        // Same flag set as the login route, so the chosen screen starts a fresh
                        // task without the splash beneath it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppStatusResponse> call, Throwable t) {
                showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
            }
        });
    }


    // udpate app
    // an update is offered when the remote version code is above 95
    private boolean isAboveThreshold(String value) {
        // For example, "96" returns true and leads to the update dialog, while "95" returns false.
        // parseInt throws NumberFormatException for text that is not a whole number.
        return (Integer.parseInt(value) > 95);
    }

    /**
     * The dialog is not cancelable, so one of its two buttons must be pressed before the chain
     * continues or stops.
     */
    private void showUpdateDialog(AppVersionInfo appVersionInfo) {
        AlertDialog updateDialog = new MaterialAlertDialogBuilder(SplashScreenActivity.this).setTitle("New version: " + appVersionInfo.getVersionName()).setMessage(appVersionInfo.getWhatsNew())
                .setPositiveButton("Update Now", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // Opens the APK URL in whatever app handles ACTION_VIEW, then closes the
                    // splash, so the chain stops here.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionInfo.getApkUrl()));
                    startActivity(intent);
                    finish();

                })
                .setNegativeButton("Later", (dialogInterface, i) -> {
                    // A skippable update continues to the navigation thread if a config is stored,
                    // and otherwise shows a message and closes. A non-skippable update ends the
                    // process.
                    if (appVersionInfo.isSkipable()) {
                        if (viewModel.getConfig() != null) {
                            navigationThread.start();

                        } else {
                            new MessageDialog(SplashScreenActivity.this).show(getString(R.string.error_toast));
                            finish();

                        }
                    } else {
                        System.exit(0);

                    }
                    dialogInterface.dismiss();

                })
                .setCancelable(false).show();
    }

    /**
     * Used for every transport failure in the chain. It is not cancelable, and its only button
     * ends the process.
     */
    private void showErrorDialog(String title, String errorMessage) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(SplashScreenActivity.this).setTitle(title)
                .setCancelable(false)
                .setMessage(errorMessage).setPositiveButton("Ok", (dialogInterface, i) -> {
                    System.exit(0);
                    finish();

                }).show();

        // The message view exists only after show(), so the bundled font is applied to it
        // afterwards.
        TextView textview = dialog.findViewById(android.R.id.message);
        Typeface typeface = ResourcesCompat.getFont(SplashScreenActivity.this, R.font.pyi);
        textview.setTypeface(typeface);
    }

    /**
     * Builds its own Retrofit instance with a fixed base URL, separate from the RetrofitClient
     * used by the later steps.
     */
    public void fetchVersionInfo() {
        Retrofit.Builder domainRetrofitBuilder = new Retrofit.Builder();
        Retrofit retrofit = domainRetrofitBuilder.baseUrl("https://appv3.vendor.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiGetVersion apiInterface = retrofit.create(ApiGetVersion.class);

        Call<ResponseBody> call = apiInterface.checkDomainVersion();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();

                        if (body != null) {
                            // The body is read as text and passed through ResponseDecoder before
                            // JSON parsing. An empty body or a null decode result ends the chain
                            // with no message.
                            String encoded = body.string();

                            if (encoded != null && !encoded.isEmpty()) {

                                String decoded = ResponseDecoder.decode(encoded);

                                if (decoded != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(decoded);
                                        // getString throws JSONException when either key is
                                        // missing, and that goes to the error dialog below.
                                        String version_code = jsonObject.getString("version_code");
                                        String api_domain = jsonObject.getString("api_domain");
                                        Log.e("api_domain", api_domain);

                                        // Both values are stored before the next step runs. The
                                        // api_domain check below reads the value back through the
                                        // application context.
                                        PreferenceStore.putString(SplashScreenActivity.this, "version_code", version_code);

                                        PreferenceStore.putString(SplashScreenActivity.this, "api_domain", api_domain);

                                        // The config request and the token request are sent
                                        // together. Only the config callback continues the chain.
                                        if (PreferenceStore.getString(MyAppClass.getAppContext(), "api_domain") != null) {
                                            checkAppConfig();
                                            if (!hasRefreshToken()) {
                                                requestAccessToken();
                                            }
                                        }
                                    } catch (JSONException tx) {
                                        showErrorDialog(getString(R.string.error_toast), "Vendor+ Facebook Page ကိုဆက်သွယ်ပါ။");
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failure while reading the body text shows the same fixed message as a
                        // JSON error.
                        showErrorDialog(getString(R.string.error_toast), "Vendor+ Facebook Page ကိုဆက်သွယ်ပါ။");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
            }
        });
    }

    /**
     * Reached in this class only after version info has been stored. It repeats the restriction
     * check before asking for config.
     */
    public void checkAppConfig() {
        if (restrictedApp != null) {
            // A restricted device stops at the dialog again, and the navigation thread is not
            // started.
            restrictionChecker.showRestrictionDialog(this, "Restricted App!", "Please Uninstall " + restrictedApp.loadLabel(getPackageManager()).toString() + " to use this App On this Device!");

        } else {
            ConfigApi configApi = RetrofitClient.getClient().create(ConfigApi.class);
            Call<RemoteConfig> call = configApi.getConfig(AppConfig.apiKey);
            call.enqueue(new Callback<RemoteConfig>() {
                @Override
                public void onResponse(Call<RemoteConfig> call, Response<RemoteConfig> response) {
                    if (response.code() == 200) {
                        RemoteConfig result = response.body();
                        if (result != null) {
                            result.setConfigVersion(1);
                            // The payment settings are copied into static AppPrefs fields, so
                            // other code can read them without holding the config object.
                            AppPrefs.paymentProvider = result.getPaymentConfig().getProvider();
                            AppPrefs.paymentAccountName = result.getPaymentConfig().getAccountName();
                            AppPrefs.paymentAccountNumber = result.getPaymentConfig().getAccountNumber();
                            AppPrefs.paymentInstructions = result.getPaymentConfig().getInstructions();

                            // dataManager is refreshed and the config is stored before the update
                            // check, so the update dialog's Later path can find it through
                            // viewModel.getConfig().
                            dataManager.refresh();
                            viewModel.setConfig(result);

                            // The remote version code string decides between the update dialog and
                            // starting navigation directly.
                            if (isAboveThreshold(result.getApkVersionInfo().getVersionCode())) {
                                showUpdateDialog(result.getApkVersionInfo());

                            } else {
                                navigationThread.start();

                            }
                        } else {
                            // Here, unlike the other steps, a 200 with an empty body and any
                            // non-200 code both show the error dialog.
                            showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));

                        }
                    } else {
                        showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
                    }
                }

                @Override
                public void onFailure(Call<RemoteConfig> call, Throwable t) {
                    showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
                }
            });
        }
    }


    /**
     * Opens the encrypted preferences file with a master key from the Android keystore. A missing,
     * empty or unreadable token counts as absent, so any exception returns false and leads to a
     * new token request.
     */
    private boolean hasRefreshToken() {
        try {
            SharedPreferences secretSharedPrefs = EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), this, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            String refreshToken = secretSharedPrefs.getString("refresh_token", null);
            return refreshToken != null && !refreshToken.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes both tokens to the same encrypted file that hasRefreshToken reads. apply() saves in
     * the background, and any exception is only printed.
     */
    private void saveTokens(Toaster session) {
        try {
            SharedPreferences secretSharedPrefs = EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), this, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            SharedPreferences.Editor editor = secretSharedPrefs.edit();
            editor.putString("access_token", session.getAccessToken());
            editor.putString("refresh_token", session.getRefreshToken());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
