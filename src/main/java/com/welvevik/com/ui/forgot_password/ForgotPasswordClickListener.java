package com.welvevik.com.ui.forgot_password;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.forgotpassword.ForgotPasswordLogObserver;
import app.forgotpassword.ForgotPasswordViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.login.LoginActivity;

import java.util.regex.Pattern;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

/**
 * One listener class serves four buttons. The action picks the behaviour, and every branch casts
 * the target to ForgotPassword.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    private final int action;
    private final Object target;

    public ForgotPasswordClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        if (i2 == 0) {
            ((ForgotPassword) this.target).finish();
            // Goes back after finish() has already been requested.
            ForgotPassword.goBack((ForgotPassword) this.target);
        } else if (i2 == 1) {
            ((ForgotPassword) this.target).finish();
            ((ForgotPassword) this.target).setIntent(new Intent((ForgotPassword) this.target, LoginActivity.class));
            // The login intent is stored on the activity with setIntent and then read back to
            // start the login screen.
            ForgotPassword forgotPassword = (ForgotPassword) this.target;
            forgotPassword.startActivity(forgotPassword.getIntent());
        } else if (i2 == 2) {
            Log.i("ForgotPasswordActivity", String.valueOf(((ForgotPassword) this.target).otpSent));
            // The first press sends the email. Once otpSent is true, the same button submits the
            // OTP instead.
            if (!((ForgotPassword) this.target).otpSent) {
                if (ForgotPassword.access$isValidEmail((ForgotPassword) this.target)) {
                    ((ForgotPassword) this.target).getLf().show(((ForgotPassword) this.target).getSupportFragmentManager(), "Forgot");
                    ForgotPasswordViewModel access$getForgotPasswordViewModel$p = ((ForgotPassword) this.target).getForgotPasswordViewModel();
                    TextInputLayout textInputLayout = (TextInputLayout) ((ForgotPassword) this.target)._$_findCachedViewById(ViewIds.otpEmail);
                    EditText editText = textInputLayout.getEditText();
                    // Step "ve" carries only the email. The other four arguments are empty.
                    access$getForgotPasswordViewModel$p.requestForgotPassword(editText.getText().toString(), "ve", "", "", "", "");
                    ForgotPassword.access$observeViewModel((ForgotPassword) this.target);
                }
            } else if (((ForgotPassword) this.target).otpSent) {
                ForgotPassword forgotPassword2 = (ForgotPassword) this.target;
                boolean validOtp = false;
                TextInputLayout textInputLayout2 = (TextInputLayout) forgotPassword2._$_findCachedViewById(ViewIds.otpNumber);
                EditText editText2 = textInputLayout2.getEditText();
                // Empty input skips the pattern check and ends in the "Invalid OTP" error.
                if (editText2.getText().toString().length() != 0) {
                    TextInputLayout textInputLayout3 = (TextInputLayout) forgotPassword2._$_findCachedViewById(ViewIds.otpNumber);
                    EditText editText3 = textInputLayout3.getEditText();
                    // The OTP has to be exactly six digits
                    if (Pattern.compile("[0-9]{6}").matcher(editText3.getText().toString()).matches()) {
                        TextInputLayout textInputLayout4 = (TextInputLayout) forgotPassword2._$_findCachedViewById(ViewIds.otpNumber);
                        textInputLayout4.setError("");
                        validOtp = true;
                    }
                }
                if (!validOtp) {
                    TextInputLayout textInputLayout6 = (TextInputLayout) forgotPassword2._$_findCachedViewById(ViewIds.otpNumber);
                    textInputLayout6.setError("Invalid OTP");
                    ((TextInputLayout) forgotPassword2._$_findCachedViewById(ViewIds.otpNumber)).requestFocus();
                } else {
                    ((ForgotPassword) this.target).getLf().show(((ForgotPassword) this.target).getSupportFragmentManager(), "Forgot");
                    ForgotPasswordViewModel access$getForgotPasswordViewModel$p2 = ((ForgotPassword) this.target).getForgotPasswordViewModel();
                    String processId = ((ForgotPassword) this.target).processId;
                    TextInputLayout textInputLayout5 = (TextInputLayout) ((ForgotPassword) this.target)._$_findCachedViewById(ViewIds.otpNumber);
                    EditText editText4 = textInputLayout5.getEditText();
                    // Step "va" sends processId together with the OTP, with the email left empty.
                    access$getForgotPasswordViewModel$p2.requestForgotPassword("", "va", processId, editText4.getText().toString(), "", "");
                    Log.i("ForgotPasswordActivity", "Reached Here1");
                    ForgotPassword forgotPassword5 = (ForgotPassword) this.target;
                    // The result of this step arrives on resultData, not statusData. One observer
                    // takes the results of every later try.
                    if (!forgotPassword5.getForgotPasswordViewModel().resultData.hasObservers()) {
                        forgotPassword5.getForgotPasswordViewModel().resultData.observe(forgotPassword5, new ForgotPasswordLogObserver(forgotPassword5));
                    }
                    forgotPassword5.getLf().dismiss();
                }
            }
        } else if (i2 == 3) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ForgotPassword forgotPassword3 = (ForgotPassword) this.target;
            // 60000 ms is one minute. elapsedRealtime counts from boot, so changes to the wall
            // clock do not shorten or extend the wait.
            if (elapsedRealtime - forgotPassword3.lastClickTime < 60000) {
                AppUtilsKt.showErrorSnackbar(forgotPassword3, (ScrollView) forgotPassword3._$_findCachedViewById(ViewIds.forgotLayout), "Please wait for a minute to Resend");
            } else if (ForgotPassword.access$isValidEmail(forgotPassword3)) {
                ((ForgotPassword) this.target).getForgotPasswordViewModel().requestForgotPassword(((TextInputLayout) forgotPassword3._$_findCachedViewById(ViewIds.otpEmail)).getEditText().getText().toString(), "ve", "", "", "", "");
                ForgotPassword.access$observeViewModel((ForgotPassword) this.target);
            }
        } else {
            // Any action outside 0 to 3 fails here with a NullPointerException.
            throw null;
        }
    }
}
