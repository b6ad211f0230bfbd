/*
 * Handles a forgot-password result on the ForgotPassword screen. For ordinal 0 with a
 * PasswordResetSession as data, it dismisses getLf() and opens ConfirmPasswordActivity carrying
 * the session's process id, customer id and email. For ordinal 0 with other data, and for ordinal
 * 1, it dismisses getLf() and shows the message in an error snackbar on forgotLayout. A null
 * result is only logged, and a null status or any other ordinal changes nothing.
 */
package app.forgotpassword;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.welvevik.com.ui.forgot_password.ConfirmPasswordActivity;
import com.welvevik.com.ui.forgot_password.ForgotPassword;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.common.ApiResult;

public final class ForgotPasswordLogObserver<T> implements Observer<T> {
    public final ForgotPassword activity;

    @Override
    public final void onChanged(T t) {
        Log.i("ForgotPasswordActivity", "Reached Here");
        ApiResult result = (ApiResult) t;
        if (result != null) {
            Log.i("ForgotPasswordActivity", String.valueOf(result.data));
            ApiResult.ResultStatus resultStatus = result.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    Log.i("ForgotPasswordActivity", String.valueOf(result.data));
                    Object data = result.data;
                    if (data instanceof PasswordResetSession) {
                        PasswordResetSession session = (PasswordResetSession) data;
                        Log.i("ForgotPasswordActivity", session.toString());
                        Intent intent = new Intent(this.activity, ConfirmPasswordActivity.class);
                        // The extra keys "ProcessId", "customerId" and "Email" are case-sensitive,
                        // so the receiving activity must read these exact spellings.
                        intent.putExtra("ProcessId", session.processId);
                        intent.putExtra("customerId", session.customerId);
                        intent.putExtra("Email", session.email);
                        this.activity.getLf().dismiss();
                        // ForgotPassword is not finished, so it stays beneath the new screen on
                        // the back stack.
                        this.activity.startActivity(intent);
                    } else {
                        this.activity.getLf().dismiss();
                        // String.valueOf turns a null message into the text "null" rather than
                        // failing.
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.forgotLayout), String.valueOf(result.message));
                    }
                } else if (ordinal == 1) {
                    this.activity.getLf().dismiss();
                    AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.forgotLayout), String.valueOf(result.message));
                }
            }
        }
    }

    public ForgotPasswordLogObserver(ForgotPassword activity) {
        super();
        this.activity = activity;
    }
}
