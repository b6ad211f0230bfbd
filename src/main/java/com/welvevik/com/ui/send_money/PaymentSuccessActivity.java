/*
 * Shows the receipt screen after a money transfer. onCreate shows a progress dialog and reads the
 * customer's first name from LoginPreferences and four string extras from the intent. It writes
 * the reference number, the currency-prefixed total and two HTML messages into the layout. It then
 * dismisses the dialog, attaches PaymentClickListener to three buttons and logs a Firebase
 * Analytics event. The cross and back-to-home buttons both end in pay, which closes the screen and
 * opens Dashboard.
 */
package com.welvevik.com.ui.send_money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;
import app.ui.progress.ProgressDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

public final class PaymentSuccessActivity extends AppCompatActivity {

    public HashMap viewCache;

    /**
     * Loading dialog shown while the screen is being set up.
     */
    public ProgressDialogFragment lf;

    /**
     * Holds the first name of the logged-in customer.
     */
    public String fname = "";

    /**
     * This and the next two fields are overwritten in onCreate by getStringExtra, which gives null
     * when an extra is missing.
     */
    public String transno = "";

    public String totalPay = "";

    public String receiver = "";

    public String sendercountryCurrency = "";

    // Lets the click listener reach the private pay method.
    public static final void onPayClicked(PaymentSuccessActivity activity, View view) {
        activity.pay(view);
    }

    /**
     * Shared by actions 1 and 2 of PaymentClickListener: closes this screen, then opens Dashboard.
     */
    private void pay(View view) {
        this.finish();
        this.startActivity(new Intent(this, Dashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_send_money_success);
        // The grey status bar is applied only on exactly API 21.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
        lf = new ProgressDialogFragment();
        // Added under the tag "PaymentSuccess" and dismissed later in this same method once the
        // texts are set.
        lf.show(this.getSupportFragmentManager(), "PaymentSuccess");
        fname = this.getSharedPreferences("LoginPreferences", MODE_PRIVATE)
                .getString("CustomerFirstName", "");
        transno = this.getIntent().getStringExtra("Tranno");
        totalPay = this.getIntent().getStringExtra("TotalPay");
        receiver = this.getIntent().getStringExtra("ReceiverName");
        sendercountryCurrency = this.getIntent().getStringExtra("SenderCountryCurrency");
        TextView txt_transNo = (TextView) findCachedView(ViewIds.txt_referenceId);
        txt_transNo.setText(transno);
        // Currency code and amount are joined with one space, e.g. "AED" and "500.00" give "AED
        // 500.00"; a missing extra shows as the text null.
        String total = sendercountryCurrency + " " + totalPay;
        TextView txt_total = (TextView) findCachedView(ViewIds.txt_total_to_pay);
        txt_total.setText(total);

        TextView txt_Congrats = (TextView) findCachedView(ViewIds.txt_congratsMsg);
        Spanned html;
        // The flag-taking fromHtml overload exists from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(String.format(getString(R.string.send_money_success), fname), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(String.format(getString(R.string.send_money_success), fname));
        }
        txt_Congrats.setText(html);

        TextView txt_successMessage = (TextView) findCachedView(ViewIds.txt_successMsg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The format string gets two arguments in order: the fixed country "Philippines" and
            // the receiver name from the intent.
            html = Html.fromHtml(String.format(getString(R.string.send_success_msg), "Philippines", receiver), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(String.format(getString(R.string.send_success_msg), "Philippines", receiver));
        }
        txt_successMessage.setText(html);

        lf.dismiss();

        MaterialButton remitAgainButton = (MaterialButton) findCachedView(ViewIds.btn_remit_again);
        // Action numbers match PaymentClickListener.onClick: 0 restarts the send-money flow, 1 and
        // 2 go to the dashboard.
        remitAgainButton.setOnClickListener(new PaymentClickListener(0, this));
        ImageView crossBackButton = (ImageView) findCachedView(ViewIds.btn_cross_back);
        crossBackButton.setOnClickListener(new PaymentClickListener(1, this));
        MaterialButton backToHomeButton = (MaterialButton) findCachedView(ViewIds.btn_back_to_home);
        backToHomeButton.setOnClickListener(new PaymentClickListener(2, this));

        // Analytics: money sent by bank transfer
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Item id, content type and event name all use the same string; only the item name
        // differs.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "send_money_bank_transfer");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Send Money Bank Transfer");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "send_money_bank_transfer");
        firebaseAnalytics.logEvent("send_money_bank_transfer", params);
    }

    // Looks up a view by id, caching it after the first lookup.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id absent from the layout is looked up again each
        // time.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
