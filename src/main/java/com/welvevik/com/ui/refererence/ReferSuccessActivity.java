/*
 * Shows the confirmation screen after a referral is submitted. onCreate reads the "success"
 * parcelable and the "name" string from the launching intent and logs the response. It builds two
 * HTML messages: one with the customer's first name from the LoginPreferences store, one with the
 * referred name. It then attaches ReferClickListener to three buttons with actions 0, 1 and 2.
 * Views are fetched through findCachedView, which keeps each findViewById result in viewCache, and
 * navigate, reached through action 1, closes the screen and calls
 * ServiceFeeObserver.notifyObservers.
 */
package com.welvevik.com.ui.refererence;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;
import app.referral.model.ReferResponse;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import welvevik.com.R;

public final class ReferSuccessActivity extends AppCompatActivity {
    /**
     * Created lazily by findCachedView; keys are boxed view ids and values are the matching views.
     */
    public HashMap viewCache;

    /**
     * Placeholder with empty fields until onCreate replaces it with the intent's "success" extra.
     */
    public ReferResponse success = new ReferResponse("", "");

    public String name = "";

    public final void navigate(View view) {
        finish();
        ServiceFeeObserver.notifyObservers();
    }

    // Looks up a view by id, caching it after the first lookup.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A cached null counts as a miss, so an id not found in the layout is searched for again
        // on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_referal_success);
        // Tints the status bar grey only when the device runs exactly API 21; other versions keep
        // the theme colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }

        Intent intent = this.getIntent();
        this.success = intent.getParcelableExtra("success");
        this.name = intent.getStringExtra("name");
        Log.i("success", this.success.toString());

        SharedPreferences prefs = this.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        String firstName = prefs.getString("CustomerFirstName", "");
        String lastName = prefs.getString("CustomerLastName", "");
        Spanned html;
        // The fromHtml overload that takes flags exists from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(String.format(getString(R.string.beneficiary_success), firstName), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(String.format(getString(R.string.beneficiary_success), firstName));
        }

        TextView messageView = (TextView) this.findCachedView(ViewIds.strsuccess1);
        messageView.setText(html);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(String.format(getString(R.string.referal_success_msg), this.name), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(String.format(getString(R.string.referal_success_msg), this.name));
        }

        messageView = (TextView) this.findCachedView(ViewIds.strsuccess2);
        messageView.setText(html);

        ImageView backButton = (ImageView) findCachedView(ViewIds.btn_back);
        // The numbers match the cases of ReferClickListener.onClick: 0 is the back image, 1 the
        // return button, 2 the refer-more button.
        backButton.setOnClickListener(new ReferClickListener(0, this));
        MaterialButton returnButton = (MaterialButton) findCachedView(ViewIds.btn_refer_back);
        returnButton.setOnClickListener(new ReferClickListener(1, this));
        MaterialButton referMoreButton = (MaterialButton) findCachedView(ViewIds.btn_refer_more);
        referMoreButton.setOnClickListener(new ReferClickListener(2, this));

    }

}
