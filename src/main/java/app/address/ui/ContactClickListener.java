/*
 * Dispatches taps on the address form's back arrow, next button and postal-code search box, each
 * bound with its action code in AddressInfoFragment.onViewCreated. Back pops the fragment back
 * stack with a slide-down animation. Next clears old errors, checks postal code, building, first
 * address line, city and mobile number in that order, and on success copies eight fields into the
 * shared SignUpViewModel's formData before swapping in OtherInfoFragment. Search shows the loading
 * dialog, starts an address lookup, observes its result and opens the fragment's bottom-sheet
 * list. Every click relies on state the fragment builds in onCreateView and onViewCreated, so both
 * must have run first.
 */
package app.address.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.viewmodel.AddressLookUpViewModel;
import app.billpay.exchange.SignUpRequest;
import app.billpay.exchange.SignUpViewModel;
import app.ids.ViewIds;
import app.registration.otherinfo.OtherInfoFragment;
import app.signup.model.adapter.ZipCodeListAdapter;
import app.ui.progress.LoadingFragment;
import app.common.InputValidators;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import welvevik.com.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the back, next and postal-search controls of AddressInfoFragment, chosen by action. The
 * fragment is held as Object and cast to AddressInfoFragment on every click, so passing any other
 * type fails only when a control is tapped.
 */
public final class ContactClickListener implements View.OnClickListener {

    /**
     * Reads and writes the fragment's fields directly, so it works only after the fragment has a
     * view; the view lookups go through findCachedViewById, which returns null once the fragment's
     * view is gone.
     */
    @Override
    public final void onClick(View view) {

        // Set in cases 1 and 2 only; case 0 never reads it.
        AddressInfoFragment contactFragment;

        // Ints serve as flags: 0 means the check failed or was skipped, 1 means it passed.
        int postalValid;
        // Holds the result of the latest field check in the chain, so after the chain it tells
        // whether every checked field passed.
        int detailsValid;

        // 0: back, 1: next, 2: postal code search
        switch (ContactClickListener.this.action) {

            case 0:
                // getFragmentManager can return null when the fragment is detached; the NPE below
                // makes that a hard failure rather than a silent no-op.
                FragmentManager manager = ((AddressInfoFragment) ContactClickListener.this.fragment).getFragmentManager();
                if (manager == null) {
                    Intrinsics.throwNpe();
                }

                // With an empty back stack the tap does nothing at all, not even the animation.
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                    Activity activity = ((AddressInfoFragment) ContactClickListener.this.fragment).getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }

                    // Called after popBackStack so the back transition uses the down_bottom and
                    // down_up animations instead of the default.
                    activity.overridePendingTransition(R.anim.down_bottom, R.anim.down_up);
                }

                return;

            case 1:

                contactFragment = (AddressInfoFragment) ContactClickListener.this.fragment;

                // All eight fields have their errors cleared first, so a message left by an
                // earlier failed tap disappears even if that field is not reached this time.
                TextInputLayout etPostalCode = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etPostalCode);
                Intrinsics.checkExpressionValueIsNotNull(etPostalCode, "etPostalCode");
                etPostalCode.setError(null);

                TextInputLayout etBuilding = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etBuilding);
                Intrinsics.checkExpressionValueIsNotNull(etBuilding, "etBuilding");
                etBuilding.setError(null);

                TextInputLayout etAddress1 = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etAddress1);
                Intrinsics.checkExpressionValueIsNotNull(etAddress1, "etAddress1");
                etAddress1.setError(null);

                TextInputLayout etAddress2 = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etAddress2);
                Intrinsics.checkExpressionValueIsNotNull(etAddress2, "etAddress2");
                etAddress2.setError(null);


                TextInputLayout etCity = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etCity);
                Intrinsics.checkExpressionValueIsNotNull(etCity, "etCity");
                etCity.setError(null);

                TextInputLayout etCounty = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etCounty);
                Intrinsics.checkExpressionValueIsNotNull(etCounty, "etCounty");
                etCounty.setError(null);

                TextInputLayout etMobileNo = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etMobileNo);
                Intrinsics.checkExpressionValueIsNotNull(etMobileNo, "etMobileNo");
                etMobileNo.setError(null);

                TextInputLayout etPhoneNo = (TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etPhoneNo);
                Intrinsics.checkExpressionValueIsNotNull(etPhoneNo, "etPhoneNo");
                etPhoneNo.setError(null);

                // The postal code is checked first; if it is empty or fails isValidAddress, no
                // other field gets an error message.
                String postalCodeStr = FormUtils.getText(etPostalCode);

                // Checks for empty first, so a blank field shows empty_field rather than
                // invalid_string_postal.
                if (postalCodeStr.length() == 0) {

                    Intrinsics.checkExpressionValueIsNotNull(etPostalCode, "etPostalCode");
                    etPostalCode.setError(contactFragment.getString(R.string.empty_field));

                    ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etPostalCode)).requestFocus();
                    postalValid = 0;

                } else if (!InputValidators.isValidAddress(FormUtils.getText(etPostalCode))) {

                    Intrinsics.checkExpressionValueIsNotNull(etPostalCode, "etPostalCode");
                    etPostalCode.setError(contactFragment.getString(R.string.invalid_string_postal));

                    ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etPostalCode)).requestFocus();
                    postalValid = 0;
                } else {
                    postalValid = 1;
                }


                // All values are read up front; address2, county and phone are never validated and
                // are saved exactly as entered.
                String buildingStr = FormUtils.getText(etBuilding);
                String address1Str = FormUtils.getText(etAddress1);
                String address2Str = FormUtils.getText(etAddress2);
                String cityStr = FormUtils.getText(etCity);
                String mobileNoStr = FormUtils.getText(etMobileNo);
                String countyStr = FormUtils.getText(etCounty);
                String phoneNoStr = FormUtils.getText(etPhoneNo);


                // Each nested block runs only when every earlier field passed, so at most one
                // field shows an error and takes focus per tap.
                if (postalValid != 0) {


                    // Example: building "" sets empty_field on etBuilding, requests focus and
                    // leaves detailsValid 0, so address1, city and mobile are not checked.
                    if (buildingStr.length() == 0) {

                        Intrinsics.checkExpressionValueIsNotNull(etBuilding, "etBuilding");
                        etBuilding.setError(contactFragment.getString(R.string.empty_field));

                        ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etBuilding)).requestFocus();
                        detailsValid = 0;
                    } else if (!InputValidators.isValidAddress(FormUtils.getText(etBuilding).toString())) {

                        Intrinsics.checkExpressionValueIsNotNull(etBuilding, "etBuilding");
                        etBuilding.setError(contactFragment.getString(R.string.invalid_string_bulding));
                        ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etBuilding)).requestFocus();
                        detailsValid = 0;
                    } else {
                        detailsValid = 1;
                    }


                    if (postalValid != 0 && detailsValid != 0) {

                        if (address1Str.length() == 0) {
                            Intrinsics.checkExpressionValueIsNotNull(etAddress1, "etAddress1");
                            etAddress1.setError(contactFragment.getString(R.string.empty_field));
                            ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etAddress1)).requestFocus();
                            detailsValid = 0;
                        } else if (!InputValidators.isValidAddress(FormUtils.getText(etAddress1).toString())) {
                            Intrinsics.checkExpressionValueIsNotNull(etAddress1, "etAddress1");
                            etAddress1.setError(contactFragment.getString(R.string.invalid_string_address));
                            ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etAddress1)).requestFocus();
                            detailsValid = 0;
                        } else {
                            detailsValid = 1;
                        }


                        if (postalValid != 0 && detailsValid != 0) {

                            // City is the only field checked with isValidCity instead of
                            // isValidAddress.
                            if (cityStr.length() == 0) {
                                Intrinsics.checkExpressionValueIsNotNull(etCity, "etCity");
                                etCity.setError(contactFragment.getString(R.string.empty_field));
                                ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etCity)).requestFocus();
                                detailsValid = 0;

                            } else if (!InputValidators.isValidCity(FormUtils.getText(etCity).toString())) {

                                Intrinsics.checkExpressionValueIsNotNull(etCity, "etCity");
                                etCity.setError(contactFragment.getString(R.string.invalid_string_city));
                                ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etCity)).requestFocus();
                                detailsValid = 0;

                            } else {
                                detailsValid = 1;
                            }


                                if (postalValid != 0 && detailsValid != 0) {


                                    // The mobile number is only length-checked: "1234567" (7
                                    // characters) gets enter_valid_mobilen, while "12345678"
                                    // passes, whatever characters it holds.
                                    if (mobileNoStr.length() == 0) {

                                        Intrinsics.checkExpressionValueIsNotNull(etMobileNo, "etMobileNo");
                                        etMobileNo.setError(contactFragment.getString(R.string.empty_field));

                                        ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etMobileNo)).requestFocus();
                                        detailsValid = 0;
                                    } else if (FormUtils.getText(etMobileNo).length() < 8) {

                                        Intrinsics.checkExpressionValueIsNotNull(etMobileNo, "etMobileNo");
                                        etMobileNo.setError(contactFragment.getString(R.string.enter_valid_mobilen));


                                        ((TextInputLayout) ((AddressInfoFragment) ContactClickListener.this.fragment).findCachedViewById(ViewIds.etMobileNo)).requestFocus();
                                        detailsValid = 0;
                                    } else {
                                        detailsValid = 1;
                                    }


                                } else {
                                    // These else branches reset detailsValid to 0 when an earlier
                                    // check failed, so the save step below cannot run on a partly
                                    // valid form.
                                    detailsValid = 0;
                                }

                        } else {
                            detailsValid = 0;
                        }
                    } else {
                        detailsValid = 0;
                    }

                } else {
                    detailsValid = 0;
                }


                // detailsValid is 1 only if every checked field passed. Otherwise nothing is
                // saved and the screen stays as it is.
                if (detailsValid != 0) {

                    // Uses the fragment's SignUpViewModel, which is scoped to the host activity,
                    // so the values written here are what OtherInfoFragment and later steps see.
                    SignUpViewModel signUpViewModel = contactFragment.signUpViewModel;
                    if (signUpViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                    }


                    final SignUpRequest formData = signUpViewModel.formData;
                    // System code and service name are fixed strings written on each successful
                    // submit, alongside the entered fields.
                    formData.setSystemCode("SYSTEM_CODE_PLACEHOLDER");
                    formData.setServiceName("SERVICE_NAME_PLACEHOLDER");
                    formData.setPostalCode(postalCodeStr);
                    formData.setBuilding(buildingStr);
                    formData.setStreetName1(address1Str);
                    formData.setStreetName2(address2Str);
                    formData.setCity(cityStr);
                    formData.setCounty(countyStr);
                    formData.setMobileNo(mobileNoStr);
                    formData.setPhoneNo(phoneNoStr);

                    // Replaces the content of registerframelout with a fresh OtherInfoFragment;
                    // the form values stay in formData, not in this fragment.
                    FormUtils.replaceFragment(contactFragment, new OtherInfoFragment(), R.id.registerframelout);

                    return;

                }
                // Reached only when validation failed; the method ends with errors shown and
                // formData untouched.
                break;


            case 2:
                // The loading dialog is shown before the input is checked, so the empty-input path
                // below must dismiss it.
                LoadingFragment loadingFragment = ((AddressInfoFragment) ContactClickListener.this.fragment).getLf();

                FragmentActivity hostActivity = ((AddressInfoFragment) ContactClickListener.this.fragment).getActivity();
                if (hostActivity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
                // Uses the activity's fragment manager, not this fragment's child manager, with
                // the tag "Search Postal".
                loadingFragment.show(hostActivity.getSupportFragmentManager(), "Search Postal");

                contactFragment = (AddressInfoFragment) ContactClickListener.this.fragment;

                TextInputLayout textInputLayout = (TextInputLayout) contactFragment.findCachedViewById(ViewIds.etPostalCode);
                Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etPostalCode");
                String postalCode = "";

                String inputText = "";

                // If the layout has no EditText, inputText stays "" and the search is treated as
                // empty.
                if (textInputLayout.getEditText() != null) {
                    EditText editText = textInputLayout.getEditText();
                    if (editText == null) {

                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(editText, "textInputLayout.editText!!");

                    // Trimming here means input of only spaces counts as empty and stops the
                    // search.
                    inputText = editText.getText().toString().trim();
                }

                if (inputText.length() == 0) {

                    EditText editText = textInputLayout.getEditText();
                    if (editText != null) {
                        // Unlike the next-button checks, this error goes on the EditText itself
                        // rather than the TextInputLayout.
                        editText.setError(contactFragment.getString(R.string.empty_postal_code));

                    }

                    // Dismisses the dialog shown above; without this the loading dialog would stay
                    // up after an empty search.
                    contactFragment.getLf().dismiss();
                    return;
                } else {

                    // The value passed to the lookup comes from FormUtils.getText, not the trimmed
                    // inputText used for the empty check.
                    postalCode = FormUtils.getText(textInputLayout);
                }


                Log.i("postalcode",postalCode);
                AddressLookUpViewModel lookUpViewModel = contactFragment.addressLookUpViewModel;
                if (lookUpViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addressLookUpViewModel");
                }


                // Passes the fragment's userID, which onActivityCreated copied from formData.
                lookUpViewModel.lookUpAddress("s", postalCode, "", contactFragment.userID);
                // The fragment is the lifecycle owner, so the observer stops receiving results
                // once the fragment's lifecycle is destroyed.
                lookUpViewModel.resultLiveData.observe(contactFragment, new ZipLookupObserver((AddressInfoFragment) ContactClickListener.this.fragment));

                Dialog dialog = contactFragment.bottomSheetDialog;
                if (dialog == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                }

                // titleTextView belongs to layout_bottom_sheet, which onViewCreated set as the
                // sheet's content.
                TextView textView = (TextView) dialog.findViewById(ViewIds.titleTextView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "bottomSheetDialog.titleTextView");
                textView.setText(contactFragment.getString(R.string.select_address));

                RecyclerView addressRecyclerView = contactFragment.recyclerView;
                if (addressRecyclerView == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                }


                // This adapter was built in onViewCreated over the fragment's addressLookupList,
                // so it shows whatever that list holds.
                ZipCodeListAdapter zipAdapter = contactFragment.zipCodeListAdapter;
                if (zipAdapter == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("zipCodeListAdapter");
                }


                addressRecyclerView.setAdapter(zipAdapter);
                // The item listener is set after the adapter is attached and before the sheet is
                // shown, so a tap on any row in the open sheet reaches AddressItemClickListener.
                zipAdapter.itemClickListener = new AddressItemClickListener((AddressInfoFragment) ContactClickListener.this.fragment);

                // The sheet opens right away, without waiting for the lookup result to arrive.
                dialog.show();
                return;

            // Any action other than 0, 1 or 2 throws a NullPointerException here, so a new control
            // needs its own case.
            default:
                throw null;
        }

    }

    /**
     * Chooses the switch case in onClick; fixed for the life of the listener.
     */
    public final int action;

    /**
     * Always cast to AddressInfoFragment inside onClick; a listener is never moved to another
     * fragment, since this field is final.
     */
    public final Object fragment;

    /**
     * action must be 0 (back), 1 (next) or 2 (postal search), matching the cases in onClick.
     */
    public ContactClickListener(int action, Object fragment) {

        // Only stores the two values; nothing is checked until a click.
        this.action = action;
        this.fragment = fragment;
    }
}
