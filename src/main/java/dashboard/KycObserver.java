/*
 * Reacts to a KYC result on the dashboard. A success carrying a KycResponse saves its two KYC
 * flags in the private LoginPreferences file and passes the requested flag to the dashboard. An
 * error shows a non-cancelable alert with the result's message and an OK button that only
 * dismisses it. A null result or status, a payload that is not a KycResponse, or any ordinal other
 * than 0 or 1 does nothing.
 */
package dashboard;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ApiResult;
import app.remit.soap.KycResponse;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

public final class KycObserver<T> implements Observer {
    public final Dashboard dashboard;

    public KycObserver(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        if (result != null && result.status != null) {
            // status ordinal 0 carries the response, 1 an error message
            switch (result.status.ordinal()) {
                case 0:
                    Object data = result.data;
                    if (data != null && (data instanceof KycResponse)) {
                        KycResponse kycResponse = (KycResponse) data;
                        // Both keys are written in one edit,
                        // so they are applied together.
                        SharedPreferences.Editor editor = this.dashboard.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit();
                        Intrinsics.checkExpressionValueIsNotNull(editor, "sharedPref.edit()");
                        editor.putString("isKycRequested", kycResponse.isKycRequested);
                        editor.putString("KYC_Completed", kycResponse.kycCompleted);
                        // The dashboard receives the requested flag before apply runs; apply
                        // updates the in-memory preferences at once and writes to disk in the
                        // background, so readers of LoginPreferences see both values as soon as it
                        // returns.
                        this.dashboard.setKycRequested(kycResponse.isKycRequested);
                        editor.apply();
                    }
                    break;
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.dashboard);
                    builder.setTitle("Alert");
                    builder.setMessage(result.message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(this.dashboard.getString(R.string.ok), DismissListener.INSTANCE);
                    builder.show();
                    break;
            }
        }
    }
}
