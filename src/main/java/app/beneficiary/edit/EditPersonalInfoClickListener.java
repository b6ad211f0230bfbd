/*
 * Handles the clicks of the beneficiary personal-info screen with one listener class whose branch
 * is fixed by an integer given at construction, while the owning fragment is kept as a plain
 * Object and cast back on every use. The validate-and-continue branch reads the fragment's three
 * input layouts, writes their text into the activity-scoped AddBeneficiaryViewModel form data and
 * swaps in the contact info fragment. The relation branch starts a catalogue request, observes its
 * result and opens the fragment's bottom sheet with its list adapter. Every branch relies on the
 * fragment having created its view models, dialog, recycler view and adapter in onCreateView and
 * onViewCreated before the first click.
 */
package app.beneficiary.edit;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.exchange.network.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.common.InputValidators;
import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import welvevik.com.R;

/**
 * Click handler of the personal info screen; action 0 goes back, 1 validates and moves on,
 * 2 opens the relation picker.
 */
public final class EditPersonalInfoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the fragment only passes 0, 1 or 2, and any other value
     * reaches the default case.
     */
    public final int action;
    /**
     * Typed as Object but cast to BeneficiaryPersonalInfoFragment in every branch, so any other
     * owner fails with ClassCastException on the first click.
     */
    public final Object owner;

    public EditPersonalInfoClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = ((BeneficiaryPersonalInfoFragment) this.owner).getActivity();
                if (activity == null) {
                    throw new NullPointerException();
                }
                // The host activity is finished first and onBackPressed is then called on that
                // same activity.
                activity.finish();
                ComponentActivity componentActivity = ((BeneficiaryPersonalInfoFragment) this.owner).getActivity();
                if (componentActivity == null) {
                    throw new NullPointerException();
                }
                componentActivity.onBackPressed();
                return;
            }
            case 1: {
                BeneficiaryPersonalInfoFragment beneficiaryPersonalInfoFragment = ((BeneficiaryPersonalInfoFragment) this.owner);
                // Errors left on the three layouts by an earlier click are cleared before
                // checking, so a field that now passes does not keep its old message.
                boolean valid = true;
                ((TextInputLayout) beneficiaryPersonalInfoFragment.findCachedView(ViewIds.etFirstName)).setError(null);
                ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).setError(null);
                ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etRelation)).setError(null);
                // only the first failing field gets an error
                if (!FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).isEmpty()) {
                    // The first name must be non-empty and pass isValidString before the last name
                    // is examined; for example, first name "Ana" with an empty last name gives the
                    // last-name layout the empty_field error, and the relation is never checked.
                    if (!InputValidators.isValidString(FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).toString())) {
                        ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).setError(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.invalid_string));
                        ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).requestFocus();
                        valid = false;
                    } else if (!FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).isEmpty()) {
                        // The relation is only tested for emptiness, and only after both names
                        // pass, so it can get empty_field but never invalid_string.
                        if (!InputValidators.isValidString(FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).toString())) {
                            ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).setError(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.invalid_string));
                            ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).requestFocus();
                            valid = false;
                        } else if (FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etRelation)).isEmpty()) {
                            ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etRelation)).setError(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.empty_field));
                            ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etRelation)).requestFocus();
                            valid = false;
                        }
                    } else {
                        ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).setError(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.empty_field));
                        ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName)).requestFocus();
                        valid = false;
                    }
                } else {
                    ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).setError(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.empty_field));
                    ((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName)).requestFocus();
                    valid = false;
                }
                // Returning here leaves the view model's form data untouched, so a failed attempt
                // does not overwrite values saved earlier.
                if (!valid) return;
                AddBeneficiaryViewModel addBeneficiaryViewModel = ((BeneficiaryPersonalInfoFragment) this.owner).benefViewModel;
                BeneficiaryData beneficiaryData = addBeneficiaryViewModel.formData;
                // The fragment's onActivityCreated prefills its fields from this same form data,
                // so the values saved here reappear when the screen is rebuilt.
                beneficiaryData.firstName = FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etFirstName));
                beneficiaryData.lastName = FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etLastName));
                beneficiaryData.relation = FormUtils.getText((TextInputLayout) ((BeneficiaryPersonalInfoFragment) this.owner).findCachedView(ViewIds.etRelation));
                // Replacement happens only after all three values are stored, so the next fragment
                // sees complete personal info.
                FormUtils.replaceFragment((BeneficiaryPersonalInfoFragment) this.owner, new BeneficiaryContactInfoFragment(), R.id.beneficiary_framelout);
                return;
            }
            case 2: {
                ExchangeRateViewModel exchangeRateViewModel = ((BeneficiaryPersonalInfoFragment) this.owner).catalogueViewModel;
                String agentCode = ((BeneficiaryPersonalInfoFragment) this.owner).agentCode;
                // Both values come from LoginPreferences with "" as the default, and a null value
                // here ends the click with NullPointerException before any request is made.
                if (agentCode == null) {
                    throw new NullPointerException();
                }
                String userId = ((BeneficiaryPersonalInfoFragment) this.owner).userID;
                if (userId == null) {
                    throw new NullPointerException();
                }
                exchangeRateViewModel.requestByFlag(agentCode, userId, "r", "");
                // Observers owned by the fragment are removed before a new HowDataObserver is
                // added, so repeated taps on the relation field do not stack observers that each
                // react to the same result.
                exchangeRateViewModel.catalogueResult.removeObservers((BeneficiaryPersonalInfoFragment) this.owner);
                exchangeRateViewModel.catalogueResult.observe((BeneficiaryPersonalInfoFragment) this.owner, new HowDataObserver((BeneficiaryPersonalInfoFragment) this.owner));
                ((BeneficiaryPersonalInfoFragment) this.owner).bottomSheetDialog.show();
                // The title view is looked up in the dialog only after show.
                TextView textView = (TextView) ((BeneficiaryPersonalInfoFragment) this.owner).bottomSheetDialog.findViewById(ViewIds.titleTextView);
                textView.setText(((BeneficiaryPersonalInfoFragment) this.owner).getString(R.string.how_know));
                RecyclerView recyclerView = ((BeneficiaryPersonalInfoFragment) this.owner).recyclerView;
                OccupationListAdapter occupationListAdapter = ((BeneficiaryPersonalInfoFragment) this.owner).whoListAdapter;
                // The adapter is attached on every open, and its item click listener is replaced
                // with a new RelationPickListener bound to the same fragment.
                recyclerView.setAdapter(occupationListAdapter);
                occupationListAdapter.itemClickListener = new RelationPickListener((BeneficiaryPersonalInfoFragment) this.owner);
                return;
            }
            default:
                // Throwing null raises NullPointerException for any action other than 0, 1 or 2.
                throw null;
        }
    }
}
