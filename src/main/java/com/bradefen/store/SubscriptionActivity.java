/*
 * Shows the signed-in user's account screen from locally stored profile and subscription data, and
 * offers three server actions: listing devices, fetching a TV login code and logging out. onCreate
 * themes the screen, binds views and reads the device id and access token. onStart then loads the
 * stored data or shows the offline view, and wires the buttons and pull-to-refresh. The token and
 * device id read in onCreate, and the email set by loadSubscription, are the shared state the
 * Retrofit calls send. Logout clears local login data first, then calls the server and, only on
 * success, clears web data and moves to LoginChooserActivity.
 */
package com.bradefen.store;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.SubscriberDevice;
import com.bradefen.store.network.RetrofitClient;

import im.delight.android.webview.AdvancedWebView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lb.DeviceService;
import lb.LoginCodeService;
import lb.LogoutService;

import responses.DeviceListResponse;
import mb.LoginCodeResponse;
import mb.LogoutResponse;
import mb.Subscription;
import mb.UserProfile;

import utils.AccessChecker;
import utils.ThemeUtil;
import util.MessageDialog;
import utils.NetworkChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.DeviceAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import za.UserStore;

public class SubscriptionActivity extends AppCompatActivity {



    /**
     * Account card fields, each filled by loadSubscription from the UserStore.
     */
    private TextView userNameView,emailView,activePlanView,expireDateView,
            appVersionView,remainingDaysView;

    private CardView activePlanCard;
    /**
     * token and deviceId are set once in onCreate; email is set only when loadSubscription shows
     * the card, so a login-code request before that sends whatever email holds, which is null
     * until then.
     */
    private String email,token,appVersion,deviceId;
    private Toolbar toolbar;
    private Button upgradeButton,signOutButton,getDeviceButton,getCodeButton;
    private List<Object> placeholderItems = new ArrayList<>();
    private View activeView;
    private RecyclerView deviceList;
    private TextView messageView;
    private View loginCodeView;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout rootLayout,noSubscriptionLayout;
    private SwipeRefreshLayout swipeRefresh;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Start of the expiry day as parsed in loadSubscription; it is the base of the remaining-day
     * count.
     */
    private Timestamp expireDate;
    private ProgressBar progressBar;
    private RelativeLayout activeTitleLayout;
    private boolean darkMode;




    /**
     * Fills the account card from the UserStore with no network call. The card is shown only when
     * the store holds at least one subscription and at least one device; otherwise it is hidden.
     * In both cases the shimmer is stopped and the content layout replaces the offline view, so
     * this is also how each refresh ends.
     */
    private void loadSubscription(){


        UserStore store = new UserStore(SubscriptionActivity.this);
        if(store.getSubscriptionCount() >0 && store.getDeviceCount() > 0){
            activePlanCard.setVisibility(View.VISIBLE);
            Subscription subscription = store.getSubscription();
            // The status is matched exactly and case-sensitively: only "active" gets a day count,
            // and any other value shows "Remaining : 0".
            String api = store.getSubscription().getStatus();
            UserProfile userProfile = store.getProfile();

            if(api.equals("active")){

                String expireDate = subscription.getExpireDate();

                // The stored expiry must be day-month-year with dashes; parse reads it as midnight
                // at the start of that day in the device's default time zone.
                DateFormat formatter  = new SimpleDateFormat("dd-MM-yyyy");
                Timestamp currentDate = new Timestamp(System.currentTimeMillis());
                try {
                    Date date = formatter.parse(expireDate);
                    this.expireDate = new Timestamp(date.getTime());

                    long diff = this.expireDate.getTime() -
                            currentDate.getTime();
                    // toDays truncates toward zero: 36 hours left gives 1, 20 hours left gives 0,
                    // and 30 hours past expiry gives -1.
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);



                    // The suffix is fixed, so a count of 5 shows as "5 Day".
                    remainingDaysView.setText(diffDays+" Day");

                } catch (ParseException e) {
                    e.printStackTrace();
                    // an expiry in another form has no day count, nor an earlier load's
                    remainingDaysView.setText("");
                }

            }else{
                remainingDaysView.setText("Remaining : 0");
            }
            userNameView.setText(userProfile.getName());
            emailView.setText(userProfile.getEmail());
            activePlanView.setText(subscription.getPlanName());
            expireDateView.setText(subscription.getExpireDate());
            appVersionView.setText(appVersion);
            // This is the only place email is set, and showLoginCode sends it.
            email=userProfile.getEmail();




        }
        else{
            activePlanCard.setVisibility(View.GONE);
        }

        // Runs whether or not the card was shown: ends the shimmer and the refresh spinner and
        // shows rootLayout in place of the offline coordinatorLayout.
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);

    }



    /**
     * Fetches this account's devices with the API key and token and, when the status is "success"
     * in any letter case, shows them in a new full-width dialog. Retrofit delivers the callback on
     * the main thread, so the dialog can be built there. A non-2xx code, a null body, another
     * status or a network failure is only logged, with no message to the user.
     */
    private void showDeviceList(){
        DeviceService apiService = RetrofitClient.getClient().create(DeviceService.class);
        Call<DeviceListResponse> call = apiService.getDevices(
                AppConfig.apiKey,
                token
        );


        call.enqueue(new Callback<DeviceListResponse>() {
            @Override
            public void onResponse(Call<DeviceListResponse> call,
                                   Response<DeviceListResponse> response) {
                if (response.isSuccessful()) {
                    DeviceListResponse body = response.body();
                    if (body != null && "success".equalsIgnoreCase(body.getStatus())) {
                        List<SubscriberDevice> devices = body.getDevices();
                        Dialog devicesDialog  = new Dialog(SubscriptionActivity.this);
                        devicesDialog.setContentView(R.layout.dialog_devices_list);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // Copies the dialog's current window attributes first, so only width,
                        // height and gravity change.
                        params.copyFrom(devicesDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.gravity = Gravity.CENTER;
                        devicesDialog.getWindow().setAttributes(params);



                        RecyclerView recyclerView = devicesDialog.findViewById(R.id.device_list);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SubscriptionActivity.this);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // A new adapter and dialog are made on each tap, and the list shown is the
                        // one in this response.
                        RecyclerView.Adapter mAdapter = new DeviceAdapter(devices,SubscriptionActivity.this);
                        recyclerView.setAdapter(mAdapter);


                        devicesDialog.show();

                    } else {
                        Log.d("DeviceList", "Error: Status not 'success'");
                    }
                } else {
                    Log.d("DeviceList", "Error: Response not successful");
                }
            }

            @Override
            public void onFailure(Call<DeviceListResponse> call, Throwable t) {
                Log.e("DeviceList", "Request failed: " + t.getMessage());
            }
        });
    }

    /**
     * Asks the server for a TV login code with the token and email, then shows it in the reused
     * loginCodeView inside a Material dialog. Only an HTTP 200 is handled; any other code and a
     * network failure end with nothing shown.
     */
    private void showLoginCode(){

        LoginCodeService apiService = RetrofitClient.getClient().create(LoginCodeService.class);
        Call<LoginCodeResponse> call = apiService.getLoginCode(
                AppConfig.apiKey,
                token,
               email
        );


        call.enqueue(new Callback<LoginCodeResponse>() {
            @Override
            public void onResponse(Call<LoginCodeResponse> call, Response<LoginCodeResponse> response) {
                if (response.code() == 200) {
                    // The code is written into messageView before the status is checked, so on a
                    // non-success status the view holds the new value but no dialog opens.
                    messageView.setText(String.valueOf(response.body().getCode()));

                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        // The dialog view is reused, so detach it from any previous dialog first
                        if(loginCodeView.getParent() != null) {
                            ((ViewGroup)loginCodeView.getParent()).removeView(loginCodeView);
                        }

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SubscriptionActivity.this);
                        builder.setTitle("Login Code For Tv").setView(loginCodeView)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK only closes the dialog; loginCodeView stays in the
                                        // field for the next request.
                                        dialog.cancel();
                                    }
                                });
                        Dialog loginCodeDialog = builder.create();
                        loginCodeDialog.show();
                    }else {

                        Log.d("Logincode", "Error");
                    }

                }

            }

            @Override
            public void onFailure(Call<LoginCodeResponse> call, Throwable throwable) {

            }
        });


    }

    /**
     * Must run after setContentView, since most lookups search the activity layout. loginCodeView
     * is inflated once with no parent so a dialog can host it later, and messageView is looked up
     * inside it, not in the activity layout.
     */
    private void bindViews(){


        loginCodeView = getLayoutInflater().inflate(R.layout.custom_dialog_message,null);
        upgradeButton = findViewById(R.id.upgrade_bt);
        toolbar = findViewById(R.id.subscription_toolbar);
        deviceList = findViewById(R.id.device_list);
        messageView = loginCodeView.findViewById(R.id.tvMessage);
        noSubscriptionLayout = findViewById(R.id.no_current_sub_layout);
        progressBar = findViewById(R.id.progress_bar);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        rootLayout = findViewById(R.id.sub_root_layout);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeRefresh = findViewById(R.id.swipe_layout);
        activeTitleLayout = findViewById(R.id.active_layout_title);
        activeView = findViewById(R.id.active_view);



        activePlanCard = findViewById(R.id.active_plan_card_view);
        userNameView = findViewById(R.id.active_user_name);
        emailView = findViewById(R.id.active_email);
        activePlanView = findViewById(R.id.active_active_plan);
        expireDateView = findViewById(R.id.active_expire_date);
        appVersionView = findViewById(R.id.app_version);
        remainingDaysView = findViewById(R.id.remaining_day);
        signOutButton  = findViewById(R.id.sign_out_button);
        getCodeButton = findViewById(R.id.getCode);
        getDeviceButton = findViewById(R.id.getDevice);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);


        SharedPreferences shared = getSharedPreferences("push", MODE_PRIVATE);
        pe.Analytics.instance.attach(this);



        // The "dark" flag in the "push" preferences picks the style applied just before
        // setContentView, and later the toolbar, panel and button colours.
        darkMode = shared.getBoolean("dark", false);
        // ANDROID_ID identifies this device to the logout call.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fixed text shown in the card's version field.
        appVersion = "3.0.2";


        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_subscription);



        bindViews();

        if(darkMode){
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            activeView.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));
            activeTitleLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
            upgradeButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_primary));
        }

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Account");
        }
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



        token = AccessChecker.getToken(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; the home case still returns the superclass result afterwards.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on each return to the screen, so these listeners are set again each time,
        // and each setter replaces the previous listener.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-reads the stored data and does not fetch from the server; without a
                // connection it shows the offline coordinatorLayout instead of the content.
                shimmerContainer.startShimmer();
                shimmerContainer.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);

                NetworkChecker checker = new NetworkChecker(SubscriptionActivity.this);
                if(checker.isConnected()) {
                    loadSubscription();
                }else{

                    shimmerContainer.setVisibility(View.GONE);
                    shimmerContainer.stopShimmer();
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });


        // The same load-or-offline step runs on every start, so coming back from another screen
        // re-reads the store.
        shimmerContainer.startShimmer();
        swipeRefresh.setVisibility(View.GONE);


        NetworkChecker checker = new NetworkChecker(SubscriptionActivity.this);

        if(checker.isConnected()) {
            loadSubscription();
        }else{

            shimmerContainer.setVisibility(View.GONE);
            shimmerContainer.stopShimmer();
            swipeRefresh.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }




        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginCode();
            }
        });


        getDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });



        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out asks for confirmation first; Cancel only closes the dialog.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SubscriptionActivity.this);
                builder.setMessage("Are you sure to logout ?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Local state is cleared before the server is called, so this
                                // device is signed out locally even if the logout request then
                                // fails.
                                SharedPreferences.Editor editor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
                                SharedPreferences.Editor emailEditor = getSharedPreferences("user_email", MODE_PRIVATE).edit();
                                editor.putBoolean("login_status", false);
                                editor.apply();
                                editor.commit();




                                UserStore store = new UserStore(SubscriptionActivity.this);
                                // The email is read and saved under "editEmail" before clearAll
                                // runs on the same store.
                                emailEditor.putString("editEmail",store.getProfile().getEmail());
                                emailEditor.apply();

                                store.clearAll();
                                AccessChecker.clearSession(SubscriptionActivity.this);

                               // Passes the token held in the field since onCreate, not one read
                               // after clearSession.
                               logout(token);

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                Dialog quitDialog = builder.create();
                quitDialog.show();


            }
        });



        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the plan purchase screen; this screen stays on the back stack.
                startActivity(new Intent(SubscriptionActivity.this, PurchasePlanActivity.class));
            }
        });

    }

    /**
     * Ends the session on the server for this token and device. Only a 200 with a "success" status
     * wipes WebView data and replaces this screen with LoginChooserActivity. Any other outcome
     * shows an error and leaves the user here, with local login data already cleared by the
     * caller.
     */
    private void logout(String token){
        LogoutService apiService = RetrofitClient.getClient().create(LogoutService.class);
        Call<LogoutResponse> call = apiService.logout(AppConfig.apiKey, token, deviceId);
        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                if (response.code() == 200) {
                    LogoutResponse body = response.body();
                    if (body.getStatus().equalsIgnoreCase("success")) {

                        MessageDialog dialog = new MessageDialog(SubscriptionActivity.this);
                        dialog.showSuccess(body.getMessage());
                        // Wipe any web session data left from the logged-in user
                        WebStorage.getInstance().deleteAllData();
                        // A WebView made only for this gives access to clearCache; WebView's cache
                        // is per application, so clearing it here also clears it for the app's
                        // other WebViews.
                        AdvancedWebView webView = new AdvancedWebView(SubscriptionActivity.this);
                        webView.clearCache(true);
                        WebStorage.getInstance().deleteAllData();
                        CookieManager.getInstance().removeAllCookies(null);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.clearHistory();
                        webView.clearFormData();

                        Intent intent = new Intent(SubscriptionActivity.this, LoginChooserActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so Back from the chooser does not return to
                        // the account page.
                        finish();

                    } else {
                        MessageDialog dialog = new MessageDialog(SubscriptionActivity.this);
                        dialog.showError(body.getMessage());
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(SubscriptionActivity.this);
                    dialog.showError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                t.printStackTrace();
                MessageDialog dialog = new MessageDialog(SubscriptionActivity.this);
                dialog.showError("Something went wrong");
            }
        });
    }

}
