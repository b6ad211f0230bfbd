/*
 * Runs when a beneficiary is picked from the bottom-sheet list. It fills the beneficiary field and
 * stores the beneficiary's sno and country on the fragment. It then clears the delivery method and
 * hides every delivery-detail field. Finally it requests that beneficiary's details through the
 * view model, shows loading and closes the sheet.
 */
package app.sendmoney.confirm;

import android.view.View;

import app.billpay.adapter.OnItemSelectListener;
import app.ids.ViewIds;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import app.util.FormUtils;

public final class BeneficiarySelectListener implements OnItemSelectListener {
    public final SendBeneficiaryInfoFragment fragment;
    
    @java.lang.Override()
    public void onItemSelected(int position, @org.jetbrains.annotations.NotNull()
    app.beneficiary.ResponseInfo beneficiary) {
        // Puts the selected beneficiary's name into the field
        FormUtils.setText((TextInputLayout) fragment._$_findCachedViewById(ViewIds.etbeneficiary), beneficiary.name);
        // Country and currency are joined with no separator, so "NP" and "NPR" give "NPNPR".
        String payoutKey = fragment.payoutCountry + fragment.payoutCurrency;
        String beneficiarySno = beneficiary.sno;
        fragment.benefReceiverId = beneficiarySno;
        fragment.benefPayoutCountry = beneficiary.country;
        // The delivery method belonged to the previous beneficiary, so it is emptied.
        FormUtils.setText((TextInputLayout) fragment._$_findCachedViewById(ViewIds.etDeliveryMethod), "");
        // Hide the delivery details until they are loaded for the new beneficiary
        fragment._$_findCachedViewById(ViewIds.etBankName).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etAddress).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etBankACNO).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etBankBranch).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etpayoutlocation).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etProvince).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etCity).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etMobileNo).setVisibility(View.GONE);
        fragment._$_findCachedViewById(ViewIds.etSuscribeNumber).setVisibility(View.GONE);
        // If any id or the sno is null, requireNonNull throws before loading is shown or the sheet
        // is dismissed. The "m" flag and the four empty strings are passed as they are.
        fragment.beneficiaryViewModel.submitBeneficiary(
                Objects.requireNonNull(fragment.apiAgentCode),
                Objects.requireNonNull(fragment.apiUserId),
                Objects.requireNonNull(fragment.userId),
                "m",
                Objects.requireNonNull(beneficiarySno),
                payoutKey,
                "", "", "", "");
        // Loading is shown only after the request is submitted, and the sheet closes last.
        fragment.showLoading();
        SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).dismiss();
    }
    
    public BeneficiarySelectListener(@org.jetbrains.annotations.NotNull()
    SendBeneficiaryInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
