/*
 * Handles the taps of the personal-details step of BenefPersonalInfo, reading and writing that
 * fragment's public fields. Next validates the fields one after another, copies them into the
 * activity-scoped form data and moves to the contact-info fragment. The relation field fetches the
 * list, opens the shared bottom sheet and installs the pick listener, while back closes the
 * activity.
 */
package app.beneficiary.bankinfo;

import android.view.View;
import android.widget.TextView;

import app.beneficiary.contactinfo.BenefContactInfoFragment;
import app.beneficiary.network.BeneficiaryData;
import app.common.InputValidators;
import app.ids.ViewIds;
import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import welvevik.com.R;

// Index 0: back button, 1: next button, 2: relation picker.
public final class ClickListener implements View.OnClickListener {

    /**
     * Set by BenefPersonalInfo.onViewCreated; a value outside 0 to 2 reaches the default branch.
     */
    public final int index;
    public final BenefPersonalInfo fragment;

    public ClickListener(int index, BenefPersonalInfo fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean isValid = true;
        switch (index) {
            case 0: {
                // Finishes the hosting activity and then also forwards a back press to it.
                fragment.getActivity()
                        .finish();
                fragment.getActivity().onBackPressed();
                return;
            }
            case 1: {
                // All three errors are cleared first so that only the field failing this pass
                // shows one.
                TextInputLayout etFirstName
                        = (TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName);
                etFirstName.setError(null);

                TextInputLayout etLastName
                        = (TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName);
                etLastName.setError(null);

                TextInputLayout etRelation
                        = (TextInputLayout) fragment.findCachedViewById(ViewIds.etRelation);
                etRelation.setError(null);
                // Checks run in a fixed order and stop at the first failure, which gets the error
                // and the focus. For example, first name "Ann" with an empty last name marks only
                // the last name with empty_field, and the relation is not checked on that tap.
                if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName)).length()
                        == 0) {
                    TextInputLayout etFirstName1
                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName);
                    etFirstName1.setError(fragment.getString(
                            R.string.empty_field));
                    fragment.findCachedViewById(ViewIds.etFirstName)
                            .requestFocus();
                    isValid = false;
                } else {
                    TextInputLayout checkedFirstName
                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName);
                    // A non-empty name must still pass InputValidators.isValidName, or it is
                    // marked invalid_string.
                    if (!InputValidators.isValidName(FormUtils.getText(checkedFirstName).toString())) {
                        TextInputLayout etFirstName2
                                = (TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName);
                        etFirstName2.setError(fragment.getString(
                                R.string.invalid_string));
                        fragment.findCachedViewById(ViewIds.etFirstName)
                                .requestFocus();
                        isValid = false;
                    } else {
                        if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName)).length()
                                == 0) {
                            TextInputLayout etLastName1
                                    = (TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName);
                            etLastName1.setError(fragment.getString(
                                    R.string.empty_field));
                            fragment.findCachedViewById(ViewIds.etLastName)
                                    .requestFocus();
                            isValid = false;
                        } else {
                            TextInputLayout checkedLastName
                                    = (TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName);
                            if (!InputValidators.isValidName(FormUtils.getText(checkedLastName).toString())) {
                                TextInputLayout etLastName2
                                        = (TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName);
                                etLastName2.setError(fragment.getString(
                                        R.string.invalid_string));
                                fragment.findCachedViewById(ViewIds.etLastName)
                                        .requestFocus();
                                isValid = false;
                            } else {
                                // The relation is only checked for being empty.
                                if (FormUtils.getText((TextInputLayout) fragment.findCachedViewById(ViewIds.etRelation)).length()
                                        == 0) {
                                    TextInputLayout etRelation1
                                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etRelation);
                                    etRelation1.setError(fragment.getString(
                                            R.string.empty_field));
                                    fragment.findCachedViewById(ViewIds.etRelation)
                                            .requestFocus();
                                    isValid = false;
                                }
                            }
                        }
                    }
                }
                // Only a full pass saves: the three texts go into the activity-scoped formData,
                // which BenefPersonalInfo reads back into the name fields, and the contact-info
                // fragment then takes the container R.id.beneficiary_framelout.
                if (isValid) {
                    BeneficiaryData formData = fragment.benefViewModel.formData;
                    TextInputLayout firstNameField
                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etFirstName);
                    formData.firstName = FormUtils.getText(firstNameField);
                    TextInputLayout lastNameField
                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etLastName);
                    formData.lastName = FormUtils.getText(lastNameField);
                    TextInputLayout relationField
                            = (TextInputLayout) fragment.findCachedViewById(ViewIds.etRelation);
                    formData.relation = FormUtils.getText(
                            relationField);
                    FormUtils.replaceFragment(fragment, new BenefContactInfoFragment(),
                            R.id.beneficiary_framelout);
                }
                return;
            }
            // Every tap requests the relation list again with flag "r" and observes catalogueResult,
            // tied to this fragment's lifecycle, in place of the earlier tap's observer.
            case 2: {
                fragment.catlogueLookUpViewModel.requestByFlag(
                        fragment.agentCode, fragment.userID, "r",
                        "");
                fragment.catlogueLookUpViewModel.catalogueResult.removeObservers(fragment);

                // observe hands over the value catalogueResult already holds, if any, once the
                // fragment is active, and then each later value.
                fragment.catlogueLookUpViewModel.catalogueResult.observe(
                        fragment, new DeliveryListObserver(fragment));

                // The sheet's content was set in onViewCreated, so its title view can be found
                // right after showing it.
                fragment.bottomSheetDialog.show();

                TextView titleTextView = (TextView) fragment.bottomSheetDialog.findViewById(
                        ViewIds.titleTextView);
                titleTextView.setText(fragment.getString(
                        R.string.beneficiary_relationship));

                // Rows come from the fragment's howlist through the shared whoListAdapter.
                fragment.recyclerView
                        .setAdapter(fragment.whoListAdapter);

                // The pick handler is replaced on each tap with a new RelationPickListener for
                // this fragment.
                fragment.whoListAdapter.itemClickListener =
                        new RelationPickListener(
                                fragment);
                return;
            }
            default: {
                // Throwing null raises a NullPointerException for any index other than 0, 1 or 2.
                throw null;
            }
        }
    }
}
