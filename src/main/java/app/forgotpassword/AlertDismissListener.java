/*
 * Handles the only button of the non-cancelable "Alert!!" dialog that ConfirmPasswordObserver
 * shows. It closes the dialog, brings LoginActivity forward with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes the observer's confirm-password screen.
 */
package app.forgotpassword;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvevik.com.ui.login.LoginActivity;

import app.common.ApiResult;

/**
 * @see ConfirmPasswordObserver.onChanged
 **/
public final class AlertDismissListener implements DialogInterface.OnClickListener {
    public final ConfirmPasswordObserver host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.host.activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.host.activity.startActivity(intent);
        // Finishing here keeps the confirm screen off the back stack, so back does not return to
        // it.
        this.host.activity.finish();
    }

    public AlertDismissListener(ConfirmPasswordObserver observer, ApiResult result) {
        super();
        this.host = observer;
    }

}
