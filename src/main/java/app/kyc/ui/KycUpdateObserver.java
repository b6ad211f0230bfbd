package app.kyc.ui;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertController;

import app.common.ApiResult;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;

import androidx.lifecycle.Observer;

/**
 * Reacts to the KYC update result; a null result or a null status is ignored.
 */
public final class KycUpdateObserver<T> implements Observer {
    public final KycUpdateActivity activity;

    @Override
    public void onChanged(Object value) {
        ApiResult it = (ApiResult) value;
        if (it != null && it.status != null) {
            switch (it.status) {
                case SUCCESS:
                    Object data = it.data;
                    // Data of any other type ends SUCCESS silently, with no dialog shown.
                    if (data != null && data instanceof SuccessMessage) {
                        SuccessMessage response = (SuccessMessage) data;
                        // The loading fragment is closed here only when t() holds; the FAILED
                        // branch closes it unconditionally.
                        if (KycUpdateActivity.getLoadingFragment(this.activity).t()) {
                            KycUpdateActivity.getLoadingFragment(this.activity).a(false, false);
                        }

                        // Records the request as "y" in LoginPreferences (mode 0, private);
                        // apply() writes in the background.
                        SharedPreferences sharedPref = this.activity.getSharedPreferences("LoginPreferences", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("isKycRequested", "y");
                        editor.apply();
                        l.b.k.g.a builder = new l.b.k.g.a(this.activity);
                        AlertController.b_2 params = builder.a;
                        params.f = "Success";
                        params.h = response.message;
                        params.m = false;
                        // OK on success goes to the dashboard, while OK after FAILED just finishes
                        // this screen.
                        builder.b(this.activity.getString(R.string.ok), new DashboardRedirectListener(this, response));
                        builder.b();
                    }
                    break;
                case FAILED:
                    KycUpdateActivity.getLoadingFragment(this.activity).a(false, false);
                    l.b.k.g.a failureBuilder = new l.b.k.g.a(this.activity);
                    AlertController.b_2 failureParams = failureBuilder.a;
                    failureParams.f = "Alert";
                    failureParams.h = it.message;
                    failureParams.m = false;
                    failureBuilder.b(this.activity.getString(R.string.ok), new FinishOnClickListener(this, it));
                    failureBuilder.b();
                    break;
                default:
                    break;
            }
        }
    }

    public KycUpdateObserver(KycUpdateActivity activity) {
        this.activity = activity;
    }
}
