/*
 * Collects a beneficiary's contact details as one step of a multi-step add-beneficiary form. The
 * form state lives in an AddBeneficiaryViewModel scoped to the host activity. Once the activity is
 * created, the fields are filled from that view model's formData, with the country set to the
 * fixed text PHILIPPINES. The next button checks the fields in a fixed order and stops at the
 * first failure, showing an error and focusing that field; on success it writes every field back
 * to formData and swaps in BankInfoFragment. Views are looked up through a per-fragment id cache
 * that is cleared when the view is destroyed.
 */
package app.beneficiary.contactinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ids.ViewIds;

import app.beneficiary.bankinfo.BankInfoFragment;
import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.common.InputValidators;

import app.util.FormUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Objects;

import welvevik.com.R;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public final class BenefContactInfoFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment in the flow that asks the
     * same activity gets the same instance and sees the same formData.
     */
    public AddBeneficiaryViewModel benefViewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                              Bundle bundle) {

        // requireNonNull throws if the fragment is not attached to an activity.
        this.benefViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(AddBeneficiaryViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_beneficiary_contact_info, viewGroup, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The back button is looked up on the activity rather than on this fragment's view, so it
        // belongs to the host layout and bypasses the view cache; each new view replaces its
        // listener.
        Activity activity = getActivity();
        ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new ButtonClickListener(0, this));

        ((MaterialButton) findCachedViewById(ViewIds.btn_next)).setOnClickListener(new ButtonClickListener(1, this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This callback comes after onViewCreated, so the cached lookups below resolve against the
        // inflated view.
        super.onActivityCreated(savedInstanceState);

        BeneficiaryData formData = this.benefViewModel.formData;

        // The country field is always filled with the fixed text, whatever formData.country holds;
        // the other fields are restored from formData, so returning to this step shows the values
        // saved earlier.
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etCountry), "PHILIPPINES");
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etAddress), formData.address);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etCity), formData.city);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etProvince), formData.state);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etPostalCode), formData.zipcode);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etMobileNo), formData.mobile);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etTelephone), formData.phone);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etEmail), formData.email);

    }

    // Type 0 handles the back button, type 1 the next button.
    public static final class ButtonClickListener implements View.OnClickListener {

        /**
         * Selects the branch in onClick; any value other than 0 or 1 falls to default and does
         * nothing.
         */
        public final int type;
        public final BenefContactInfoFragment fragment;

        public ButtonClickListener(int type, BenefContactInfoFragment fragment) {
            this.type = type;
            this.fragment = fragment;
        }


        @Override
        public void onClick(View view) {

            switch (this.type) {

                case 0:

                    // requireFragmentManager throws instead of returning null when the fragment is
                    // not associated with a fragment manager.
                    FragmentManager fragManager = fragment.requireFragmentManager();

                    // Pops and applies the right-push animation only when the back stack has entries.
                    // Otherwise the tap does nothing.
                    if(fragManager.getBackStackEntryCount() > 0) {
                        fragManager.popBackStack();
                        // The transition override is applied right after the pop, so the screen
                        // being returned to slides in from the right.
                        fragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }

                    break;
                // Errors are cleared on every field first, so messages from an earlier failed tap
                // disappear and only the field that fails this time shows one.
                case 1:
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCountry)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etMobileNo)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etTelephone)).setError(null);
                    ((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail)).setError(null);
                    // Stays false unless a branch sets it. The else-if chain stops at the first
                    // failing check, so only one error appears per tap: with an empty city and a
                    // malformed email, only the city gets an error and the email is never checked.
                    boolean isValid = false;
                    if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etCountry)).length() == 0) {
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCountry)).setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCountry)).requestFocus();
                    } else if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).length() == 0) {
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).requestFocus();
                    } else if (!InputValidators.isValidAddress(FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).toString())) {
                        String invalid_string_address = fragment.getString(R.string.invalid_string_address);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).setError(invalid_string_address);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress)).requestFocus();
                    } else if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).length() == 0) {
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).setError(fragment.getString(R.string.empty_field));
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).requestFocus();
                    } else if (!InputValidators.isValidPlaceName(FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).toString())) {
                        String invalid_string_city = fragment.getString(R.string.invalid_string_city);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).setError(invalid_string_city);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity)).requestFocus();
                    } else if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince)).length() > 0 && !InputValidators.isValidPlaceName(FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince)))) {
                        String invalid_string_prov = fragment.getString(R.string.invalid_string_prov);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince)).setError(invalid_string_prov);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince)).requestFocus();
                    } else if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode)).length() > 0 && !InputValidators.isValidPostalCode(FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode)))) {
                        String invalid_string_postal = fragment.getString(R.string.invalid_string_postal);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode)).setError(invalid_string_postal);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode)).requestFocus();
                    } else if (((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail)).getEditText().getText().toString().length() == 0) {
                        // The email is optional
                        isValid = true;
                    } else if (!InputValidators.isValidEmail(((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail)).getEditText().getText().toString())) {
                        String invalid_email = fragment.getString(R.string.invalid_email);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail)).setError(invalid_email);
                        ((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail)).requestFocus();
                    } else {
                        isValid = true;
                    }

                    if (isValid) {
                        // Writing into the shared formData lets later steps of the flow read these
                        // values from the same activity-scoped view model.
                        BeneficiaryData formData = fragment.benefViewModel.formData;
                        // Country is stored as the fixed text rather than read from the etCountry
                        // field.
                        formData.country = "PHILIPPINES";
                        formData.address = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etAddress));
                        formData.city = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etCity));
                        formData.state = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etProvince));
                        formData.zipcode = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etPostalCode));
                        formData.mobile = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etMobileNo));
                        formData.phone = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etTelephone));
                        formData.email = FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etEmail));

                        // Replaces this fragment inside the beneficiary_framelout container with
                        // the bank details step.
                        FormUtils.replaceFragment(fragment, new BankInfoFragment(), R.id.beneficiary_framelout);
                    }

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Raw map from boxed view id to View. It is created on the first lookup and lives only as long
     * as the current view hierarchy.
     */
    public HashMap viewCache;

    /**
     * On the first call for an id, finds the view under getView() and stores it; later calls
     * return the stored view without walking the hierarchy. When the fragment has no view yet, it
     * returns null and stores nothing. A null result from findViewById is stored too, but get()
     * then yields null, so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = this.getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops views from the destroyed hierarchy being returned after the
        // view is recreated.
        super.onDestroyView();
        // The map is null only if no lookup has happened yet, in which case there is nothing to
        // clear.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
