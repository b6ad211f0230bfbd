/*
 * Handles the result of a sign-up check on the login-info screen. On SUCCESS it copies the
 * fragment's agent branch, country and mobile values, along with the entered email and password,
 * into the SignUpRequest held by the view model. It then replaces the screen with
 * PersonalInfoFragment in the registration container. On FAILED it shows the server message as an
 * error on the email input and focuses that input. Null results and other statuses are ignored.
 */
package app.address.ui;

import androidx.lifecycle.Observer;

import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;
import app.common.ApiResult;
import app.ids.ViewIds;
import app.registration.otherinfo.PersonalInfoFragment;
import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

public final class SignUpResultObserver<T> implements Observer {
    public final LoginInfoFragment fragment;

    public SignUpResultObserver(LoginInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object o) {
        ApiResult<String> result = (ApiResult<String>) o;
        if (result != null && result.status != null) {
            switch (result.status) {
                case SUCCESS:
                    LoginInfoFragment loginInfoFragment = this.fragment;
                    SignUpViewModel signUpViewModel = loginInfoFragment.signUpViewModel;
                    if (signUpViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                        throw null;
                    }
                    // formData is changed in place rather than copied, so these values remain in
                    // the view model after this fragment is replaced.
                    SignUpRequest signUpRequest = signUpViewModel.formData;
                    signUpRequest.agentBranchCode = loginInfoFragment.agentBranchcode;
                    signUpRequest.country = loginInfoFragment.countryname;
                    signUpRequest.iso2 = loginInfoFragment.countrycode;
                    signUpRequest.mobilePlaceholder = loginInfoFragment.mobilePlaceholder;
                    // The email and password are read from the inputs at the moment the result
                    // arrives, not at the moment the check was started.
                    TextInputLayout emailLayout = (TextInputLayout) loginInfoFragment.findViewCached(ViewIds.et_email);
                    Intrinsics.checkExpressionValueIsNotNull(emailLayout, "et_email");
                    signUpRequest.email = FormUtils.getText(emailLayout);
                    TextInputLayout passwordLayout = (TextInputLayout) this.fragment.findViewCached(ViewIds.et_password);
                    Intrinsics.checkExpressionValueIsNotNull(passwordLayout, "et_password");
                    signUpRequest.password = FormUtils.getText(passwordLayout);
                    // The swap comes last so that every request field is written before the next
                    // screen is created.
                    FormUtils.replaceFragment(this.fragment, new PersonalInfoFragment(), R.id.registerframelout);
                    break;
                case FAILED:
                    TextInputLayout layout = (TextInputLayout) this.fragment.findViewCached(ViewIds.et_email);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "et_email");
                    layout.setError(String.valueOf(result.message));
                    ((TextInputLayout) this.fragment.findViewCached(ViewIds.et_email)).requestFocus();
                    break;
                default:
                    break;
            }
        }
    }
}
