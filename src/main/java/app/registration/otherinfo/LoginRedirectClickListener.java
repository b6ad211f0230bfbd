/*
 * Handles the OK button of the success dialog shown by ResultObserver. It dismisses the dialog,
 * starts LoginActivity from the observer's fragment, then finishes the hosting activity so it
 * leaves the back stack.
 */
package app.registration.otherinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.welvevik.com.ui.login.LoginActivity;

import app.billpay.exchange.DialogInfo;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    public final ResultObserver observer;

    public LoginRedirectClickListener(ResultObserver resultObserver, DialogInfo dialogInfo) {
        this.observer = resultObserver;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before navigation so it is not left attached to a finishing
        // activity.
        dialogInterface.dismiss();
        Intent intent = new Intent(this.observer.fragment.getContext(), LoginActivity.class);
        this.observer.fragment.startActivity(intent);
        Activity activity = this.observer.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            // A fragment with no activity ends here: LoginActivity has already been started, but
            // this throws instead of finishing.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
