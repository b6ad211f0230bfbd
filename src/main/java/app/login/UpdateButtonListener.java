/*
 * Closes the update dialog opened by LoginResultObserver and passes the observer's LoginActivity
 * to LoginActivity.gotoPlayStore. The login screen itself is not finished here.
 */
package app.login;

import android.content.DialogInterface;

import com.welvevik.com.ui.login.LoginActivity;

/**
 * @see LoginResultObserver.onChanged
 **/
public final class UpdateButtonListener implements DialogInterface.OnClickListener {
    public final LoginResultObserver host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginActivity.gotoPlayStore(this.host.activity);
    }

    public UpdateButtonListener(LoginResultObserver observer) {
        super();
        this.host = observer;
    }

}
