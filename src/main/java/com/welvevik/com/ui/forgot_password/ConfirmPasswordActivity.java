/*
 * Runs the final step of a password reset: it takes a process id, customer id and email from the
 * launching intent, then lets the user enter and confirm a new password. onCreate requires all
 * three extras, hides the old-password field and wires the change button. On click, isValid checks
 * both password fields and sets their error messages itself. Only when it passes does the click
 * show the loading fragment, call requestForgotPassword on the view model and attach a
 * ConfirmPasswordObserver to statusData. Every view is looked up through an id-keyed cache held by
 * the activity.
 */
package com.welvevik.com.ui.forgot_password;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.forgotpassword.ConfirmPasswordObserver;
import app.forgotpassword.ForgotPasswordViewModel;
import app.ui.progress.LoadingFragment;
import app.util.FormUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import welvevik.com.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public final class ConfirmPasswordActivity extends AppCompatActivity {
    /**
     * Maps Integer view ids to View objects. It is created lazily on the first lookup, so it is
     * null until then.
     */
    public HashMap _$_findViewCache;

    public LoadingFragment lf;
    /**
     * This field, customerId and email are set only in onCreate, from intent extras, and are read
     * by the click listener.
     */
    public String processId;

    public String customerId;
    public String email;
    public ForgotPasswordViewModel forgotPasswordViewModel;

    public ConfirmPasswordActivity() {
    }

    /**
     * Checks the cache first and falls back to findViewById. A null result is stored too, but it
     * reads back as a miss, so an id absent from the layout is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        // The status bar colour is set only when the device runs exactly API level 21, not on
        // later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
        this.lf = new LoadingFragment();
        // The provider is scoped to this activity, so later calls from the click listener reach
        // the same view model instance.
        this.forgotPasswordViewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        ((TextView) _$_findCachedViewById(R.id.toolbar_title)).setText("Update Password");
        // The extras are checked in order: ProcessId, customerId, then Email. If any is missing,
        // onCreate ends with a NullPointerException after the layout and toolbar title are already
        // set, and the button is never wired.
        String processId = getIntent().getStringExtra("ProcessId");
        if (processId != null) {
            this.processId = processId;
            String customerId = getIntent().getStringExtra("customerId");
            if (customerId != null) {
                this.customerId = customerId;
                String email = getIntent().getStringExtra("Email");
                if (email != null) {
                    this.email = email;
                    TextInputLayout oldPasswordField = (TextInputLayout) _$_findCachedViewById(R.id.et_old_password);
                    // GONE, so the old-password field takes no space. This screen sets a
                    // new password without asking for the current one.
                    oldPasswordField.setVisibility(View.GONE);
                    ((MaterialButton) _$_findCachedViewById(R.id.btn_change)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // When validation fails nothing is sent; isValid has already set the
                            // field error and moved focus.
                            if (ConfirmPasswordActivity.isValid(ConfirmPasswordActivity.this)) {
                                ConfirmPasswordActivity.this.getLf().show(ConfirmPasswordActivity.this.getSupportFragmentManager(), "Confirm");
                                ConfirmPasswordActivity activity = ConfirmPasswordActivity.this;
                                ForgotPasswordViewModel forgotPasswordViewModel = activity.forgotPasswordViewModel;
                                String email = activity.email;
                                String processId = activity.processId;
                                String customerId = activity.customerId;
                                TextInputLayout newPasswordField = (TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password);
                                EditText newPasswordText = newPasswordField.getEditText();
                                if (newPasswordText != null) {
                                    // The arguments are passed in this order: email, the fixed
                                    // string "u", process id, an empty string, customer id, and
                                    // the new password text.
                                    forgotPasswordViewModel.requestForgotPassword(email, "u", processId, "", customerId, newPasswordText.getText().toString());
                                    // The observer is registered after the request is started, on the
                                    // first valid click only; it handles every later result too.
                                    if (!forgotPasswordViewModel.statusData.hasObservers()) {
                                        forgotPasswordViewModel.statusData.observe(activity, new ConfirmPasswordObserver(activity));
                                    }
                                    // The loading fragment is dismissed in the same click, right
                                    // after the request is started and the observer is checked. It
                                    // does not wait for a status value.
                                    activity.lf.dismiss();
                                    return;
                                }
                                // Reached only if the new-password layout has no EditText.
                                throw new NullPointerException();
                            }
                        }
                    });
                    return;
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Used by the anonymous click listener to reach the loading fragment.
     */
    public final LoadingFragment getLf() {
        return this.lf;
    }

    /**
     * Returns true only when both fields are non-empty, at least 8 characters long, and exactly
     * equal. At each failure it stops, puts the error on the failing field and requests focus
     * there. For example, "abc" fails the length check on the new field. "abc12345" and "abc12346"
     * both pass length, but the confirm field gets the mismatch error.
     */
    public static final boolean isValid(ConfirmPasswordActivity activity) {
        TextInputLayout newPasswordField = (TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password);
        EditText newPasswordText = newPasswordField.getEditText();
        if (newPasswordText != null) {
            // An empty new password skips every confirm-field check and falls through to the final
            // return false.
            if (newPasswordText.getText().length() == 0) {
                ((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).setError(activity.getString(R.string.empty_field));
                ((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).requestFocus();
            } else {
                ((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).setError("");
                // Clearing the error first removes any message left from an earlier attempt.
                // A non-empty password shorter than 8 characters is rejected
                if (FormUtils.getText(newPasswordField).length() != 0 && FormUtils.getText((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).length() < 8) {
                    ((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).setError(activity.getString(R.string.password_length_error));
                    ((TextInputLayout) activity._$_findCachedViewById(R.id.et_new_password)).requestFocus();
                    // The confirm field is not cleared or checked on this path, so an error it
                    // showed earlier stays visible.
                    return false;
                }
                TextInputLayout confirmPasswordField = (TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password);
                // The confirm field's old error is cleared before its checks run, so only the
                // current failure is shown.
                confirmPasswordField.setError("");
                EditText confirmPasswordText = confirmPasswordField.getEditText();
                if (confirmPasswordText != null) {
                    if (confirmPasswordText.getText().length() == 0) {
                        ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError(activity.getString(R.string.empty_field));
                        ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).requestFocus();
                    } else {
                        ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError("");
                        // This repeats the same minimum-length rule as the new field: 7 characters
                        // fails, 8 passes.
                        if (FormUtils.getText(confirmPasswordField).length() != 0 && FormUtils.getText((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).length() < 8) {
                            ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError(activity.getString(R.string.password_length_error));
                            ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).requestFocus();
                            return false;
                        }
                        ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError("");
                        // Both texts are read again as Strings for the comparison; String.equals
                        // is case-sensitive and compares every character.
                        EditText newPasswordInput = newPasswordField.getEditText();
                        if (newPasswordInput != null) {
                            String newPassword = newPasswordInput.getText().toString();
                            EditText confirmPasswordInput = confirmPasswordField.getEditText();
                            if (confirmPasswordInput != null) {
                                if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
                                    ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError(activity.getString(R.string.password_mismathch));
                                    ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).requestFocus();
                                } else {
                                    ((TextInputLayout) activity._$_findCachedViewById(R.id.et_confirm_password)).setError("");
                                    // This is the only path that returns true.
                                    return true;
                                }
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                    // Reached after an empty confirm field or a mismatch; in both cases the error
                    // is already set on the confirm field.
                    return false;
                }
                throw new NullPointerException();
            }
            // Reached only when the new password is empty.
            return false;
        }
        // Thrown when the new-password layout has no EditText, which would otherwise leave nothing
        // to validate.
        throw new NullPointerException();
    }
}
