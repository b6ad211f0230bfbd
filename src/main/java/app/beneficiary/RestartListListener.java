/*
 * Handles the OK button of the add-beneficiary alert on the list screen: it closes the alert,
 * finishes the current activity and starts a new BeneficiaryListActivity in its place.
 */
package app.beneficiary;

import android.content.DialogInterface;
import android.content.Intent;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

public final class RestartListListener implements DialogInterface.OnClickListener {
    public final BeneficiaryListDialogObserver owner;

    public RestartListListener(BeneficiaryListDialogObserver observer, ApiResult apiResult, AddBeneficiaryResult addBeneficiaryResult) {
        this.owner = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
        // finish() only schedules the close, so the activity can still launch its replacement
        // right after calling it.
        this.owner.activity.startActivity(new Intent(this.owner.activity, BeneficiaryListActivity.class));
    }
}
