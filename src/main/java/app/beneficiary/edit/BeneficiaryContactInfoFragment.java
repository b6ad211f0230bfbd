/*
 * Collects the contact details of a beneficiary being added, checks them, and passes them on to
 * the bank info step. onCreateView gets the activity-scoped AddBeneficiaryViewModel and inflates
 * the layout. onActivityCreated then fills the fields from the view model's form data, so coming
 * back to this step shows what was entered before. onViewCreated wires the back and next buttons,
 * and the next handler validates the fields in a fixed order before copying them into the form
 * data. Each field lookup goes through findCachedView, which keeps views by id in viewCache until
 * onDestroyView empties it.
 */
package app.beneficiary.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.ids.ViewIds;
import app.common.InputValidators;

import app.util.FormUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import welvevik.com.R;

/**
 * A simple [Fragment] subclass.
 */
public final class BeneficiaryContactInfoFragment extends Fragment {
    /**
     * Contact step of the add-beneficiary form. It checks the address fields, writes every field
     * into the view model's form data and then opens the bank info step.
     */
    public AddBeneficiaryViewModel viewModel;

    /**
     * Fails with an exception when the inflater is null or the fragment has no activity, because
     * the view model must be tied to an activity before anything else runs. Later code reads
     * viewModel on the assumption that this method has already set it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // getActivity returns null only while the fragment is not attached; in that case no view
        // model can be scoped, so the method throws.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Scoped to the activity, so every fragment of that activity asking for
        // AddBeneficiaryViewModel gets the same instance and the same form data.
        viewModel = new ViewModelProvider(activity).get(AddBeneficiaryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…aryViewModel::class.java)");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_beneficiary_contact_info, container, false);
    }

    @Override
    public void onDestroyView() {
        // Fragment requires subclasses to call super.onDestroyView and throws if they skip it.
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing them makes lookups after the
        // view is recreated find the new views.
        HashMap viewCache = this.viewCache;
        // viewCache stays null until findCachedView first runs, so there may be nothing to clear.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Wires both buttons once the fragment's view exists. The back button is found in the
     * activity's view tree through activity.findViewById and is not cached. The next button lives
     * under this fragment's root and comes from findCachedView. If the activity's layout has no
     * view with the back-button id, the call on the null result throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The fragment manager is read again on each tap, so a tap after the fragment is
                // detached ends in an exception.
                FragmentManager fragmentManager = (BeneficiaryContactInfoFragment.this).getFragmentManager();
                if (fragmentManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // With no back-stack entries the tap does nothing at all: no pop and no animation.
                // With one or more entries, popBackStack is queued and the activity is asked for
                // the push_right animations.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    FragmentManager fragmentManager2 = (BeneficiaryContactInfoFragment.this).getFragmentManager();
                    if (fragmentManager2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    fragmentManager2.popBackStack();
                    Activity currentActivity = BeneficiaryContactInfoFragment.this.getActivity();
                    if (currentActivity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // overridePendingTransition takes the enter animation first and the exit
                    // animation second, both given here as anim resource ids.
                    currentActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });
        ((MaterialButton) findCachedView(ViewIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            // Runs on every tap of next. Each field is read through findCachedView, which returns
            // null once the fragment's view is gone, and the null checks that follow then throw.
            @Override
            public final void onClick(View view) {
                // valid stays true only while every check passes. Checks run in a fixed order and stop
                // at the first failure, so at most one field shows an error and takes focus.
                boolean valid = true;
                TextInputLayout etCountry = (TextInputLayout) findCachedView(ViewIds.etCountry);
                // checkExpressionValueIsNotNull throws if the lookup returned null, for example
                // when the id is not in this layout; every field lookup below relies on the same
                // guard.
                Intrinsics.checkExpressionValueIsNotNull(etCountry, "etCountry");
                // Errors from an earlier tap are cleared first, so only the current failure is
                // shown. Mobile and telephone are cleared too, though no check below sets an error
                // on them.
                etCountry.setError(null);
                TextInputLayout etAddress = (TextInputLayout) findCachedView(ViewIds.etAddress);
                Intrinsics.checkExpressionValueIsNotNull(etAddress, "etAddress");
                etAddress.setError(null);
                TextInputLayout etCity = (TextInputLayout) findCachedView(ViewIds.etCity);
                Intrinsics.checkExpressionValueIsNotNull(etCity, "etCity");
                etCity.setError(null);
                TextInputLayout etProvince = (TextInputLayout) findCachedView(ViewIds.etProvince);
                Intrinsics.checkExpressionValueIsNotNull(etProvince, "etProvince");
                etProvince.setError(null);
                TextInputLayout etPostalCode = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
                Intrinsics.checkExpressionValueIsNotNull(etPostalCode, "etPostalCode");
                etPostalCode.setError(null);
                TextInputLayout etMobileNo = (TextInputLayout) findCachedView(ViewIds.etMobileNo);
                Intrinsics.checkExpressionValueIsNotNull(etMobileNo, "etMobileNo");
                etMobileNo.setError(null);
                TextInputLayout etTelephone = (TextInputLayout) findCachedView(ViewIds.etTelephone);
                Intrinsics.checkExpressionValueIsNotNull(etTelephone, "etTelephone");
                etTelephone.setError(null);
                TextInputLayout etEmail = (TextInputLayout) findCachedView(ViewIds.etEmail);
                Intrinsics.checkExpressionValueIsNotNull(etEmail, "etEmail");
                etEmail.setError(null);
                TextInputLayout etCountry2 = (TextInputLayout) findCachedView(ViewIds.etCountry);
                Intrinsics.checkExpressionValueIsNotNull(etCountry2, "etCountry");
                // Country must not be empty, even though it is prefilled when the step opens.
                if (FormUtils.getText(etCountry2).length() == 0) {
                    TextInputLayout etCountry3 = (TextInputLayout) findCachedView(ViewIds.etCountry);
                    Intrinsics.checkExpressionValueIsNotNull(etCountry3, "etCountry");
                    // The empty_field string is shared by country, address and city. requestFocus
                    // on the layout moves focus into that field so the user lands on the failing
                    // input.
                    etCountry3.setError(getString(R.string.empty_field));
                    ((TextInputLayout) findCachedView(ViewIds.etCountry)).requestFocus();
                    // Every later check sits in the else branches below, so setting valid false
                    // here skips all of them, and the write block at the end does not run.
                    valid = false;
                } else {
                    TextInputLayout etAddress2 = (TextInputLayout) findCachedView(ViewIds.etAddress);
                    Intrinsics.checkExpressionValueIsNotNull(etAddress2, "etAddress");
                    // The empty check comes before the format check, so a blank address gets the
                    // empty-field message and not the invalid-address one.
                    if (FormUtils.getText(etAddress2).length() == 0) {
                        TextInputLayout etAddress3 = (TextInputLayout) findCachedView(ViewIds.etAddress);
                        Intrinsics.checkExpressionValueIsNotNull(etAddress3, "etAddress");
                        etAddress3.setError(getString(R.string.empty_field));
                        ((TextInputLayout) findCachedView(ViewIds.etAddress)).requestFocus();
                        valid = false;
                    } else {
                        TextInputLayout etAddress5 = (TextInputLayout) findCachedView(ViewIds.etAddress);
                        Intrinsics.checkExpressionValueIsNotNull(etAddress5, "etAddress");
                        // The address goes to isValidAddress as a String; the rules for what it
                        // accepts live in InputValidators. If it fails, the field shows
                        // invalid_string_address.
                        if (!InputValidators.isValidAddress(FormUtils.getText(etAddress5).toString())) {
                            TextInputLayout etAddress6 = (TextInputLayout) findCachedView(ViewIds.etAddress);
                            Intrinsics.checkExpressionValueIsNotNull(etAddress6, "etAddress");
                            etAddress6.setError(getString(R.string.invalid_string_address));
                            ((TextInputLayout) findCachedView(ViewIds.etAddress)).requestFocus();
                            valid = false;
                        } else {
                            TextInputLayout etCity1 = (TextInputLayout) findCachedView(ViewIds.etCity);
                            Intrinsics.checkExpressionValueIsNotNull(etCity1, "etCity");
                            // City follows the same order: the empty message first, then the
                            // place-name check.
                            if (FormUtils.getText(etCity1).length() == 0) {
                                TextInputLayout etCity2 = (TextInputLayout) findCachedView(ViewIds.etCity);
                                Intrinsics.checkExpressionValueIsNotNull(etCity2, "etCity");
                                etCity2.setError(getString(R.string.empty_field));
                                ((TextInputLayout) findCachedView(ViewIds.etCity)).requestFocus();
                                valid = false;
                            } else {
                                TextInputLayout etCity4 = (TextInputLayout) findCachedView(ViewIds.etCity);
                                Intrinsics.checkExpressionValueIsNotNull(etCity4, "etCity");
                                // City and province both go through isValidPlaceName, so any
                                // change to that validator changes both fields. A failing city
                                // shows invalid_string_city.
                                if (!InputValidators.isValidPlaceName(FormUtils.getText(etCity4).toString())) {
                                    TextInputLayout etCity5 = (TextInputLayout) findCachedView(ViewIds.etCity);
                                    Intrinsics.checkExpressionValueIsNotNull(etCity5, "etCity");
                                    etCity5.setError(getString(R.string.invalid_string_city));
                                    ((TextInputLayout) findCachedView(ViewIds.etCity)).requestFocus();
                                    valid = false;
                                } else {
                                    // Province, postal code and e-mail are optional, but are checked when filled in
                                    TextInputLayout etProvince2 = (TextInputLayout) findCachedView(ViewIds.etProvince);
                                    Intrinsics.checkExpressionValueIsNotNull(etProvince2, "etProvince");
                                    // A province of length zero skips the check, so an empty
                                    // province passes. Filled text goes to isValidPlaceName as the
                                    // CharSequence itself, without the toString used for address
                                    // and city.
                                    if (FormUtils.getText(etProvince2).length() > 0) {
                                        TextInputLayout etProvince3 = (TextInputLayout) findCachedView(ViewIds.etProvince);
                                        Intrinsics.checkExpressionValueIsNotNull(etProvince3, "etProvince");
                                        if (!InputValidators.isValidPlaceName(FormUtils.getText(etProvince3))) {
                                            TextInputLayout etProvince4 = (TextInputLayout) findCachedView(ViewIds.etProvince);
                                            Intrinsics.checkExpressionValueIsNotNull(etProvince4, "etProvince");
                                            etProvince4.setError(getString(R.string.invalid_string_prov));
                                            ((TextInputLayout) findCachedView(ViewIds.etProvince)).requestFocus();
                                            valid = false;
                                        }
                                    }
                                    // These checks of valid keep the postal code and e-mail checks from
                                    // running once the province has failed, so only one error is
                                    // shown.
                                    if (valid) {
                                        TextInputLayout etPostalCode2 = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
                                        Intrinsics.checkExpressionValueIsNotNull(etPostalCode2, "etPostalCode");
                                        // Same pattern as province: empty passes, and filled text
                                        // must satisfy isValidPostalCode or the field shows
                                        // invalid_string_postal.
                                        if (FormUtils.getText(etPostalCode2).length() > 0) {
                                            TextInputLayout etPostalCode3 = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
                                            Intrinsics.checkExpressionValueIsNotNull(etPostalCode3, "etPostalCode");
                                            if (!InputValidators.isValidPostalCode(FormUtils.getText(etPostalCode3))) {
                                                TextInputLayout etPostalCode4 = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
                                                Intrinsics.checkExpressionValueIsNotNull(etPostalCode4, "etPostalCode");
                                                etPostalCode4.setError(getString(R.string.invalid_string_postal));
                                                ((TextInputLayout) findCachedView(ViewIds.etPostalCode)).requestFocus();
                                                valid = false;
                                            }
                                        }
                                    }
                                    if (valid) {
                                        TextInputLayout etEmail2 = (TextInputLayout) findCachedView(ViewIds.etEmail);
                                        Intrinsics.checkExpressionValueIsNotNull(etEmail2, "etEmail");
                                        EditText editText = etEmail2.getEditText();
                                        if (editText == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // E-mail is read straight from the EditText. If the layout
                                        // has no EditText, this ends in an exception.
                                        CharSequence asString = editText.getText().toString();
                                        // TextUtils.isEmpty is true for null or length zero, so a
                                        // blank e-mail skips validation, just as the other
                                        // optional fields do.
                                        if (!TextUtils.isEmpty(asString)) {
                                            TextInputLayout etEmail3 = (TextInputLayout) findCachedView(ViewIds.etEmail);
                                            Intrinsics.checkExpressionValueIsNotNull(etEmail3, "etEmail");
                                            EditText editText2 = etEmail3.getEditText();
                                            if (editText2 == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The text is read again from the EditText for the
                                            // validator instead of reusing asString. A failure
                                            // shows invalid_email and ends the chain as the last
                                            // check.
                                            boolean isValid = InputValidators.isValidEmail(editText2.getText().toString());
                                            if (!isValid) {
                                                TextInputLayout etEmail4 = (TextInputLayout) findCachedView(ViewIds.etEmail);
                                                Intrinsics.checkExpressionValueIsNotNull(etEmail4, "etEmail");
                                                etEmail4.setError(getString(R.string.invalid_email));
                                                ((TextInputLayout) findCachedView(ViewIds.etEmail)).requestFocus();
                                                valid = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Form data is written only when every check passed, and each field is read again
                // at this point. Mobile and telephone are stored as typed, with no check here.
                if (valid) {
                    // viewModel is null only if onCreateView never ran. In that case this throws,
                    // and the message names benefViewModel.
                    AddBeneficiaryViewModel viewModel = BeneficiaryContactInfoFragment.this.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("benefViewModel");
                        throw null;
                    }
                    // Values are written through the setters of the object that getFormData
                    // returns. onActivityCreated reads them back through the matching getters when
                    // this step is shown again.
                    BeneficiaryData formData = viewModel.getFormData();
                    // The country is fixed and is not read back from the field
                    formData.setCountryCode("PHILIPPINES");
                    TextInputLayout etAddress8 = (TextInputLayout) findCachedView(ViewIds.etAddress);
                    Intrinsics.checkExpressionValueIsNotNull(etAddress8, "etAddress");
                    formData.setAddress(FormUtils.getText(etAddress8));
                    TextInputLayout etCity7 = (TextInputLayout) findCachedView(ViewIds.etCity);
                    Intrinsics.checkExpressionValueIsNotNull(etCity7, "etCity");
                    formData.setCity(FormUtils.getText(etCity7));
                    TextInputLayout etProvince5 = (TextInputLayout) findCachedView(ViewIds.etProvince);
                    Intrinsics.checkExpressionValueIsNotNull(etProvince5, "etProvince");
                    // Province, postal code and e-mail can be stored empty, since their checks let
                    // empty text through; mobile and telephone can be stored empty too.
                    formData.setProvince(FormUtils.getText(etProvince5));
                    TextInputLayout etPostalCode6 = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
                    Intrinsics.checkExpressionValueIsNotNull(etPostalCode6, "etPostalCode");
                    formData.setPostal(FormUtils.getText(etPostalCode6));
                    TextInputLayout etMobileNo2 = (TextInputLayout) findCachedView(ViewIds.etMobileNo);
                    Intrinsics.checkExpressionValueIsNotNull(etMobileNo2, "etMobileNo");
                    formData.setMobileNo(FormUtils.getText(etMobileNo2));
                    TextInputLayout etTelephone2 = (TextInputLayout) findCachedView(ViewIds.etTelephone);
                    Intrinsics.checkExpressionValueIsNotNull(etTelephone2, "etTelephone");
                    formData.setTelephone(FormUtils.getText(etTelephone2));
                    TextInputLayout etEmail6 = (TextInputLayout) findCachedView(ViewIds.etEmail);
                    Intrinsics.checkExpressionValueIsNotNull(etEmail6, "etEmail");
                    formData.setEmail(FormUtils.getText(etEmail6));
                    // Runs only after all setters, so the bank info step opens with the contact
                    // data already in the form. The new fragment goes into the
                    // beneficiary_framelout container; how the back stack is handled is decided by
                    // FormUtils.replaceFragment.
                    FormUtils.replaceFragment(BeneficiaryContactInfoFragment.this, new BeneficiaryBankInfoFragment(), R.id.beneficiary_framelout);
                }
            }
        });
    }

    /**
     * Runs after onViewCreated, so the field views already exist when they are filled. Each field
     * takes its value from the form data, which means a return from the bank step shows the values
     * stored on the last successful next. If viewModel is unset, this throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fragment requires the super call here as well and throws if it is left out.
        super.onActivityCreated(savedInstanceState);
        AddBeneficiaryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            BeneficiaryData formData = viewModel.getFormData();
            TextInputLayout etCountry = (TextInputLayout) findCachedView(ViewIds.etCountry);
            Intrinsics.checkExpressionValueIsNotNull(etCountry, "etCountry");
            // The field is always set to PHILIPPINES. The next handler stores the same constant
            // instead of reading the field, so editing this field never reaches the form data.
            FormUtils.setText(etCountry, "PHILIPPINES");
            TextInputLayout etAddress = (TextInputLayout) findCachedView(ViewIds.etAddress);
            Intrinsics.checkExpressionValueIsNotNull(etAddress, "etAddress");
            FormUtils.setText(etAddress, formData.getAddress());
            TextInputLayout etCity = (TextInputLayout) findCachedView(ViewIds.etCity);
            Intrinsics.checkExpressionValueIsNotNull(etCity, "etCity");
            FormUtils.setText(etCity, formData.getCity());
            TextInputLayout etProvince = (TextInputLayout) findCachedView(ViewIds.etProvince);
            Intrinsics.checkExpressionValueIsNotNull(etProvince, "etProvince");
            FormUtils.setText(etProvince, formData.getProvince());
            TextInputLayout etPostalCode = (TextInputLayout) findCachedView(ViewIds.etPostalCode);
            Intrinsics.checkExpressionValueIsNotNull(etPostalCode, "etPostalCode");
            FormUtils.setText(etPostalCode, formData.getPostal());
            TextInputLayout etMobileNo = (TextInputLayout) findCachedView(ViewIds.etMobileNo);
            Intrinsics.checkExpressionValueIsNotNull(etMobileNo, "etMobileNo");
            FormUtils.setText(etMobileNo, formData.getMobileNo());
            TextInputLayout etTelephone = (TextInputLayout) findCachedView(ViewIds.etTelephone);
            Intrinsics.checkExpressionValueIsNotNull(etTelephone, "etTelephone");
            FormUtils.setText(etTelephone, formData.getTelephone());
            TextInputLayout etEmail = (TextInputLayout) findCachedView(ViewIds.etEmail);
            Intrinsics.checkExpressionValueIsNotNull(etEmail, "etEmail");
            FormUtils.setText(etEmail, formData.getEmail());
            // Returning here skips the throw below, which is reached only when viewModel was never
            // set.
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("benefViewModel");
        throw null;
    }

    /**
     * Returns the view with this id under the fragment's root and caches it by id. The cache is
     * created on first use. Before the view exists or after it is gone, this returns null and
     * caches nothing.
     */
    public View findCachedView(int id) {
        // The map is created lazily, so a fragment whose views are never looked up holds no cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id not found before is looked up again on the next
        // call.
        View view = (View) this.viewCache.get(id);
        // Example: the first call with ViewIds.etCity misses, searches the tree under the root and
        // stores the layout. Later calls get it straight from the map until onDestroyView clears
        // it.
        if (view == null) {
            // getView is null before onCreateView has returned and after the view is destroyed;
            // returning there keeps a stale or missing root from filling the cache.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // The map is raw, with the int id boxed as its key, so reading from it needs the cast
            // to View.
            this.viewCache.put(id, view);
        }
        return view;
    }
    /**
     * Null until the first lookup, and emptied in onDestroyView.
     */
    public HashMap viewCache;

}
