/*
 * Reports the outcome of an add-beneficiary request on the beneficiary list screen as a
 * non-cancelable alert. For status ordinal 0 with an AddBeneficiaryResult payload, it closes the
 * activity's lf dialog and shows the ApiResult message as the title and the payload message as the
 * body. Its OK button runs RestartListListener, which finishes the activity and starts a new
 * BeneficiaryListActivity. For ordinal 1, it shows the result message under a fixed title, with
 * HideProgressListener on OK.
 */
package app.beneficiary;

import androidx.appcompat.app.AlertDialog;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

import welvevik.com.R;

import androidx.lifecycle.Observer;

public final class BeneficiaryListDialogObserver<T> implements Observer<T> {
    public final BeneficiaryListActivity activity;

    public BeneficiaryListDialogObserver(BeneficiaryListActivity activity) {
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
                        // Success data that is not an AddBeneficiaryResult returns without dismissing
                        // lf or showing anything.
                        if (data != null && (data instanceof AddBeneficiaryResult)) {
                            AddBeneficiaryResult addBeneficiaryResult = (AddBeneficiaryResult) data;
                            this.activity.lf.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            // The title comes from the ApiResult itself while the body comes from
                            // the payload, so the two messages can differ.
                            String title = apiResult.message;
                            builder.setTitle(title);
                            builder.setMessage(addBeneficiaryResult.message);
                            builder.setCancelable(false);
                            // The listener stores only this observer, to reach the activity. The
                            // result arguments are passed in but not kept by it.
                            builder.setPositiveButton(this.activity.getString(R.string.ok), new app.beneficiary.RestartListListener(this, apiResult, addBeneficiaryResult));
                            builder.show();
                            return;
                        }
                        // Without this return, an ordinal-0 result with other data would fall into
                        // the next case and show the Alert!! dialog.
                        return;
                    case 1:
                        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this.activity);
                        errorBuilder.setTitle("Alert!!");
                        errorBuilder.setMessage(apiResult.message);
                        errorBuilder.setCancelable(false);
                        // Unlike the success path, lf is dismissed only when OK is pressed, through
                        // HideProgressListener.
                        errorBuilder.setPositiveButton(this.activity.getString(R.string.ok), new app.beneficiary.HideProgressListener(this, apiResult));
                        errorBuilder.show();
                        return;
                }
            }
        }
    }
}
