/*
 * Handles the submit-transaction result on SendMoneyInfoFragment. For every non-null result the
 * loading dialog is dismissed first. Ordinal 1 then shows a non-cancelable alert with the message.
 * Ordinal 0 with a BillPayResult posts that result as a SUCCESS ApiResult to the view model's
 * balanceResult. It then replaces the fragment with a ConfirmationFragment built from the chosen
 * payment type's id, image and label. Other statuses and payloads stop after the dismiss.
 */
package app.sendmoney.confirm;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.billpay.tasks.BillPayResult;
import app.billpay.tasks.SendMoneyViewModel;
import app.common.ApiResult;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;
import app.util.FormUtils;

public final class TransactionResultObserver<T> implements androidx.lifecycle.Observer {
	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			// loadingFragment must be set before a result arrives. If it is null this throws
			// UninitializedPropertyAccessException and no branch runs.
			androidx.fragment.app.DialogFragment loadingDialog = this.fragment.loadingFragment;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				ApiResult.ResultStatus status = result.status;
				if (status != null) {
					int ordinal = status.ordinal();
					if (ordinal != 0) {
						if (ordinal == 1) {
							Context context = this.fragment.getContext();
							if (context == null) {
								Intrinsics.throwNpe();
								throw null;
							}
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle("Alert!!");
							builder.setMessage(result.message);
							builder.setCancelable(false);
							builder.setPositiveButton(this.fragment.getString(R.string.ok), SimpleDismissListener.INSTANCE);
							builder.show();
							return;
						}
						return;
					}
					Object data = result.data;
					if (data != null && data instanceof BillPayResult) {
						BillPayResult billPayResult = (BillPayResult) data;
						SendMoneyViewModel sendMoneyViewModel = this.fragment.getSendMoneyViewModel();
						// postValue delivers to balanceResult observers later on the main thread,
						// so they may run after the fragment swap below.
						sendMoneyViewModel.balanceResult.postValue(new ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", billPayResult));
						Log.i(sendMoneyViewModel.tag, billPayResult.toString());
						FormUtils.replaceFragment(this.fragment, new ConfirmationFragment(this.fragment.paymentModeId, this.fragment.paymentTypeImage, this.fragment.paymentTypeLabel), R.id.send_framelout);
						return;
					}
					return;
				}
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("lf");
			throw null;
		}
	}

	public TransactionResultObserver(SendMoneyInfoFragment fragment) {
		this.fragment = fragment;
	}
}
