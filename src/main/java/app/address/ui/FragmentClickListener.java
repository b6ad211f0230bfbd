/*
 * Handles the three clicks of the sign-up login form, choosing the behaviour by the action code
 * given at construction, and casts fragment to LoginInfoFragment in every branch that runs. Action
 * 0 closes the host activity, and action 1 clears the field errors. Action 2 checks the email, the
 * password and the confirmation in a fixed order and stops at the first failure, which gets an
 * error message and focus on that field. Only when every check passes does it copy the email and
 * fixed values into the shared SignUpViewModel's formData, call submitSignUp(), and attach a
 * SignUpResultObserver to stateLiveData if nothing observes it yet. Any other action code throws.
 */
package app.address.ui;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.ids.ViewIds;

import app.util.FormUtils;

import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;

import app.common.InputValidators;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0, 1 and 2 are handled, and any other value makes onClick
     * throw a NullPointerException.
     */
    public final int action;
    /**
     * Held as Object and cast to LoginInfoFragment on each click, so any other type fails with a
     * ClassCastException at tap time, not at construction.
     */
    public final Object fragment;

    public FragmentClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: back button, 1: confirm password field, 2: next button
    @Override
    public final void onClick(View view) {
        if (action != 0) {
            int valid = 1;
            if (action != 1) {
                if (action != 2) {
                    throw null;
                }
                // A null fragment gets through the cast and is rejected by the next check with a
                // NullPointerException.
                LoginInfoFragment fragment = (LoginInfoFragment) this.fragment;
                if (fragment == null) {
                    throw null;
                }
                TextInputLayout et_email = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                // This first lookup only asserts that the email view exists; if findViewCached
                // returned null because the fragment has no view, the Kotlin check throws here
                // before any error is cleared.
                Intrinsics.checkExpressionValueIsNotNull(et_email, "et_email");
                // Every tap clears the old errors and runs the full chain, so an empty or
                // invalid email gets its message like the other fields.
                {
                    fragment.clearErrors();
                    TextInputLayout et_email2 = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                    Intrinsics.checkExpressionValueIsNotNull(et_email2, "et_email");
                    // The two labeled blocks carry the outcome: break validated skips the valid =
                    // 0 line so the form is submitted, while break invalid, or leaving the invalid
                    // block after any setError, lands on valid = 0.
                    validated: {
                        invalid: {
                            if (FormUtils.getText(et_email2).length() == 0) {
                                TextInputLayout et_email3 = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                                Intrinsics.checkExpressionValueIsNotNull(et_email3, "et_email");
                                et_email3.setError(fragment.getString(R.string.empty_field));
                                ((TextInputLayout) fragment.findViewCached(ViewIds.et_email)).requestFocus();
                            } else {
                                TextInputLayout et_email4 = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                                Intrinsics.checkExpressionValueIsNotNull(et_email4, "et_email");
                                // Only non-empty text reaches the format check, so an empty email
                                // always shows empty_field rather than invalid_email.
                                if (!InputValidators.isValidEmail(FormUtils.getText(et_email4).toString())) {
                                    TextInputLayout et_email5 = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                                    Intrinsics.checkExpressionValueIsNotNull(et_email5, "et_email");
                                    et_email5.setError(fragment.getString(R.string.invalid_email));
                                    ((TextInputLayout) fragment.findViewCached(ViewIds.et_email)).requestFocus();
                                } else {
                                    TextInputLayout et_password = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                    Intrinsics.checkExpressionValueIsNotNull(et_password, "et_password");
                                    if (FormUtils.getText(et_password).length() == 0) {
                                        TextInputLayout et_password2 = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                        Intrinsics.checkExpressionValueIsNotNull(et_password2, "et_password");
                                        et_password2.setError(fragment.getString(R.string.empty_field));
                                        ((TextInputLayout) fragment.findViewCached(ViewIds.et_password)).requestFocus();
                                    } else {
                                        TextInputLayout et_password3 = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                        Intrinsics.checkExpressionValueIsNotNull(et_password3, "et_password");
                                        if (FormUtils.getText(et_password3).length() != 0) {
                                            TextInputLayout et_password4 = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_password4, "et_password");
                                            // The minimum length is 8 characters: a password of
                                            // abcdefg (7) sets password_length_error and breaks
                                            // out, while abcdefgh (8) moves on to the confirmation
                                            // checks.
                                            if (FormUtils.getText(et_password4).length() < 8) {
                                                TextInputLayout et_password5 = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                                Intrinsics.checkExpressionValueIsNotNull(et_password5, "et_password");
                                                et_password5.setError(fragment.getString(R.string.password_length_error));
                                                ((TextInputLayout) fragment.findViewCached(ViewIds.et_password)).requestFocus();
                                                break invalid;
                                            }
                                        }
                                        TextInputLayout et_confirm_password = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                        Intrinsics.checkExpressionValueIsNotNull(et_confirm_password, "et_confirm_password");
                                        if (FormUtils.getText(et_confirm_password).length() == 0) {
                                            TextInputLayout et_confirm_password2 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_confirm_password2, "et_confirm_password");
                                            et_confirm_password2.setError(fragment.getString(R.string.empty_field));
                                            ((TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password)).requestFocus();
                                        } else {
                                            TextInputLayout et_confirm_password3 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_confirm_password3, "et_confirm_password");
                                            if (FormUtils.getText(et_confirm_password3).length() != 0) {
                                                TextInputLayout et_confirm_password4 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                                Intrinsics.checkExpressionValueIsNotNull(et_confirm_password4, "et_confirm_password");
                                                // The confirmation has its own length check, so with
                                                // password abcdefgh and confirmation abc the message
                                                // is the length error, not the mismatch one.
                                                if (FormUtils.getText(et_confirm_password4).length() < 8) {
                                                    TextInputLayout et_confirm_password5 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                                    Intrinsics.checkExpressionValueIsNotNull(et_confirm_password5, "et_confirm_password");
                                                    et_confirm_password5.setError(fragment.getString(R.string.password_length_error));
                                                    ((TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password)).requestFocus();
                                                    break invalid;
                                                }
                                            }
                                            TextInputLayout et_password6 = (TextInputLayout) fragment.findViewCached(ViewIds.et_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_password6, "et_password");
                                            String password = FormUtils.getText(et_password6);
                                            TextInputLayout et_confirm_password6 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_confirm_password6, "et_confirm_password");
                                            // String.equals compares exactly, case and whitespace
                                            // included: abcdefgh against abcdefgH fails and falls
                                            // through to the mismatch error below.
                                            if (password.equals(FormUtils.getText(et_confirm_password6))) {
                                                break validated;
                                            }
                                            TextInputLayout et_confirm_password7 = (TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password);
                                            Intrinsics.checkExpressionValueIsNotNull(et_confirm_password7, "et_confirm_password");
                                            et_confirm_password7.setError(fragment.getString(R.string.password_mismathch));
                                            ((TextInputLayout) fragment.findViewCached(ViewIds.et_confirm_password)).requestFocus();
                                        }
                                    }
                                }
                            }
                        }
                        // Every failure path reaches this line, so onClick then returns without
                        // touching the view model.
                        valid = 0;
                    }
                    if (valid != 0) {
                        // A null view model here means onCreateView never ran; each of the three
                        // reads below throws the uninitialized-property error rather than skipping
                        // the submission.
                        SignUpViewModel signUpViewModel = fragment.signUpViewModel;
                        if (signUpViewModel != null) {
                            SignUpRequest formData = signUpViewModel.formData;
                            TextInputLayout et_email6 = (TextInputLayout) fragment.findViewCached(ViewIds.et_email);
                            Intrinsics.checkExpressionValueIsNotNull(et_email6, "et_email");
                            // The email is read from the form, and flag, agentCode and userId are
                            // overwritten with fixed strings on every valid tap.
                            formData.email = FormUtils.getText(et_email6);
                            formData.flag = "e";
                            formData.agentCode = "YOUR_AGENT_CODE";
                            formData.userId = "YOUR_USER_ID";
                            SignUpViewModel signUpViewModel2 = fragment.signUpViewModel;
                            if (signUpViewModel2 != null) {
                                // Each validated tap calls submitSignUp() again; the first one
                                // registers the SignUpResultObserver that handles every answer.
                                signUpViewModel2.submitSignUp();
                                SignUpViewModel signUpViewModel3 = fragment.signUpViewModel;
                                if (signUpViewModel3 != null) {
                                    // Registration is skipped whenever stateLiveData already has
                                    // any observer, so repeated taps do not stack observers.
                                    // LiveData hands a newly added active observer its latest
                                    // value, so a state set by submitSignUp before this line still
                                    // reaches it.
                                    if (!signUpViewModel3.stateLiveData.hasObservers()) {
                                        // The observer is bound to the fragment's lifecycle, so
                                        // LiveData drops it when the fragment is destroyed and
                                        // stops delivering while the fragment is not started.
                                        signUpViewModel3.stateLiveData.observe(fragment, new SignUpResultObserver(fragment));
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                            throw null;
                        }
                    }
                }
                return;
            }
            ((LoginInfoFragment) this.fragment).clearErrors();
            return;
        }
        // Back calls finish() and then onBackPressed() on the activity from getActivity().
        // getActivity() must still be non-null after finish().
        Activity activity = ((LoginInfoFragment) this.fragment).getActivity();
        // A fragment detached from its activity throws a NullPointerException here instead of
        // closing anything.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        activity.finish();
        ComponentActivity hostActivity = ((LoginInfoFragment) this.fragment).getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        hostActivity.onBackPressed();
    }
}
