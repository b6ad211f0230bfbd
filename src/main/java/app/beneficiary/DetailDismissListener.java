/*
 * Handles the OK button of the add-beneficiary success alert: it closes the alert, then calls
 * BeneficiaryDetailActivity.goBack on the observer's activity. The AddBeneficiaryResult argument
 * is accepted but not stored.
 */
package app.beneficiary;

import android.content.DialogInterface;

import app.beneficiary.network.AddBeneficiaryResult;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryDetailActivity;

public final class DetailDismissListener implements DialogInterface.OnClickListener {
    public final BeneficiaryDetailResultObserver owner;

    public DetailDismissListener(BeneficiaryDetailResultObserver observer, AddBeneficiaryResult addBeneficiaryResult) {
        this.owner = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BeneficiaryDetailActivity.goBack(this.owner.activity);
    }
}
