/*
 * Runs one step of a registration wizard whose steps share a SignUpViewModel scoped to the
 * activity, so every step reads and writes the same formData. onCreateView obtains the view model,
 * and onViewCreated builds the gender bottom sheet and wires the buttons. onActivityCreated then
 * copies the saved form values into the fields. onNextClicked validates the fields, copies them
 * back and replaces this step with AddressInfoFragment. Views are reached through findViewCached,
 * whose cache is emptied in onDestroyView so that a recreated view never gets references from the
 * old one.
 */
package app.registration.otherinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;
import java.util.HashMap;

import app.address.ui.AddressInfoFragment;
import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;
import app.ids.ViewIds;
import app.util.FormUtils;
import unnamed.GenderClickListener;
import welvevik.com.R;

/**
 * Registration step 2, personal information: first, middle and last name, date of birth (picked
 * with a spinner date picker, see DateSetListener), gender (picked in a bottom sheet, see
 * GenderClickListener) and nationality. Next writes them into the activity-scoped sign-up form and
 * moves on to the contact step; the fields are filled back from the form when the step is shown
 * again.
 */
public final class PersonalInfoFragment extends Fragment {
    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public SignUpViewModel signUpViewModel;
    /**
     * Recreated with each new view; its three buttons carry GenderClickListener with the codes 0,
     * 1 and 2.
     */
    public BottomSheetDialog dialog;
    /**
     * Maps a view id to the view found under the current root; created on first lookup and cleared
     * in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    /** The gender sheet. */
    public static BottomSheetDialog getDialog(PersonalInfoFragment host) {
        return host.dialog;
    }

    /**
     * Returns the cached view, or finds it under getView() and caches it. Without a root view it
     * returns null and caches nothing. A null found by findViewById is stored, but since a null
     * entry counts as a miss it is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the activity as owner, every step of the same activity gets one SignUpViewModel
        // instance, which is how the form survives moving between steps.
        signUpViewModel = new ViewModelProvider(requireActivity()).get(SignUpViewModel.class);
        return inflater.inflate(R.layout.fragment_personal_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than once per fragment, so each new view gets a sheet bound to the
        // current context.
        dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(R.layout.layout_bottomsheetgender);
        dialog.findViewById(ViewIds.btn_sct_pay).setOnClickListener(new GenderClickListener(0, this));
        dialog.findViewById(ViewIds.btn_mobile_pay).setOnClickListener(new GenderClickListener(1, this));
        dialog.findViewById(ViewIds.btn_cancel_pay).setOnClickListener(new GenderClickListener(2, this));

        ((ImageView) requireActivity().findViewById(ViewIds.btn_back)).setOnClickListener(v -> goBack());
        // The gender and date fields get click handlers that open a picker; their values are set
        // by GenderClickListener and DateSetListener.
        findViewCached(ViewIds.gender).setOnClickListener(v -> dialog.show());
        findViewCached(ViewIds.dateOfBirth).setOnClickListener(v -> showDatePicker());
        ((MaterialButton) findViewCached(ViewIds.btn_next)).setOnClickListener(v -> onNextClicked());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the cached lookups find the inflated fields; a null value
        // in formData leaves the matching field empty.
        SignUpRequest formData = signUpViewModel.formData;
        FormUtils.setText((TextInputLayout) findViewCached(ViewIds.etFirstName), formData.firstName);
        FormUtils.setText((TextInputLayout) findViewCached(R.id.etMiddleName), formData.middleName);
        FormUtils.setText((TextInputLayout) findViewCached(ViewIds.etLastName), formData.lastName);
        FormUtils.setText((TextInputLayout) findViewCached(ViewIds.etDOB), formData.dateOfBirth);
        FormUtils.setText((TextInputLayout) findViewCached(ViewIds.etGender), formData.gender);
        FormUtils.setText((TextInputLayout) findViewCached(R.id.etNationality), formData.nationality);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Back pops this step off the back stack, as the other steps do.
    private void goBack() {
        // This is the manager the fragment was added to; with an empty back stack, Back does
        // nothing here.
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            requireActivity().overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
    }

    private void showDatePicker() {
        // If today is day D of month M in year Y, the picker opens at day D of month M in year
        // Y-18 and allows no date later than today.
        Calendar today = Calendar.getInstance();
        new SpinnerDatePickerDialogBuilder()
                .context(requireContext())
                .callback(new DateSetListener(this))
                .defaultDate(today.get(Calendar.YEAR) - 18, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                .maxDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                .build()
                .show();
    }

    // Checks first name, last name, date of birth, gender and nationality in that order; the first
    // empty one gets the error and the focus. The middle name may stay empty.
    private boolean isValidated() {
        int[] required = {ViewIds.etFirstName, ViewIds.etLastName, ViewIds.etDOB, ViewIds.etGender, R.id.etNationality};
        // Every old error is cleared first, so after a failed Next only one field shows an error.
        for (int id : required) {
            ((TextInputLayout) findViewCached(id)).setError(null);
        }
        for (int id : required) {
            TextInputLayout layout = (TextInputLayout) findViewCached(id);
            // For example, with the first name filled and the last name empty, the loop stops at
            // etLastName, and later fields get no error even if they are empty too.
            if (FormUtils.getText(layout).length() == 0) {
                layout.setError(getString(R.string.empty_field));
                layout.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void onNextClicked() {
        if (!isValidated()) {
            return;
        }
        // The fields are copied only after validation passes, so a failed Next leaves formData as
        // it was.
        SignUpRequest formData = signUpViewModel.formData;
        formData.firstName = FormUtils.getText((TextInputLayout) findViewCached(ViewIds.etFirstName));
        formData.middleName = FormUtils.getText((TextInputLayout) findViewCached(R.id.etMiddleName));
        formData.lastName = FormUtils.getText((TextInputLayout) findViewCached(ViewIds.etLastName));
        formData.dateOfBirth = FormUtils.getText((TextInputLayout) findViewCached(ViewIds.etDOB));
        formData.gender = FormUtils.getText((TextInputLayout) findViewCached(ViewIds.etGender));
        formData.nationality = FormUtils.getText((TextInputLayout) findViewCached(R.id.etNationality));
        // The step goes on the back stack, which is what goBack pops.
        FormUtils.replaceFragment(this, new AddressInfoFragment(), R.id.registerframelout);
    }
}
