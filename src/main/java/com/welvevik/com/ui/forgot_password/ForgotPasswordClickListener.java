/*
 * Handles the four click actions of the forgotten-password screen, with the branch chosen by the
 * code passed in and the activity as the target. Reset first sends the email and watches
 * statusData. Once otpSent is true, the same button checks the six-digit code and sends it with
 * processId, watching resultData. Resend repeats the email request, held off for a minute after
 * lastClickTime.
 */
package com.welvevik.com.ui.forgot_password;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.forgotpassword.ForgotPasswordLogObserver;
import app.forgotpassword.ForgotPasswordViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.login.LoginActivity;

import java.util.regex.Pattern;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The code from 0 to 3 picks the branch in onClick; any other value reaches throw null and
     * raises a NullPointerException.
     */
    private final int action;
    private final Object target;

    public ForgotPasswordClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            ((ForgotPassword) this.target).finish();
            ForgotPassword.goBack((ForgotPassword) this.target);
        } else if (action == 1) {
            ((ForgotPassword) this.target).finish();
            ((ForgotPassword) this.target).setIntent(new Intent((ForgotPassword) this.target, LoginActivity.class));
            // getIntent now returns the login intent that was just set, so the login screen starts
            // while this one is finishing.
            ForgotPassword forgotPassword = (ForgotPassword) this.target;
            forgotPassword.startActivity(forgotPassword.getIntent());
        } else if (action == 2) {
            Log.i("ForgotPasswordActivity", String.valueOf(((ForgotPassword) this.target).otpSent));
            // otpSent picks the stage: false sends the email, and true verifies the code.
            if (!((ForgotPassword) this.target).otpSent) {
                if (ForgotPassword.isValidEmail((ForgotPassword) this.target)) {
                    ((ForgotPassword) this.target).getLf().show(((ForgotPassword) this.target).getSupportFragmentManager(), "Forgot");
                    ForgotPasswordViewModel viewModel = ((ForgotPassword) this.target).getForgotPasswordViewModel();
                    TextInputLayout emailField = (TextInputLayout) ((ForgotPassword) this.target)._$_findCachedViewById(ViewIds.otpEmail);
                    EditText emailText = emailField.getEditText();
                    // Email stage: mode "ve" with only the email filled in; the other four
                    // arguments are empty.
                    viewModel.requestForgotPassword(emailText.getText().toString(), "ve", "", "", "", "");
                    ForgotPassword.observeViewModel((ForgotPassword) this.target);
                }
            } else if (((ForgotPassword) this.target).otpSent) {
                ForgotPassword forgotPassword = (ForgotPassword) this.target;
                boolean validOtp = false;
                TextInputLayout otpField = (TextInputLayout) forgotPassword._$_findCachedViewById(ViewIds.otpNumber);
                EditText otpText = otpField.getEditText();
                // An empty field skips the pattern check and goes straight to the error.
                if (otpText.getText().toString().length() != 0) {
                    // The OTP has to be exactly six digits
                    if (Pattern.compile("[0-9]{6}").matcher(otpText.getText().toString()).matches()) {
                        // Reached only when matches() accepts the whole text, so "123456" passes
                        // while "1234567" and "12a456" do not; setting "" clears an earlier error.
                        otpField.setError("");
                        validOtp = true;
                    }
                }
                if (!validOtp) {
                    otpField.setError("Invalid OTP");
                    otpField.requestFocus();
                } else {
                    ((ForgotPassword) this.target).getLf().show(((ForgotPassword) this.target).getSupportFragmentManager(), "Forgot");
                    ForgotPasswordViewModel viewModel = ((ForgotPassword) this.target).getForgotPasswordViewModel();
                    String processId = ((ForgotPassword) this.target).processId;
                    // Verify stage: mode "va" with the stored processId and the typed code;
                    // processId starts as "".
                    viewModel.requestForgotPassword("", "va", processId, otpText.getText().toString(), "", "");
                    Log.i("ForgotPasswordActivity", "Reached Here1");
                    // The result of this step arrives on resultData, not statusData. One observer
                    // takes the results of every later try.
                    if (!forgotPassword.getForgotPasswordViewModel().resultData.hasObservers()) {
                        forgotPassword.getForgotPasswordViewModel().resultData.observe(forgotPassword, new ForgotPasswordLogObserver(forgotPassword));
                    }
                    // The dialog is dismissed right after requestForgotPassword returns, not when
                    // resultData answers.
                    forgotPassword.getLf().dismiss();
                }
            }
        } else if (action == 3) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ForgotPassword forgotPassword = (ForgotPassword) this.target;
            // elapsedRealtime counts milliseconds since boot, so 60000 is one minute: with
            // lastClickTime 10000 and a current time of 50000, the gap of 40000 is too short and
            // the snackbar shows.
            if (elapsedRealtime - forgotPassword.lastClickTime < 60000) {
                AppUtilsKt.showErrorSnackbar(forgotPassword, forgotPassword._$_findCachedViewById(ViewIds.forgotLayout), "Please wait for a minute to Resend");
            } else if (ForgotPassword.isValidEmail(forgotPassword)) {
                ((ForgotPassword) this.target).getForgotPasswordViewModel().requestForgotPassword(((TextInputLayout) forgotPassword._$_findCachedViewById(ViewIds.otpEmail)).getEditText().getText().toString(), "ve", "", "", "", "");
                ForgotPassword.observeViewModel((ForgotPassword) this.target);
            }
        } else {
            throw null;
        }
    }
}
