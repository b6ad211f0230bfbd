package app.beneficiary;

import android.content.DialogInterface;

import app.common.ApiResult;

/**
 * Dismisses lf on the owner's activity, finishes it, then dismisses the dialog. The result is not
 * kept.
 */
public final class ListFinishListener implements DialogInterface.OnClickListener {
    public final BeneficiaryListObserver owner;

    public ListFinishListener(BeneficiaryListObserver observer, ApiResult apiResult) {
        this.owner = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.lf.dismiss();
        this.owner.activity.finish();
        dialog.dismiss();
    }
}
