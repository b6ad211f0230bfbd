/*
 * Handles a tap on one entry in the zip-code result list. It asks the address view model for that
 * entry's full address, closes the bottom sheet and attaches an AddressResultObserver that fills
 * the form when the answer arrives.
 */
package app.address.ui;

import app.address.viewmodel.AddressLookUpViewModel;
import app.signup.model.LookUpDetail;
import app.signup.model.adapter.ZipCodeListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AddressItemClickListener implements ZipCodeListAdapter.OnItemClickListener {
    public final AddressInfoFragment fragment;

    public AddressItemClickListener(AddressInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, LookUpDetail item) {
        Intrinsics.checkParameterIsNotNull(item, "list");
        AddressLookUpViewModel viewModel = this.fragment.addressLookUpViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressLookUpViewModel");
            throw null;
        }
        // Flag "a" makes lookUpAddress run AddressLookupTask. The zipcode slot stays empty, the
        // entry's key goes into the AddressID slot, and fragment.userID is passed as the
        // countrycode argument, which is sent as countryISO3.
        viewModel.lookUpAddress("a", "", String.valueOf(item.key), this.fragment.userID);
        AddressInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
        AddressInfoFragment addressInfoFragment = this.fragment;
        AddressLookUpViewModel observedViewModel = addressInfoFragment.addressLookUpViewModel;
        if (observedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressLookUpViewModel");
            throw null;
        }
        // The observer is bound to the fragment's lifecycle, and each click adds one more observer
        // to the same live data.
        observedViewModel.addressLookUpLiveData.observe(addressInfoFragment, new AddressResultObserver(addressInfoFragment));
    }
}
