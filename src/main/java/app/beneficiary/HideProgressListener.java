package app.beneficiary;

import android.content.DialogInterface;

import app.common.ApiResult;

/**
 * Dismisses the dialog, then dismisses lf on the owner's activity. The result is not kept.
 */
public final class HideProgressListener implements DialogInterface.OnClickListener {
    public final BeneficiaryListDialogObserver owner;

    public HideProgressListener(BeneficiaryListDialogObserver observer, ApiResult apiResult) {
        this.owner = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.lf.dismiss();
    }
}
