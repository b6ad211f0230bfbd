/*
 * Shows the email, password and confirm-password step of sign-up and shares its data through a
 * SignUpViewModel scoped to the activity. The framework calls onCreateView, onViewCreated and
 * onActivityCreated in that order. The first gets the view model and fills the four location
 * values from RegisterActivity when they are missing. The second attaches FragmentClickListener to
 * the back button, the confirm field and the next button, and logs an analytics event. The third
 * refills the email and password fields from formData, while findViewCached keeps view lookups
 * until onDestroyView clears them.
 */
package app.address.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ids.ViewIds;

import app.util.FormUtils;

import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevik.com.ui.registration.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

/**
 * The four constructor values are only stored; SignUpResultObserver copies them into the request.
 */
public final class LoginInfoFragment extends Fragment {
    /**
     * Set by the four-argument constructor, or by onCreateView from RegisterActivity when
     * agentBranchcode is still null.
     */
    public String agentBranchcode;
    public String countrycode;
    public String countryname;
    public String mobilePlaceholder;
    /**
     * Maps view ids to views; it is created on the first findViewCached call and emptied, not
     * nulled, by onDestroyView.
     */
    public HashMap viewCache;

    public SignUpViewModel signUpViewModel;

    // The framework recreates the fragment through this one; onCreateView then takes the four
    // values from RegisterActivity, which read them from its intent.
    public LoginInfoFragment() {
        this(null, null, null, null);
    }

    public LoginInfoFragment(String agentBranchcode, String countrycode, String countryname, String mobilePlaceholder) {
        this.agentBranchcode = agentBranchcode;
        this.countrycode = countrycode;
        this.countryname = countryname;
        this.mobilePlaceholder = mobilePlaceholder;

    }

    /**
     * Resets the error text on all three layouts. FragmentClickListener calls it before validating
     * and on a confirm-field tap, and it throws if the fragment's view is not available.
     */
    public final void clearErrors() {
        TextInputLayout et_email = (TextInputLayout)findViewCached(ViewIds.et_email);
        Intrinsics.checkExpressionValueIsNotNull(et_email, "et_email");
        et_email.setError(null);
        TextInputLayout et_password = (TextInputLayout)findViewCached(ViewIds.et_password);
        Intrinsics.checkExpressionValueIsNotNull(et_password, "et_password");
        et_password.setError(null);
        TextInputLayout et_confirm_password = (TextInputLayout)findViewCached(ViewIds.et_confirm_password);
        Intrinsics.checkExpressionValueIsNotNull(et_confirm_password, "et_confirm_password");
        et_confirm_password.setError(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null inflater fails Kotlin's parameter check, which throws before anything is created.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // signUpViewModel is set only here. onActivityCreated(Bundle) and the next button both
        // throw while it is still null, so this method must run before them.
        ViewModel viewModel = new ViewModelProvider(activity).get(SignUpViewModel.class);
        // Scoping the provider to the activity returns the same SignUpViewModel instance to every
        // fragment of that activity, so formData outlives this fragment's view.
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…nUpViewModel::class.java)");
        signUpViewModel = (SignUpViewModel) viewModel;
        // Only agentBranchcode is tested, yet all four fields are replaced. Values given to the
        // constructor are kept when agentBranchcode was set, and hosts other than RegisterActivity
        // leave all four as they were.
        if (agentBranchcode == null && activity instanceof RegisterActivity) {
            RegisterActivity registerActivity = (RegisterActivity) activity;
            agentBranchcode = registerActivity.getAgentBranchcode();
            countrycode = registerActivity.getCountrycode();
            countryname = registerActivity.getCountryname();
            mobilePlaceholder = registerActivity.getMobile_placeholder();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(welvevik.com.R.layout.fragment_login_info, container, false);
    }


    // Looks views up in the fragment's root view once and keeps them until the view is destroyed
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // With no rootView yet, the lookup returns null and caches nothing, so a later call
            // tries again.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            // A missing id caches null, and since a null entry reads as a miss, that id is
            // searched again on every call.
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view has new view objects, so keeping the old entries would hand out views
        // from the destroyed hierarchy.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(
            View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new FragmentClickListener(0, this));
        ((TextInputLayout) findViewCached(ViewIds.et_confirm_password)).setOnClickListener(new FragmentClickListener(1, this));
        ((MaterialButton) findViewCached(ViewIds.btn_next)).setOnClickListener(new FragmentClickListener(2, this));
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Logs registration_form_load_step1 each time the fragment's view is created.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragmentActivity);
        Intrinsics.checkExpressionValueIsNotNull(analytics, "FirebaseAnalytics.getInstance(activity!!)");
        Bundle params = new Bundle();
        params.putString("item_id", "registration_form_load");
        params.putString("item_name", "Registration Form Load");
        params.putString("content_type", "registration Form");
        analytics.logEvent("registration_form_load_step1", params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Copies the email and password from formData back into the fields; a null view model
            // means onCreateView did not run, and the method throws below.
            SignUpViewModel signUpViewModel = this.signUpViewModel;
            if (signUpViewModel != null) {
                SignUpRequest formData = signUpViewModel.formData;
                TextInputLayout et_email = (TextInputLayout) findViewCached(ViewIds.et_email);
                Intrinsics.checkExpressionValueIsNotNull(et_email, "et_email");
                FormUtils.setText(et_email, formData.email);
                TextInputLayout et_password = (TextInputLayout) findViewCached(ViewIds.et_password);
                Intrinsics.checkExpressionValueIsNotNull(et_password, "et_password");
                FormUtils.setText(et_password, formData.password);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
            throw null;
        }
    }
