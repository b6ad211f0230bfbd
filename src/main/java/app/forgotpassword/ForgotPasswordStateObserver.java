/*
 * Switches the ForgotPassword screen between its email input and its OTP input according to a
 * result. On ordinal 1 it shows the message in a snackbar, clears otpSent, shows otpEmail and
 * hides otpNumber and btnResend. On ordinal 0 with a PasswordResetSession it hides otpEmail and
 * shows otpNumber and btnResend. It then starts a 60-second ResendCountDownTimer and stores the
 * session's processId with otpSent set to true. Other results are ignored. Every view is looked up
 * through findCachedView, and a view that is missing throws instead of being skipped.
 */
package app.forgotpassword;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.forgot_password.ForgotPassword;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.common.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordStateObserver<T> implements Observer<T> {
    public final ForgotPassword activity;

    @Override
    public final void onChanged(T t) {
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus resultStatus = result.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 1) {
                    AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.forgotLayout), String.valueOf(result.message));
                    // The flag is cleared before the views change, so it is already false even if
                    // a lookup below throws.
                    this.activity.otpSent = false;
                    TextInputLayout otpEmail = (TextInputLayout) this.activity.findCachedView(ViewIds.otpEmail);
                    // This throws if otpEmail is not found, while the two later lookups throw
                    // through Intrinsics.throwNpe.
                    Intrinsics.checkExpressionValueIsNotNull(otpEmail, "otpEmail");
                    otpEmail.setVisibility(View.VISIBLE);
                    TextInputLayout otpNumber = (TextInputLayout) this.activity.findCachedView(ViewIds.otpNumber);
                    if (otpNumber != null) {
                        otpNumber.setVisibility(View.GONE);
                        MaterialButton btnResend = (MaterialButton) this.activity.findCachedView(ViewIds.btnResend);
                        if (btnResend != null) {
                            btnResend.setVisibility(View.GONE);
                            // getLf() is dismissed only after all three views are updated, so a
                            // missing view leaves it shown.
                            this.activity.getLf().dismiss();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (ordinal == 0) {
                    Object data = result.data;
                    if (data != null) {
                        // Data of another type becomes null here, which skips the whole branch:
                        // the email input stays visible and getLf() is not dismissed.
                        PasswordResetSession session = (PasswordResetSession) (data instanceof PasswordResetSession ? data : null);
                        if (session != null) {
                            TextInputLayout otpEmail = (TextInputLayout) this.activity.findCachedView(ViewIds.otpEmail);
                            Intrinsics.checkExpressionValueIsNotNull(otpEmail, "otpEmail");
                            otpEmail.setVisibility(View.GONE);
                            this.activity.getLf().dismiss();
                            TextInputLayout otpNumber = (TextInputLayout) this.activity.findCachedView(ViewIds.otpNumber);
                            if (otpNumber != null) {
                                otpNumber.setVisibility(View.VISIBLE);
                                MaterialButton btnResend = (MaterialButton) this.activity.findCachedView(ViewIds.btnResend);
                                if (btnResend != null) {
                                    btnResend.setVisibility(View.VISIBLE);
                                    // The timer counts down 60000 ms in 1000 ms ticks, so the
                                    // resend button counts down once a second for a minute before
                                    // it becomes clickable.
                                    new ResendCountDownTimer(this.activity, 60000L, 1000L, 60000L, 1000L).start();
                                    ForgotPassword forgotPassword = this.activity;
                                    String processId = session.processId;
                                    // The timer is already running when this check runs. A null
                                    // processId therefore throws with the OTP input and the
                                    // countdown already shown, and otpSent unchanged.
                                    if (processId != null) {
                                        forgotPassword.processId = processId;
                                        // otpSent is set only after processId is stored, so on
                                        // this path a true otpSent always comes with a non-null
                                        // processId.
                                        forgotPassword.otpSent = true;
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }

    public ForgotPasswordStateObserver(ForgotPassword activity) {
        super();
        this.activity = activity;
    }
}
