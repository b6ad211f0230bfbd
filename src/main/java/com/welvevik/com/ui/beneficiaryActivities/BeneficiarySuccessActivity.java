package com.welvevik.com.ui.beneficiaryActivities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import welvevik.com.R;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014\u00a8\u0006\u0007", d2 = {"Lcom/welvevik/com/ui/beneficiaryActivities/BeneficiarySuccessActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, mv = {1, 1, 16})
public final class BeneficiarySuccessActivity extends AppCompatActivity {
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_success);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
        String greeting = "Hi " + getSharedPreferences("LoginPreferences", MODE_PRIVATE).getString("CustomerFirstName", "")
                + ", Congratulations!";
        String receiverFirstName = getIntent().getStringExtra("Receiver_Firstname");
        getIntent().getStringExtra("Receiver_Lastname");
        ((TextView) findCachedViewById(R.id.congrats)).setText(greeting);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView view = (TextView) findCachedViewById(R.id.center_msg);
            String format = getString(R.string.beneficiary_success_text);
            String message = String.format(format, receiverFirstName);
            view.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            TextView view = (TextView) findCachedViewById(R.id.center_msg);
            String format = getString(R.string.beneficiary_success_text);
            String message = String.format(format, receiverFirstName);
            view.setText(Html.fromHtml(message));
        }
        ((ImageView) findCachedViewById(R.id.btn_back)).setOnClickListener(new SuccessNavClickListener(0, this));
        ((TextView) findCachedViewById(R.id.back_to_benef_list)).setOnClickListener(new SuccessNavClickListener(1, this));
        ((MaterialButton) findCachedViewById(R.id.btn_create_benef_again))
                .setOnClickListener(new SuccessNavClickListener(2, this));
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
