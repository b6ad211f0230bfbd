/*
 * Drives the payment-method bottom sheet owned by SendBeneficiaryInfoFragment. On ordinal 0, a
 * non-empty DeliveryListResponse replaces the wholist contents and notifies the who-list adapter.
 * An empty one closes the sheet, toasts data_not_found and returns before the sheet is shown. On
 * ordinal 1 the sheet's errormsg view is made visible with the result message. The shared tail
 * titles the sheet com_payment_method, sets the who-list adapter on the fragment's recyclerView
 * and installs a DeliveryMethodSelector built from this observer as its click listener.
 */
package app.sendmoney.confirm;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiResult;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

/**
 * Shows the payment-method list in the shared bottom sheet. Ordinal 0 is success and ordinal 1 is
 * error. After either branch, any non-null status but an empty list reaches the code that shows
 * the sheet and attaches the adapter.
 */
public final class PaymentMethodObserver<T> implements androidx.lifecycle.Observer {
	public final SendBeneficiaryInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				int ordinal = status.ordinal();
				if (ordinal != 0) {
					if (ordinal == 1) {
						TextView errorView = (TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg);
						Intrinsics.checkExpressionValueIsNotNull(errorView, "bottomSheetDialog.errormsg");
						errorView.setVisibility(View.VISIBLE);
						((TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg)).setText(result.message);
						this.fragment.getLoadingFragment().dismiss();
					}
				} else {
					Object data = result.data;
					// A null or non-DeliveryListResponse payload skips the list update but still
					// falls through to showing the sheet.
					if (data != null && data instanceof DeliveryListResponse) {
						DeliveryListResponse response = (DeliveryListResponse) data;
						if (response.list.size() > 0) {
							SendBeneficiaryInfoFragment.getWholist(this.fragment).clear();
							SendBeneficiaryInfoFragment.getWholist(this.fragment).addAll(response.list);
							SendBeneficiaryInfoFragment.getWhoListAdapter(this.fragment).notifyDataSetChanged();
						} else {
							SendBeneficiaryInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
							Toast.makeText(this.fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
							this.fragment.getLoadingFragment().dismiss();
							return;
						}
					}
					this.fragment.getLoadingFragment().dismiss();
				}
				// Runs after both branches, except after the empty-list dismiss above.
				SendBeneficiaryInfoFragment.getBottomSheetDialog(this.fragment).show();
				TextView titleView = (TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.titleTextView);
				Intrinsics.checkExpressionValueIsNotNull(titleView, "bottomSheetDialog.titleTextView");
				titleView.setText(this.fragment.getString(R.string.com_payment_method));
				// recyclerView must be set on the fragment before a result arrives. A null one
				// throws UninitializedPropertyAccessException after the sheet is already shown and
				// titled.
				RecyclerView recyclerView = this.fragment.recyclerView;
				if (recyclerView != null) {
					recyclerView.setAdapter(SendBeneficiaryInfoFragment.getWhoListAdapter(this.fragment));
					this.fragment.getLoadingFragment().dismiss();
					// The click listener is reassigned on every result that reaches here,
					// replacing any earlier DeliveryMethodSelector.
					SendBeneficiaryInfoFragment.getWhoListAdapter(this.fragment).clickListener = new DeliveryMethodSelector(this);
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
				throw null;
			}
		}
	}

	public PaymentMethodObserver(SendBeneficiaryInfoFragment fragment) {
		this.fragment = fragment;
	}
}
