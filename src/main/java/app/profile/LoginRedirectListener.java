/*
 * Dialog button listener that sends the user from ChangePasswordActivity back to LoginActivity: a
 * click dismisses the dialog, starts LoginActivity in a fresh task and then finishes the outer
 * activity.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvevik.com.ui.login.LoginActivity;
import com.welvevik.com.ui.profile.ChangePasswordActivity;

import app.common.ApiResult;

public final class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final ChangePasswordActivity outer;

    public LoginRedirectListener(ChangePasswordActivity outer, ApiResult apiResult) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.outer, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK;
        // together they clear the existing task, so LoginActivity becomes its root and Back cannot
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.outer.startActivity(intent);
        this.outer.finish();
    }
}
