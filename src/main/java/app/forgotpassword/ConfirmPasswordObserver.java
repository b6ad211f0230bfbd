/*
 * Reacts to the result of the confirm-password request in ConfirmPasswordActivity. A null result
 * or a null status is ignored. Ordinal 0 and ordinal 1 of ApiResult.ResultStatus each dismiss
 * getLf() and open a non-cancelable dialog with the server message, titled "Success!!" or
 * "Alert!!". Any other status leaves the screen unchanged. The button of either dialog returns to
 * LoginActivity through ConfirmDismissListener or AlertDismissListener.
 */
package app.forgotpassword;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.welvevik.com.ui.forgot_password.ConfirmPasswordActivity;

import welvevik.com.R;

import app.common.ApiResult;

public final class ConfirmPasswordObserver<T> implements Observer<T> {
    public final ConfirmPasswordActivity activity;

    @Override
    public final void onChanged(T t) {
        // The cast is checked at runtime against ApiResult, so a value of any other type fails
        // here with ClassCastException.
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus resultStatus = result.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    AlertDialog.Builder alertDialog;
                    ConfirmPasswordActivity confirmActivity = this.activity;
                    confirmActivity.getLf().dismiss();
                    alertDialog = new AlertDialog.Builder(confirmActivity);
                    alertDialog.setTitle("Success!!");
                    alertDialog.setMessage(result.message);
                    // Because the dialog is not cancelable, back or a tap outside cannot close it.
                    // Only the button can, and the button always leads to the login screen.
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(this.activity.getString(R.string.ok), new ConfirmDismissListener(this, result));
                    alertDialog.show();
                } else if (ordinal == 1) {
                    AlertDialog.Builder alertDialog;
                    this.activity.getLf().dismiss();
                    ConfirmPasswordActivity confirmActivity = this.activity;
                    alertDialog = new AlertDialog.Builder(confirmActivity);
                    alertDialog.setTitle("Alert!!");
                    alertDialog.setMessage(result.message);
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(this.activity.getString(R.string.ok), new AlertDismissListener(this, result));
                    alertDialog.show();
                }
            }
        }
    }

    public ConfirmPasswordObserver(ConfirmPasswordActivity activity) {
        super();
        this.activity = activity;
    }
}
