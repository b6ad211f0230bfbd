package app.sendmoney.confirm;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import app.billpay.tasks.BillPayResult;
import app.billpay.tasks.SendMoneyViewModel;
import app.common.ApiResult;
import h.z.c.Intrinsics;

import welvevik.com.R;

/**
 * Handles the result of the send request. On error it shows an alert; on success it republishes
 * the result and opens ConfirmationFragment.
 */
public final class TransactionResultObserver<T> implements l.q.Observer {
	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			l.n.d.c_2 loadingDialog = this.fragment.lf;
			if (loadingDialog != null) {
				// Closed before the status is read, so it also closes for a null or unknown
				// status.
				loadingDialog.a(false, false);
				ApiResult.ResultStatus status = result.status;
				if (status != null) {
					int ordinal = status.ordinal();
					if (ordinal != 0) {
						if (ordinal == 1) {
							Context context = this.fragment.k();
							if (context == null) {
								Intrinsics.a();
								throw null;
							}
							l.b.k.AlertDialog.Builder builder = new l.b.k.AlertDialog.Builder(context);
							AlertController.AlertParams params = builder.a;
							params.f = "Alert!!";
							params.h = result.message;
							params.m = false;
							// Only the OK button dismisses the alert; the fragment stays on its
							// current screen.
							builder.b(this.fragment.a(R.string.ok), SimpleDismissListener.INSTANCE);
							builder.b();
							return;
						}
						return;
					}
					Object object = result.data;
					if (object != null && object instanceof BillPayResult) {
						BillPayResult billPayResult = (BillPayResult) object;
						SendMoneyViewModel sendMoneyViewModel = this.fragment.getSendMoneyViewModel();
						l.q.r balanceResult = sendMoneyViewModel.balanceResult;
						// Passes billPayResult on through balanceResult, wrapped in a new SUCCESS
						// result.
						balanceResult.a(new ApiResult(ApiResult.ResultStatus.SUCCESS, "SUCCESS", billPayResult));
						Log.i(sendMoneyViewModel.tag, billPayResult.toString());
						// The payment fields are those last set by ExchangeSelectListener.
						b.f.a.c.y.v.a(this.fragment, new ConfirmationFragment(this.fragment.paymentMethod, this.fragment.paymentTypeLabel, this.fragment.paymentTypeUrl), R.id.send_framelout);
						return;
					}
					return;
				}
				return;
			}
			Intrinsics.b("lf");
			throw null;
		}
	}

	public TransactionResultObserver(SendMoneyInfoFragment $receiver) {
		this.fragment = $receiver;
	}
}
