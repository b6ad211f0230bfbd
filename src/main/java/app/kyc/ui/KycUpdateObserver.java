/*
 * Reacts to the result of the document upload. It closes the loading fragment and then shows a
 * dialog that cannot be cancelled. On success it records in the login preferences that KYC was
 * requested, and OK sends the user to the dashboard. On failure it shows the error message, and OK
 * closes the activity. The activity reference is shared with the two dialog listeners, which act
 * on it.
 */
package app.kyc.ui;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.common.ApiResult;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;

import androidx.lifecycle.Observer;

public final class KycUpdateObserver<T> implements Observer {
    public final KycUpdateActivity activity;

    @Override
    public void onChanged(Object value) {
        ApiResult it = (ApiResult) value;
        // A null result or a result without a status is ignored, and so is any status other than
        // SUCCESS or FAILED.
        if (it != null && it.status != null) {
            switch (it.status) {
                case SUCCESS:
                    Object data = it.data;
                    // A SUCCESS whose data is not a SuccessMessage does nothing, so the loading
                    // fragment stays open.
                    if (data != null && data instanceof SuccessMessage) {
                        SuccessMessage response = (SuccessMessage) data;
                        // The loading fragment is closed here only when isAdded() holds; the FAILED
                        // branch closes it unconditionally.
                        if (KycUpdateActivity.getLoadingFragment(this.activity).isAdded()) {
                            KycUpdateActivity.getLoadingFragment(this.activity).dismiss();
                        }

                        // Mode 0 is private mode. The "y" flag stored here tells other screens
                        // that a KYC request has already been sent.
                        SharedPreferences sharedPref = this.activity.getSharedPreferences("LoginPreferences", 0);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("isKycRequested", "y");
                        // apply() writes the change asynchronously, so the dialog appears without
                        // waiting for the disk.
                        editor.apply();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle("Success");
                        builder.setMessage(response.message);
                        // The dialog cannot be dismissed by tapping outside it, so the OK button
                        // is the only way to continue.
                        builder.setCancelable(false);
                        builder.setPositiveButton(this.activity.getString(R.string.ok), new DashboardRedirectListener(this, response));
                        builder.show();
                    }
                    break;
                case FAILED:
                    KycUpdateActivity.getLoadingFragment(this.activity).dismiss();
                    AlertDialog.Builder failureBuilder = new AlertDialog.Builder(this.activity);
                    failureBuilder.setTitle("Alert");
                    failureBuilder.setMessage(it.message);
                    failureBuilder.setCancelable(false);
                    // The failure listener only finishes the activity, so the user leaves this
                    // screen after reading the error.
                    failureBuilder.setPositiveButton(this.activity.getString(R.string.ok), new FinishOnClickListener(this, it));
                    failureBuilder.show();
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
