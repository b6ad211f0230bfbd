/*
 * Handles OK on the failure dialog by dismissing it and closing the activity that showed it, so
 * the user is returned to the previous screen.
 */
package app.kyc.ui;

import android.content.DialogInterface;

import app.common.ApiResult;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final KycUpdateObserver host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
    }

    public FinishOnClickListener(KycUpdateObserver host, ApiResult it) {
        this.host = host;
    }
}
