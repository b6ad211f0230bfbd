/*
 * Handles a tap on a row of the bank sheet by copying the chosen catalogue item into the send
 * money form and the visible fields, then dismissing the sheet. It reaches the fragment only
 * through the BankSheetObserver that created it, so it reads the same view model form and dialog
 * that observer fills.
 */
package app.sendmoney.confirm;

import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;

import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.billpay.tasks.PaymentMethod;
import app.billpay.tasks.SendMoneyForm;
import app.exchange.network.CatalogueItem;
import app.util.FormUtils;
import kotlin.text.StringsKt;

public final class PayoutLocationListener implements OccupationListAdapter.ItemSelectListener {
    public final BankSheetObserver observer;

    public PayoutLocationListener(BankSheetObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem item) {
        SendMoneyForm sendMoneyForm;
        // Credit to account fills the bank name field, every other method fills the payout location;
        // the method is the one picked in step 1, not the beneficiary's saved one
        if (StringsKt.equals(observer.fragment.getSendMoneyViewModel().form.deliveryMethod, PaymentMethod.Credit_to_account.label, false)) {
            TextInputLayout bankName = (TextInputLayout) observer.fragment._$_findCachedViewById(ViewIds.etBankName);
            // In this branch the bank name shows the item and the payout location field is
            // emptied, so only one of the two fields carries a value.
            FormUtils.setText(bankName, item.name);
            TextInputLayout payoutLocation = (TextInputLayout) observer.fragment._$_findCachedViewById(ViewIds.etpayoutlocation);
            FormUtils.setText(payoutLocation, "");
            sendMoneyForm = observer.fragment.getSendMoneyViewModel().form;
            // The comparison is exact and null-safe: an id of exactly "anyType{}" is stored as an
            // empty id, and a null id is stored as null.
            if (StringsKt.equals(item.id, "anyType{}", false)) {
                sendMoneyForm.payoutLocationId = "";
            } else {
                sendMoneyForm.payoutLocationId = item.id;
            }
            sendMoneyForm.payoutLocationName = item.name;
            String id = item.id;
            // The form fields are already written when this throws, so a null id leaves the form
            // updated but the sheet open, as the dismiss below is never reached.
            if (id == null) {
                throw new NullPointerException();
            }
            Log.i("payout_location_id", id);
        } else {
            TextInputLayout bankName = (TextInputLayout) observer.fragment._$_findCachedViewById(ViewIds.etBankName);
            FormUtils.setText(bankName, "");
            TextInputLayout payoutLocation = (TextInputLayout) observer.fragment._$_findCachedViewById(ViewIds.etpayoutlocation);
            // Net effect of these three calls: bank name empty and payout location showing the
            // item name.
            FormUtils.setText(payoutLocation, "");
            TextInputLayout selectedLocation = (TextInputLayout) observer.fragment._$_findCachedViewById(ViewIds.etpayoutlocation);
            FormUtils.setText(selectedLocation, item.name);
            sendMoneyForm = observer.fragment.getSendMoneyViewModel().form;
            if (StringsKt.equals(item.id, "anyType{}", false)) {
                sendMoneyForm.payoutLocationId = "";
            } else {
                sendMoneyForm.payoutLocationId = item.id;
            }
            sendMoneyForm.payoutLocationName = item.name;
            String id = item.id;
            if (id == null) {
                throw new NullPointerException();
            }
            Log.i("payout_location_id", id);
        }
        // Reached only when the id was non-null in either branch.
        SendBeneficiaryInfoFragment.getBottomSheetDialog(observer.fragment).dismiss();
    }

}
