/*
 * Reacts to the result of submitting a beneficiary for BankInfoFragment. A success whose data is
 * an AddBeneficiaryResult opens BeneficiarySuccessActivity with the receiver's first and last name
 * as extras and finishes the current activity. An error status shows a non-cancelable alert with
 * the result's message and an OK button that only dismisses it. Null results, null statuses and
 * any other status are ignored.
 */
package app.beneficiary.bankinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiarySuccessActivity;

import welvevik.com.R;

/**
 * Registered as a raw Observer, so onChanged receives Object and casts it; a value that is not an
 * ApiResult throws ClassCastException.
 */
public final class BeneficiaryResultObserver<T> implements Observer {
    public final BankInfoFragment fragment;

    public BeneficiaryResultObserver(BankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                // Ordinal 0 carries the data, ordinal 1 an error message.
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    // Ordinals above 1 fall through with no effect.
                    if (ordinal == 1) {
                        Context context = fragment
                                .getContext();
                        // getContext is null once the fragment is detached; then no alert is
                        // shown.
                        if (context != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Alert!!");
                            builder.setMessage(result.message);
                            builder.setCancelable(false);
                            builder.setPositiveButton(fragment
                                            .getString(R.string.ok), DismissListener.dismissListener);
                            builder.show();
                        }
                    }
                } else {
                    Object data = result.data;
                    // Successful data of any other type is ignored.
                    if (data != null && data instanceof AddBeneficiaryResult) {
                        Intent intent = new Intent(fragment
                                .getActivity(), BeneficiarySuccessActivity.class);
                        intent.putExtra("Receiver_Firstname", (
                                (AddBeneficiaryResult) data).firstName);
                        intent.putExtra("Receiver_Lastname", (
                                (AddBeneficiaryResult) data).lastName);
                        fragment
                                .startActivity(intent);
                        Activity activity = fragment
                                .getActivity();

                        // Finishing after starting the success screen takes the current activity
                        // off the back stack, so Back from the success screen does not return
                        // here.
                        activity.finish();
                    }
                }
            }
        }
    }
}
