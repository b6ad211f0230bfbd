/*
 * Reacts to a bank-account lookup result for SendBeneficiaryInfoFragment. On ordinal 0 with a
 * BankAccount payload, it copies the typed account number and the returned bank name and code into
 * the send-money form. It then closes the loading dialog and swaps in SendMoneyInfoFragment. On
 * ordinal 1 it toasts the message and closes the loading dialog. Other statuses, a null result and
 * a non-BankAccount payload do nothing, so the loading dialog stays up.
 */
package app.sendmoney.confirm;

import android.content.Context;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import app.beneficiary.network.BankAccount;
import app.common.ApiResult;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;
import app.util.FormUtils;
import kotlin.text.StringsKt;

public final class BankDetailsObserver<T> implements androidx.lifecycle.Observer {
	public final SendBeneficiaryInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				int ordinal = status.ordinal();
				if (ordinal != 0) {
					if (ordinal == 1) {
						Context context = this.fragment.getContext();
						if (context == null) {
							// A detached fragment has no context, so this throws
							// NullPointerException instead of showing the toast.
							Intrinsics.throwNpe();
							throw null;
						}
						Toast.makeText(context, result.message, Toast.LENGTH_LONG).show();
						this.fragment.getLoadingFragment().dismiss();
					}
				} else {
					Object data = result.data;
					if (data != null && data instanceof BankAccount) {
						BankAccount bankAccount = (BankAccount) data;
						// The account number comes from the on-screen field, not from the lookup
						// result.
						this.fragment.getSendMoneyViewModel().form.accountNumber = FormUtils.getText((TextInputLayout) this.fragment.findViewCached(ViewIds.etBankACNO));
						this.fragment.getSendMoneyViewModel().form.bankName = bankAccount.bankName;
						// the service sends "anyType{}" for an empty value
						if (StringsKt.equals(bankAccount.bankCode, "anyType{}", false)) {
							this.fragment.getSendMoneyViewModel().form.bankCode = "";
						} else {
							this.fragment.getSendMoneyViewModel().form.bankCode = bankAccount.bankCode;
						}
						this.fragment.getLoadingFragment().dismiss();
						FormUtils.replaceFragment(this.fragment, new SendMoneyInfoFragment(), R.id.send_framelout);
					}
				}
			}
		}
	}

	public BankDetailsObserver(SendBeneficiaryInfoFragment fragment) {
		this.fragment = fragment;
	}
}
