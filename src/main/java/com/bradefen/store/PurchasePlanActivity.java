/*
 * Lists the plans fetched from the server and runs a PayPal payment for the plan the user taps,
 * then records that payment on the server and stores the result locally. onCreate binds the views,
 * starts the PayPal service, reads currency settings from the view model and calls loadPlans,
 * whose callback fills the list with an adapter that reports taps to onPackageClick. A tap stores
 * selectedPlan and opens the payment screen under request code 100. onActivityResult then passes
 * the confirmation through handlePayPalResponse and sendPaymentToServer, which chain two Retrofit
 * calls into confirmPayment and finally completePurchase. selectedPlan links the tap to the later
 * server calls, so it must be set before any payment result arrives.
 */
package com.bradefen.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.network.RetrofitClient;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.ArrayList;
import java.util.List;

import api.PaymentApi;
import api.PlanApi;
import api.SavePaymentApi;

import model.PaymentResult;
import model.PlansResponse;
import data.PurchasePackage;

import app.config.PaymentConfig;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AccessChecker;
import util.AppPrefs;
import util.MessageDialog;
import utils.ThemeUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.PackageAdapter;

import viewmodels.CatalogViewModel;
import data.PurchaseStore;

public class PurchasePlanActivity extends AppCompatActivity implements PackageAdapter.PackageClickListener {

    /**
     * Shared by every instance of this activity and handed to PayPalService as an intent extra in
     * onCreate.
     */
    private static PayPalConfiguration payPalConfig = new PayPalConfiguration().environment("sandbox")
            .clientId(AppPrefs.PAYPAL_CLIENT_ID);
    private List<PurchasePackage> plans = new ArrayList<>();
    private Button premiumButton,viberButton,callButton;
    private ProgressBar progressBar;
    private RecyclerView packageList;
    private TextView emptyTextView;
    private CatalogViewModel viewModel;
    /**
     * Set only in onPackageClick and read in sendPaymentToServer for the plan id and price sent to
     * the server.
     */
    private PurchasePackage selectedPlan;
    /**
     * Stays empty until onCreate reads it from the payment config, which happens before loadPlans
     * passes it to the adapter.
     */
    private String currencySymbol="";
    private List<ImageView> imageViews = new ArrayList<>();
    private ImageView closeImage;
    private boolean darkMode;
    private String exchangeRate;

    /**
     * Takes the indented confirmation text built in onActivityResult, parses it again and passes
     * on its nested "response" object. A parse error is only logged, so the user sees no message.
     */
    private void handlePayPalResponse(String paymentDetails) {
        try {
            JSONObject jsonDetails = new JSONObject(paymentDetails);
            sendPaymentToServer(jsonDetails.getJSONObject("response"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadPlans() {

        PlanApi planApi = RetrofitClient.getClient()
                .create(PlanApi.class);

        // Retrofit on Android runs these callbacks on the main thread, so they can change views
        // directly.
        planApi.getPlans(AppConfig.apiKey)
                .enqueue(new Callback<PlansResponse>() {

                    @Override
                    public void onResponse(Call<PlansResponse> call,
                                           Response<PlansResponse> response) {

                        PlansResponse plansResponse = response.body();
                        // an HTTP error has no body; it ends as a failure does
                        if (plansResponse == null) {
                            progressBar.setVisibility(View.GONE);
                            return;
                        }
                        plans = plansResponse.getPlans();

                        // An empty list shows the empty label and keeps the old adapter. A
                        // non-empty one gets a new adapter on each call, and that adapter reports
                        // taps back to this activity.
                        if (plansResponse.getPlans()
                                .size() > 0) {
                            emptyTextView.setVisibility(View.GONE);
                            PackageAdapter adapter = new PackageAdapter(
                                    PurchasePlanActivity.this,
                                    plansResponse.getPlans(),currencySymbol);
                            adapter.setOnPackageClickListener(
                                    PurchasePlanActivity.this);
                            packageList.setAdapter(adapter);
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                        }
                        // Reached by both branches, so the spinner hides whether or not plans came
                        // back.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PlansResponse> call,
                                          Throwable t) {
                        // A network failure only hides the spinner and leaves the list and the
                        // empty label as they were.
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Must run after setContentView, because the ids are looked up in the activity_purchase_plan
     * layout.
     */
    private void bindViews() {
        premiumButton = findViewById(R.id.premiumbt);
        emptyTextView = findViewById(R.id.no_tv);
        progressBar = findViewById(R.id.progress_bar);
        packageList = findViewById(R.id.pacakge_rv);
        closeImage = findViewById(R.id.close_iv);
        viberButton=findViewById(R.id.premiumbt_viber);
        callButton=findViewById(R.id.premiumbt_call);
    }

    /**
     * Keeps the local store at one entry at most. For example, with 3 entries the store is cleared
     * and the result is added; with 0 it is added; with exactly 1 addWithQuantity is called with
     * 1.
     */
    private void completePurchase(PaymentResult paymentResult) {

        PurchaseStore store = new PurchaseStore(PurchasePlanActivity.this);

        if (store.count() > 1)
            store.clear();

        if(store.count()==0)
            store.add(paymentResult);
        else
            store.addWithQuantity(paymentResult,1L);

        new MessageDialog(PurchasePlanActivity.this)
                .showMessage(getResources().getString(R.string.payment_success));
        // The activity closes once the result is stored and the success message is shown.
        finish();

    }

    private void sendPaymentToServer(JSONObject paymentResponse) {

        try {

            final String paymentId = paymentResponse.getString("id");
            // only an approved payment is passed on to the server
            final String state = paymentResponse.getString("state");
            if (!"approved".equalsIgnoreCase(state)) {
                new MessageDialog(PurchasePlanActivity.this)
                        .show(getString(R.string.something_went_wrong));
                return;
            }

            // The same token goes to confirmPayment, so both server calls are made with one token.
            final String accessToken=AccessChecker.getAccessToken(PurchasePlanActivity.this);

            PaymentApi paymentApi = RetrofitClient.getClient()
                    .create(PaymentApi.class);

            // Sends the plan id and price from selectedPlan together with the PayPal payment id.
            // The last argument labels the payment method.
            paymentApi.createPayment(AppConfig.apiKey, selectedPlan.getPlanId(),
                    accessToken, selectedPlan.getPlanPrice(), paymentId, "Paypal")
                    .enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                               Response<ResponseBody> response) {
                            // Only an exact 200 moves on to confirmPayment; any other status,
                            // including other 2xx codes, shows the generic error.
                            if (response.code() == 200) {
                                confirmPayment(accessToken);
                            } else {
                                new MessageDialog(PurchasePlanActivity.this)
                                        .show(getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call,
                                              Throwable t) {

                            new MessageDialog(PurchasePlanActivity.this)
                                    .show(getString(R.string.something_went_wrong));
                            t.printStackTrace();
                            Log.e("PAYMENT", "error: " + t.getLocalizedMessage());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The second server step, reached only after createPayment returned 200. It fetches the
     * PaymentResult that completePurchase stores.
     */
    private void confirmPayment(String accessToken) {

        SavePaymentApi savePaymentApi = RetrofitClient.getClient()
                .create(SavePaymentApi.class);

        savePaymentApi.savePayment(AppConfig.apiKey, accessToken)
                .enqueue(new Callback<PaymentResult>() {

                    @Override
                    public void onResponse(Call<PaymentResult> call,
                                           Response<PaymentResult> response) {

                        // Any status other than 200 leaves the local store unchanged and keeps the
                        // activity open.
                        if (response.code() == 200) {

                            PaymentResult paymentResult = response.body();
                            completePurchase(paymentResult);

                        } else {
                            new MessageDialog(PurchasePlanActivity.this)
                                    .show("Payment info not save to the own server. something went wrong.");
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResult> call,
                                          Throwable t) {
                        new MessageDialog(PurchasePlanActivity.this)
                                .show(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Tries the Viber contact URI first, then the web store page, then the market scheme, each
     * reached only when the one before finds no activity to handle it. If the last one also fails,
     * the exception is not caught here. FLAG_ACTIVITY_NEW_TASK is needed because the caller passes
     * the application context, not an activity.
     */
    public void openViber(Context context, String number) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("viber://contact?number=" + number)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        } catch (ActivityNotFoundException ex) {
            try {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.viber.voip"))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "com.viber.voip"))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onPackageClick(PurchasePackage plan) {
        // The chosen plan is the one paid for; every package opens the same page.
        selectedPlan = plan;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/demopage"));
        startActivity(i);
        // Request code 100 must match the check in onActivityResult, or the confirmation is never
        // read.
        startActivityForResult(new Intent(this, PaymentActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // The extra key is the one the PayPal payment screen puts its confirmation under.
                // A null confirmation is skipped without any message.
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        // toString(4) only adds indentation; handlePayPalResponse parses the text
                        // back into JSON.
                        handlePayPalResponse(confirm.toJSONObject().toString(4));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                    new MessageDialog(this).show("Cancel");
            }
        } else if (resultCode == 2) {
            new MessageDialog(this)
                    .show("Invalid");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate. The later setTheme, chosen by the "dark"
        // flag in the "push" preferences, must come before setContentView to take effect.
        ThemeUtil.applyTheme(this);

        super.onCreate(savedInstanceState);

        darkMode = getSharedPreferences("push",MODE_PRIVATE)
                .getBoolean("dark",false);

        viewModel = new ViewModelProvider(this)
                .get(CatalogViewModel.class);

        setTheme(darkMode?
                R.style.AppThemeDark:
                R.style.AppThemeLight);

        setContentView(R.layout.activity_purchase_plan);

        bindViews();

        // start the PayPal service with the configuration
        Intent intent = new Intent(this, PayPalService.class);
        // The service reads its settings from this extra, so the key must stay as the SDK expects.
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);

        startService(intent);

        PaymentConfig config = viewModel.getConfig()
                .getPaymentConfig();

        // These values come from the view model's config and are read once here. Plans loaded
        // later use this symbol.
        currencySymbol = config.getCurrencySymbol();
        exchangeRate=config.getExchangeRate();

        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        packageList.setHasFixedSize(true);
        packageList.setLayoutManager(new LinearLayoutManager(this));

        loadPlans();

        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/demochannel"));
                startActivity(i);
            }
        });

        viberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with the application context, which is why openViber adds
                // FLAG_ACTIVITY_NEW_TASK to each intent.
                openViber(getApplicationContext(),"959000000000");
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+959000000000", null));
                startActivity(callIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in onCreate, so it does not outlive this activity.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Set on every onStart, each time replacing the previous listener. closeImage is already
        // bound here because onCreate runs first.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
