/*
 * Handles an ApiResult from LiveData on the beneficiary detail screen. For status ordinal 0 with
 * an AddBeneficiaryResult payload, it closes the activity's loading dialog and shows a
 * non-cancelable alert with the payload message. That alert's OK button runs
 * DetailDismissListener, which sends the activity back. For ordinal 1, it closes the loading
 * dialog and shows the result message in an error snackbar anchored on the details layout. A null
 * result, a null status or any other ordinal does nothing.
 */
package app.beneficiary;

import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryDetailActivity;

import welvevik.com.R;

import androidx.lifecycle.Observer;

public final class BeneficiaryDetailResultObserver<T> implements Observer<T> {
    public final BeneficiaryDetailActivity activity;

    public BeneficiaryDetailResultObserver(BeneficiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        ApiResult apiResult = (ApiResult) value;
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is success, 1 is error
                switch (resultStatus.ordinal()) {
                    case 0:
                        Object data = apiResult.data;
                        if (data != null && (data instanceof AddBeneficiaryResult)) {
                            AddBeneficiaryResult addBeneficiaryResult = (AddBeneficiaryResult) data;
                            this.activity.loadingDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setTitle("Congratulation!");
                            builder.setMessage(addBeneficiaryResult.message);
                            builder.setCancelable(false);
                            // The listener keeps this observer so that, when pressed, it can reach
                            // the activity.
                            builder.setPositiveButton(this.activity.getString(R.string.ok), new app.beneficiary.DetailDismissListener(this, addBeneficiaryResult));
                            builder.show();
                        }
                        // Every ordinal-0 result reaches this line, so the loading dialog also
                        // closes when the payload is missing or of another type.
                        this.activity.loadingDialog.dismiss();
                        return;
                    case 1:
                        this.activity.loadingDialog.dismiss();
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        AppUtilsKt.showErrorSnackbar(this.activity, (LinearLayout) this.activity.findCachedView(ViewIds.beneficiaryDetails), String.valueOf(apiResult.message));
                        return;
                }
            }
        }
    }
}
