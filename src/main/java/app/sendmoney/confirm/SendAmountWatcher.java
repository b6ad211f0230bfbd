/*
 * Watches amt_to_sent on SendMoneyInfoFragment and requests a payout exchange rate for the typed
 * send amount with mode "c" whenever the text is non-empty and the field has focus. Before each
 * change, if the current value is positive, the cursor is moved to the end. After a change that
 * leaves the field empty, "0" is written back.
 */
package app.sendmoney.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.exchange.model.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SendAmountWatcher implements TextWatcher {

	public final SendMoneyInfoFragment fragment;

	public SendAmountWatcher(SendMoneyInfoFragment sendMoneyInfoFragment) {
		this.fragment = sendMoneyInfoFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		EditText sendField = (EditText) fragment.findViewCached(ViewIds.amt_to_sent);
		if (sendField == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		CharSequence text = sendField.getText();
		if (text == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// Writing "0" re-enters onTextChanged with text of length 1, so a focused field requests a
		// rate for "0" right after being cleared.
		if (text.length() == 0) {
			((EditText) fragment.findViewCached(ViewIds.amt_to_sent)).setText("0");
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (s.length() > 0) {
			// The cursor is moved only when parseFloatOrZero returns a value above zero. Empty
			// text never reaches this check.
			if (AppUtilsKt.parseFloatOrZero(s.toString()) > 0) {
				EditText sendField = (EditText) fragment.findViewCached(ViewIds.amt_to_sent);
				if (sendField == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				// Both lookups use amt_to_sent, so the selection is set to the current text
				// length, which is the position after the last character.
				Editable text = ((EditText) fragment.findViewCached(ViewIds.amt_to_sent)).getText();
				if (text == null) {
					Intrinsics.throwNpe();
					throw null;
				}
				sendField.setSelection(text.length());
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.length() > 0) {
			if (((EditText) fragment.findViewCached(ViewIds.amt_to_sent)).hasFocus()) {
				// The mode stored here is also passed to loadExchangeRateForPayout.
				// ReceiveAmountWatcher writes "p" the same way, so amountEditMode holds whichever
				// field sent the last request.
				fragment.amountEditMode = "c";
				ExchangeRateViewModel exchangeViewModel = fragment.exchangeRateViewModel;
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
				exchangeViewModel.loadExchangeRateForPayout(
						agentCode,
						userId,
						agentBranchCode,
						"PHILIPPINES",
						"PHP",
						amount,
						payoutType,
						"c",
						customerId,
						bankCode,
						"onlinebank"
				);
			}
		}
	}
}
