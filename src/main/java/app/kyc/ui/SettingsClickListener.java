/*
 * Handles the permission dialog's Settings button: it closes the dialog first, then starts the
 * system settings screen for this app's own package.
 */
package app.kyc.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import welvevik.com.ui.kycVerification.KycUpdateActivity;

/**
 * "Settings" button of the permission dialog: opens this app's settings page, where the camera and
 * storage permissions can be granted.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final KycUpdateActivity activity;

    public SettingsClickListener(KycUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_APPLICATION_DETAILS_SETTINGS reads the package: URI set below to know which app's
        // page to open.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
