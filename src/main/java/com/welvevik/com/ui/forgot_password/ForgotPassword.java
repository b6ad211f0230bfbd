/*
 * Hosts the forgotten-password screen: onCreate inflates the layout, creates the progress dialog
 * and the view model, and hooks four controls to ForgotPasswordClickListener with action codes 0
 * to 3. The listener calls back into the static helpers here to validate the email, watch
 * statusData and go back. It also reads the public fields otpSent, processId and lastClickTime as
 * shared state. Views are reached through a lazily built id-to-view cache.
 */
package com.welvevik.com.ui.forgot_password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.forgotpassword.ForgotPasswordStateObserver;
import app.forgotpassword.ForgotPasswordViewModel;
import app.ui.progress.ProgressDialogFragment;
import app.common.InputValidators;
import app.support.text.field.helper.TextFieldHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import welvevik.com.R;

import app.ids.ViewIds;

public final class ForgotPassword extends AppCompatActivity {
    public ForgotPasswordViewModel forgotPasswordViewModel;
    public boolean otpSent;
    public String processId = "";
    public ProgressDialogFragment lf;
    public long lastClickTime;
    public HashMap _$_findViewCache;

    /**
     * Registers a ForgotPasswordStateObserver on statusData, tied to this activity's lifecycle,
     * then dismisses the progress dialog; each call adds another observer instance.
     */
    public static final void observeViewModel(ForgotPassword forgotPassword) {
        forgotPassword.getForgotPasswordViewModel().statusData.observe(forgotPassword, new ForgotPasswordStateObserver(forgotPassword));
        forgotPassword.getLf().dismiss();
    }

    /**
     * Fails when the text is empty or rejected by InputValidators, putting the error text and
     * focus on the email field; on success the error is cleared with an empty string.
     */
    public static final boolean isValidEmail(ForgotPassword forgotPassword) {
        TextInputLayout emailField = (TextInputLayout) forgotPassword._$_findCachedViewById(ViewIds.otpEmail);
        EditText emailText = emailField.getEditText();
        if (TextFieldHelper.textLength(emailText, "otpEmail.editText!!") != 0) {
            if (InputValidators.isValidEmail(emailText.getText().toString())) {
                emailField.setError("");
                return true;
            }
        }
        emailField.setError("Please Provide Valid Email");
        emailField.requestFocus();
        return false;
    }

    public static final void goBack(ForgotPassword forgotPassword) {
        forgotPassword.getOnBackPressedDispatcher().onBackPressed();
    }

    public static final String getLogTag() {
        return "ForgotPasswordActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotten_password);
        // The dialog and the view model must exist before the listeners below can fire, because
        // the reset and resend actions read both of them.
        this.lf = new ProgressDialogFragment();
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so request state outlives a rotation.
        this.forgotPasswordViewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        ((ImageView) _$_findCachedViewById(ViewIds.btn_back)).setOnClickListener(new ForgotPasswordClickListener(0, this));
        ((TextView) _$_findCachedViewById(ViewIds.back_to_login)).setOnClickListener(new ForgotPasswordClickListener(1, this));
        ((MaterialButton) _$_findCachedViewById(ViewIds.btnReset)).setOnClickListener(new ForgotPasswordClickListener(2, this));
        ((MaterialButton) _$_findCachedViewById(ViewIds.btnResend)).setOnClickListener(new ForgotPasswordClickListener(3, this));
    }

    public final ForgotPasswordViewModel getForgotPasswordViewModel() {
        return this.forgotPasswordViewModel;
    }

    public final ProgressDialogFragment getLf() {
        return this.lf;
    }

    public View findCachedView(int id) {
        return _$_findCachedViewById(id);
    }

    // Looks up a view once and caches it by id
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        // A null entry counts as a miss, so an id with no matching view is looked up again on
        // every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
