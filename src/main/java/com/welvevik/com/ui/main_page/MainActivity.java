/*
 * onCreate creates two view models, attaches observers to their LiveData, wires the three buttons,
 * and then sends two SOAP calls on the network executor: CheckAppVersion and GetBranchInfo. Each
 * call shows its own progress dialog first. The version answer reaches UpdateCheckObserver, which
 * holds versionLoader, and the branch answer reaches ExchangeStateObserver. A failed branch answer
 * also opens a retry dialog whose Retry goes back through retry to loadRate, so the lookup can run
 * any number of times. showUpdateDialog is static and takes the activity and the loader as
 * arguments.
 */
package com.welvevik.com.ui.main_page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import app.common.ApiResult;
import app.exchange.model.BranchInfoTask;
import app.exchange.model.ExchangeRateViewModel;
import app.exchange.ui.DismissClickListener;
import app.exchange.ui.ExchangeStateObserver;
import app.exchange.ui.RetryClickListener;
import app.exchange.ui.UpdateCheckObserver;
import app.net.exchange.ExchangeRequestTask;
import app.net.exchange.VersionCheckViewModel;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;
import app.network.concurrent.AppExecutors;
import app.ui.progress.ProgressDialogFragment;
import com.welvevik.com.ui.login.LoginActivity;

import org.ksoap2.serialization.SoapObject;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;
import welvevik.com.ui.registration.SenderCountryActivity;

/**
 * The landing screen: checks for a newer app version, shows today's rate for a transfer to the
 * Philippines, and leads to log in and registration.
 */
public final class MainActivity extends AppCompatActivity {
    public ExchangeRateViewModel exchangeViewModel;
    public VersionCheckViewModel versionViewModel;
    // Shown while the rate is looked up; ExchangeStateObserver and ExchangeRateObserver close it.
    public ProgressDialogFragment lf;
    /**
     * Handed to UpdateCheckObserver. It is kept apart from lf so the two lookups open and close
     * their dialogs independently.
     */
    private ProgressDialogFragment versionLoader;
    // The rate line is the quote for one unit sent by bank transfer.
    public String transferAmount = "1";
    public String paymentType = "Bank Transfer";
    public String calcBy = "c";
    public String paymentMethodId = "onlinebank";
    public String customerSno = "";
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()));
        exchangeViewModel = provider.get(ExchangeRateViewModel.class);
        versionViewModel = provider.get(VersionCheckViewModel.class);
        lf = new ProgressDialogFragment();
        versionLoader = new ProgressDialogFragment();
        // Observers are attached before the requests at the end of onCreate are sent.
        versionViewModel.results.observe(this, new UpdateCheckObserver<>(this, versionLoader));
        ExchangeStateObserver<Object> branchObserver = new ExchangeStateObserver<>(this);
        // Wraps ExchangeStateObserver so every answer reaches it first. Only a non-null FAILED
        // result then adds the retry dialog, and each failure opens a new one.
        exchangeViewModel.branchResult.observe(this, result -> {
            branchObserver.onChanged(result);
            if (result != null && result.status == ApiResult.ResultStatus.FAILED) {
                showRetryDialog();
            }
        });
        findCachedViewById(R.id.btn_logIn).setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        findCachedViewById(R.id.btn_register).setOnClickListener(view -> startActivity(new Intent(this, SenderCountryActivity.class)));
        // Rates before log in: the visitor picks the sending country, and Send Money stays for customers.
        findCachedViewById(R.id.btn_check_rate).setOnClickListener(view -> startActivity(new Intent(this, ExchangeRateMultiCountryActivity.class).putExtra("From", "Outside")));
        checkVersion();
        loadRate();
    }

    /**
     * Works like LoginActivity's cache: the first lookup of an id goes to findViewById and later
     * ones come from the map. A null result is searched again.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public ProgressDialogFragment getLoader() {
        return lf;
    }

    private void checkVersion() {
        String version;
        // If this package's own info can't be read, an empty version is sent and hashed.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // Shown before the task is queued, so the dialog is up before any answer can arrive.
        versionLoader.show(getSupportFragmentManager(), "version");
        SoapObject request = new SoapObject(ServiceConfig.getServiceName(), "CheckAppVersion");
        request.addProperty("AGENT_CODE", "YOUR_AGENT_CODE");
        request.addProperty("USER_ID", "YOUR_USER_ID");
        request.addProperty("Platform", "Android");
        request.addProperty("Version", version);
        // The signature hashes the agent code, user id, platform and version in the order they are
        // added, then the key. A property changed above must change here in the same position.
        request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", "Android", version, "YOUR_SIGNATURE_KEY"));
        // The SOAP call runs on the network executor, off the main thread. ExchangeRequestTask is
        // given versionViewModel and the method name.
        AppExecutors.getInstance().networkExecutor.execute(new ExchangeRequestTask(versionViewModel, request, "CheckAppVersion"));
    }

    // The branch of the sending agent comes first; ExchangeStateObserver then asks for its rate.
    private void loadRate() {
        lf.show(getSupportFragmentManager(), "rate");
        SoapObject request = new SoapObject(ServiceConfig.getServiceName(), "GetBranchInfo");
        request.addProperty("AGENT_CODE", "YOUR_AGENT_CODE");
        request.addProperty("USER_ID", "YOUR_USER_ID");
        request.addProperty("Payout_Country", ServiceConfig.getCountry());
        // Here the hash covers the agent code, user id and payout country, then the key, matching
        // the properties above.
        request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated("YOUR_AGENT_CODE", "YOUR_USER_ID", ServiceConfig.getCountry(), "YOUR_SIGNATURE_KEY"));
        AppExecutors.getInstance().networkExecutor.execute(new BranchInfoTask(exchangeViewModel, request, "GetBranchInfo"));
    }

    /**
     * Retry hands this activity to RetryClickListener; Close uses the shared DismissClickListener.
     */
    private void showRetryDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Rate unavailable")
                .setMessage("Today's rate could not be loaded.")
                .setPositiveButton("Retry", new RetryClickListener(this))
                .setNegativeButton("Close", DismissClickListener.instance)
                .show();
    }

    /**
     * Static so that a listener holding only the activity can restart the private loadRate, which
     * shows lf again before resending.
     */
    public static void retry(MainActivity activity) {
        activity.loadRate();
    }

    /**
     * Offers the store page of the app. A mandatory update ("Y" or "true") can't be put off: the
     * dialog can't be cancelled and the app closes once the store is opened.
     */
    public static void showUpdateDialog(MainActivity activity, String title, String message, String mandatory, ProgressDialogFragment loader) {
        // The progress dialog closes before the choice is shown.
        loader.dismiss();
        // Case is ignored: "y" or "TRUE" forces the update, while "N", "" or null leave it
        // optional.
        boolean forced = "Y".equalsIgnoreCase(mandatory) || "true".equalsIgnoreCase(mandatory);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("Update", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    if (forced) {
                        // After a forced update this activity closes instead of staying behind the
                        // store page.
                        activity.finish();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("Later", DismissClickListener.instance);
        }
        builder.show();
    }
}
