/*
 * Watches the amt_to_receive field of SendMoneyInfoFragment and requests a payout exchange rate
 * from the amount to receive. onTextChanged sends the request only when the text is non-empty and
 * the field has focus, so text changed while another view is focused sends nothing.
 * afterTextChanged writes "0" back into an emptied field. SendAmountWatcher does the same for the
 * send field, passing "c" where this passes "p".
 */
package app.sendmoney.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.exchange.model.ExchangeRateViewModel;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiveAmountWatcher implements TextWatcher {

    public final SendMoneyInfoFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
        // Refills an emptied amt_to_receive with "0", so the field is never left blank.
        EditText receiveField = (EditText) fragment.findViewCached(ViewIds.amt_to_receive);
        if (receiveField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CharSequence text = receiveField.getText();
        if (text == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // setText inside afterTextChanged fires this watcher again. On that pass onTextChanged
        // sees "0", which has length 1, and requests a rate for "0" if the field is focused.
        // afterTextChanged then sees length 1 and stops.
        if (text.length() == 0) {
            ((EditText) fragment.findViewCached(ViewIds.amt_to_receive)).setText("0");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        if (s.length() > 0) {

            if (s.length() > 0) {

                // amountEditMode is set to "p", the same value passed as the mode argument below,
                // so the fragment keeps which watcher sent the last request.
                if (((EditText) fragment.findViewCached(ViewIds.amt_to_receive)).hasFocus()) {
                    fragment.amountEditMode = "p";
                    ExchangeRateViewModel exchangeViewModel = fragment.exchangeRateViewModel;
                    // Each value below must be non-null. Any null one throws
                    // UninitializedPropertyAccessException or NullPointerException before the
                    // request is made, so no request goes out with a missing argument.
                    if (exchangeViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exchangeViewModel");
                        throw null;
                    }
                    String agentCode = fragment.agentCode;
                    if (agentCode == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String userId = fragment.userId;
                    if (userId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String agentBranchCode = fragment.agentBranchCode;
                    if (agentBranchCode == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The raw field text is sent unparsed, so "1,000" is passed exactly as typed.
                    String amount = s.toString();
                    String payoutType = fragment.getSendMoneyViewModel().form.payoutType;
                    if (payoutType == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String customerId = fragment.customerId;
                    if (customerId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String bankCode = fragment.getSendMoneyViewModel().form.bankCode;
                    if (bankCode == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Only the amount and the mode differ from SendAmountWatcher's call. The
                    // country, currency and channel strings are fixed.
                    exchangeViewModel.loadExchangeRateForPayout(
                            agentCode,
                            userId,
                            agentBranchCode,
                            "PHILIPPINES",
                            "PHP",
                            amount,
                            payoutType,
                            "p",
                            customerId,
                            bankCode,
                            "onlinebank"
                    );
                }
            }
        }


    }

    public ReceiveAmountWatcher(SendMoneyInfoFragment sendMoneyInfoFragment) {

        this.fragment = sendMoneyInfoFragment;
    }
}
