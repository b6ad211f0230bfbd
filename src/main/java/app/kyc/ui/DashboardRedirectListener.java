/*
 * Handles OK on the success dialog by sending the user to the dashboard as a fresh task and
 * closing the activity that is showing the dialog.
 */
package app.kyc.ui;

import android.content.DialogInterface;
import android.content.Intent;

import welvevik.com.ui.mainPage.Dashboard;

public final class DashboardRedirectListener implements DialogInterface.OnClickListener {
    public final KycUpdateObserver host;

    public DashboardRedirectListener(KycUpdateObserver host, SuccessMessage message) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Replaces the activity's intent with one aimed at the dashboard; the clear-top and
        // clear-task flags remove the existing back stack.
        host.activity.setIntent(new Intent(host.activity, Dashboard.class));
        host.activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The activity is finished before the dashboard starts, and its intent can still be read
        // afterwards.
        host.activity.finish();
        host.activity.startActivity(host.activity.getIntent());
    }
}
