/*
 * Handles the only button of the non-cancelable "Success!!" dialog that ConfirmPasswordObserver
 * shows. It does exactly what AlertDismissListener does, so success and failure both end on the
 * login screen with the confirm screen finished.
 */
package app.forgotpassword;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvevik.com.ui.login.LoginActivity;

import app.common.ApiResult;

/**
 * @see ConfirmPasswordObserver.onChanged
 **/
public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public final ConfirmPasswordObserver host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.host.activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.host.activity.startActivity(intent);
        this.host.activity.finish();
    }

    public ConfirmDismissListener(ConfirmPasswordObserver observer, ApiResult result) {
        super();
        this.host = observer;
    }

}
