/*
 * Handles a pick from the delivery-method list: it stores the item's code and name on the
 * fragment, shows the name, closes the bottom sheet, and writes the code into the view model's
 * SendMoneyForm. It then reshapes the beneficiary form for the chosen method. Credit to account
 * shows the bank fields and prefills them from the beneficiary's BankAccount. Bills payment shows
 * the payout location and subscriber number. Cash collection shows the payout location and copies
 * the bank id and name into the form. Home delivery shows address, city, province and mobile. A
 * code that matches none of the four labels gets only the common steps, so the form is left as the
 * previous pick set it.
 */
package app.sendmoney.confirm;

import android.util.Log;
import android.view.View;

import app.beneficiary.network.BankAccount;
import app.billpay.tasks.PaymentMethod;
import app.billpay.tasks.SendMoneyForm;
import app.common.adapter.OnListItemClickListener;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import unnamed.RemittanceClickListener;
import app.util.FormUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A list-click listener with no state of its own: every change it makes goes into the fragment
 * reached through the observer, and into that fragment's view-model form.
 */
public final class DeliveryMethodSelector implements OnListItemClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final PaymentMethodObserver observer;

    /**
     * Runs all of its work on the caller's thread, touching views directly, so it must be called
     * where view access is allowed, as list click callbacks are.
     */
    @Override // app.common.adapter.OnListItemClickListener
    public void onMethodSelected(int position, CatalogueItem catalogueItem) {
        // Every field, view and form change below lands on this fragment, so the choice survives
        // in the fragment after the callback returns.
        SendBeneficiaryInfoFragment fragment = this.observer.fragment;
        // The code, not the display name, drives the branching and goes into the form. The name is
        // used only for display and for sendMoneyPOJO.
        fragment.selectedDeliveryMethod = catalogueItem.code;
        FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etDeliveryMethod), catalogueItem.name);
        fragment.sendMoneyPOJO.deliveryMethodName = catalogueItem.name;
        // The sheet is dismissed before any null check, so it closes even if a later missing
        // beneficiary value throws.
        fragment.bottomSheetDialog.dismiss();
        // Read back from the fragment, so it is the code just stored. A null code throws here,
        // before the form is touched, and the bank, payout and address fields keep their old
        // state.
        String deliveryMethod = fragment.selectedDeliveryMethod;
        if (deliveryMethod == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Log.i("dlm", deliveryMethod);
        // These fields live on the view model's form, not on the fragment's views. They are what
        // later steps read, whatever the fields on screen show.
        SendMoneyForm form = fragment.sendMoneyViewModel.form;
        form.deliveryMethod = deliveryMethod;
        // The SendMoney order and the rate look-ups carry the picked method under these names.
        form.paymentType = form.payoutType = deliveryMethod;
        Log.i("Method1", deliveryMethod);
        // Exact, case-sensitive String.equals against each PaymentMethod label, tried in order;
        // only the first match runs.
        if (deliveryMethod.equals(PaymentMethod.Credit_to_account.label)) {
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.VISIBLE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch)).setVisibility(View.VISIBLE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setVisibility(View.VISIBLE);
            String beneficiaryBankId = fragment.benefPOJO.bankId;
            // A null bank id throws here. An empty id, or one matched against "anyType{}" by StringsKt.equals,
            // goes to the branch that clears and unlocks the bank fields.
            if (beneficiaryBankId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Log.i("benefPOJO.Bank_Id!!", beneficiaryBankId);
            // The same bankId is read again for the prefill test. It is known to be non-null here,
            // so only the empty and "anyType{}" cases can reach the clearing branch.
            String bankId = fragment.benefPOJO.bankId;
            // Prefill the bank fields only when the beneficiary carries a bank id
            if (bankId != null && bankId.length() != 0
                    && !StringsKt.equals(fragment.benefPOJO.bankId, "anyType{}", false)) {
                // Once a bank id is present, a null bank name, branch or account number throws
                // instead of falling back.
                String bankName = fragment.benefPOJO.bankName;
                if (bankName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // For example, bankName "City Bank" shows the separate icon-less field with that
                // name and hides etBankName. The beneficiary's bank id and name go into the form
                // only in this case; the else branch leaves form.bankId and form.bankName as they
                // were.
                if (bankName.length() > 0 && !StringsKt.equals(fragment.benefPOJO.bankName, "anyType{}", false)) {
                    fragment.isAccountNumberRequired = true;
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankNameWithoutIcon)).setVisibility(View.VISIBLE);
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.GONE);
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankNameWithoutIcon), fragment.benefPOJO.bankName);
                    BankAccount beneficiary = fragment.benefPOJO;
                    form.bankId = beneficiary.bankId;
                    form.bankName = beneficiary.bankName;
                } else {
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankNameWithoutIcon)).setVisibility(View.GONE);
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.VISIBLE);
                    // isAccountNumberRequired must track which of the two bank name fields is visible, so
                    // it is reset together with the visibility swap.
                    fragment.isAccountNumberRequired = false;
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setEnabled(true);
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), "");
                }
                // An empty branch or one equal to "anyType{}" shows the literal text "Any Branch"
                // instead of leaving the field blank.
                String bankBranch = fragment.benefPOJO.bankBranch;
                if (bankBranch == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (bankBranch.length() == 0 || StringsKt.equals(fragment.benefPOJO.bankBranch, "anyType{}", false)) {
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), "Any Branch");
                } else {
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), fragment.benefPOJO.bankBranch);
                }
                // A usable account number is shown in a disabled field, so the stored number is
                // kept. Otherwise the field is enabled and emptied for typing.
                String accountNumber = fragment.benefPOJO.accountNumber;
                if (accountNumber == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (accountNumber.length() > 0 && !StringsKt.equals(fragment.benefPOJO.accountNumber, "anyType{}", false)) {
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setEnabled(false);
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), fragment.benefPOJO.accountNumber);
                } else {
                    ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setEnabled(true);
                    FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), "");
                }
            } else {
                ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setEnabled(true);
                ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setEnabled(true);
                // With no usable bank id, the bank name, account and branch inputs are enabled and
                // emptied, and the flag is reset so it matches the plain bank name field.
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), null);
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), null);
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), null);
                fragment.isAccountNumberRequired = false;
            }
            ((TextInputEditText) fragment.findViewCached(ViewIds.banknameWithoutIcon)).setOnClickListener(new BankInfoClickListener(fragment));
            ((TextInputEditText) fragment.findViewCached(ViewIds.bankname)).setOnClickListener(new RemittanceClickListener(0, fragment, deliveryMethod));
            ((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etAddress)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etCity)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etProvince)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo)).setVisibility(View.GONE);
            // The other methods' fields are hidden above and their text is cleared here, so values
            // typed under an earlier method do not stay behind. The two bank name inputs got
            // separate click listeners: BankInfoClickListener on the icon-less one, and
            // RemittanceClickListener with 0 and the method on the other.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etAddress), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etCity), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etProvince), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo), null);
            // Runs after the prefill branches, so etBankName always ends empty here, even when a
            // bank name was found. The prefilled name then remains only in the icon-less field and
            // in the form.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), null);
        } else if (deliveryMethod.equals(PaymentMethod.Bills_Payment.label)) {
            // Bills payment clears the bank texts before hiding those fields, and also hides the
            // icon-less bank name field that the credit branch may have shown.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation)).setVisibility(View.VISIBLE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation), "");
            ((TextInputEditText) fragment.findViewCached(ViewIds.payout_location)).setOnClickListener(new RemittanceClickListener(1, fragment, deliveryMethod));
            ((TextInputLayout) fragment.findViewCached(ViewIds.etAddress)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etCity)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etProvince)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankNameWithoutIcon)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber)).setVisibility(View.VISIBLE);
            // Both outcomes below set the subscriber number to an empty string. The account number
            // changes the result only when it is null, which throws.
            String accountNumber = fragment.benefPOJO.accountNumber;
            if (accountNumber == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (accountNumber.length() > 0 && !StringsKt.equals(fragment.benefPOJO.accountNumber, "anyType{}", false)) {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber), "");
            } else {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber), "");
            }
        } else if (deliveryMethod.equals(PaymentMethod.Cash_Collection.label)) {
            // Cash collection clears and hides the bank fields but keeps the payout location
            // visible and emptied for a fresh pick.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation)).setVisibility(View.VISIBLE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation), "");
            // Copied into the form without the empty or "anyType{}" checks used in the credit
            // branch, so whatever the beneficiary holds, null included, is written.
            BankAccount beneficiary = fragment.benefPOJO;
            form.bankId = beneficiary.bankId;
            form.bankName = beneficiary.bankName;
            ((TextInputEditText) fragment.findViewCached(ViewIds.payout_location)).setOnClickListener(new RemittanceClickListener(2, fragment, deliveryMethod));
            ((TextInputLayout) fragment.findViewCached(ViewIds.etAddress)).setVisibility(View.GONE);
            // Address, city, province, subscriber number and mobile are each hidden and then
            // emptied, so a switch from home delivery does not carry their prefilled values.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etAddress), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etCity)).setVisibility(View.GONE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etCity), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etProvince)).setVisibility(View.GONE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etProvince), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber)).setVisibility(View.GONE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo)).setVisibility(View.GONE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo), null);
        } else if (deliveryMethod.equals(PaymentMethod.Home_Delivery.label)) {
            // Home delivery hides and clears the bank fields the same way cash collection does,
            // but does not write bank id or name into the form.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankName), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch), null);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankName)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankBranch)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etBankACNO)).setVisibility(View.GONE);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation)).setVisibility(View.VISIBLE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etpayoutlocation), "");
            ((TextInputEditText) fragment.findViewCached(ViewIds.payout_location)).setOnClickListener(new RemittanceClickListener(3, fragment, deliveryMethod));
            ((TextInputLayout) fragment.findViewCached(ViewIds.etAddress)).setVisibility(View.VISIBLE);
            // Address and city are set straight from the beneficiary without the null, empty or
            // "anyType{}" checks that province and mobile get below.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etAddress), fragment.benefPOJO.address);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etCity)).setVisibility(View.VISIBLE);
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etCity), fragment.benefPOJO.city);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etProvince)).setVisibility(View.VISIBLE);
            String province = fragment.benefPOJO.province;
            // A null province or mobile number throws. An empty value, or one matched against
            // "anyType{}" by StringsKt.equals, leaves its field empty instead of prefilled.
            if (province == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (province.length() > 0 && !StringsKt.equals(fragment.benefPOJO.province, "anyType{}", false)) {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etProvince), fragment.benefPOJO.province);
            } else {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etProvince), null);
            }
            ((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber)).setVisibility(View.GONE);
            // The subscriber number field from bills payment is hidden and emptied so it does not
            // stay filled next to the mobile field.
            FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etSuscribeNumber), null);
            ((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo)).setVisibility(View.VISIBLE);
            // The mobile field is made visible before this check, so even the throwing path leaves
            // it shown with its earlier text.
            String mobileNumber = fragment.benefPOJO.mobileNumber;
            if (mobileNumber == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (mobileNumber.length() > 0 && !StringsKt.equals(fragment.benefPOJO.mobileNumber, "anyType{}", false)) {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo), fragment.benefPOJO.mobileNumber);
            } else {
                FormUtils.setText((TextInputLayout) fragment.findViewCached(ViewIds.etMobileNo), null);
            }
        }
    }

    /**
     * The observer gives access to the fragment through observer.fragment. It is read again on every
     * selection, never cached.
     */
    public DeliveryMethodSelector(PaymentMethodObserver paymentMethodObserver) {
        // Only stores the reference; no fragment state is read until the first selection.
        this.observer = paymentMethodObserver;
    }
}
