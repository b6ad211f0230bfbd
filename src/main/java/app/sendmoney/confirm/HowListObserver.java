/*
 * Fills SendMoneyInfoFragment's howList from a delivery-list result and refreshes its adapter, or
 * else closes the bottom sheet and shows a non-cancelable alert. Ordinal 0 with a non-empty
 * DeliveryListResponse refills the list in place and calls notifyDataSetChanged. An empty list, a
 * null or foreign payload, and ordinal 1 each dismiss the sheet and show an alert. That alert's OK
 * button is a WalletAmountClearListener built from this observer and a code. Other statuses and a
 * null result are ignored.
 */
package app.sendmoney.confirm;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import unnamed.WalletAmountClearListener;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

public final class HowListObserver<T> implements androidx.lifecycle.Observer {

	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				int ordinal = status.ordinal();
				if (ordinal != 0) {
					if (ordinal == 1) {
						// Ordinal 1 shows result.message. Each alert path passes its own code to
						// WalletAmountClearListener: 2 here, 0 for an empty list, and 1 for an
						// unexpected payload.
						SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
						Context context = this.fragment.getContext();
						if (context == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("Alert");
						builder.setMessage(result.message);
						builder.setCancelable(false);
						builder.setPositiveButton(this.fragment.getString(R.string.ok), new WalletAmountClearListener(2, this));
						builder.show();
					}
				} else {
					Object data = result.data;
					if (data != null && data instanceof DeliveryListResponse) {
						DeliveryListResponse response = (DeliveryListResponse) data;
						Log.i("DeliveryList", response.toString());
						// The list is emptied and refilled rather than replaced, so anything
						// holding a reference to the same ArrayList sees the new rows.
						if (response.list.size() > 0) {
							ArrayList<CatalogueItem> howList = this.fragment.howList;
							if (howList != null) {
								howList.clear();
								// The field is read again after clear. A null list here or above
								// throws UninitializedPropertyAccessException naming "howlist",
								// and a null adapter throws one naming "howListAdapter".
								ArrayList<CatalogueItem> refreshedHowList = this.fragment.howList;
								if (refreshedHowList != null) {
									refreshedHowList.addAll(response.list);
									RecyclerView.Adapter adapter = this.fragment.howListAdapter;
									if (adapter != null) {
										adapter.notifyDataSetChanged();
										return;
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("howListAdapter");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("howlist");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("howlist");
								throw null;
							}
						} else {
							SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
							Context emptyListContext = this.fragment.getContext();
							if (emptyListContext == null) {
								Intrinsics.throwNpe();
								throw null;
							}
							AlertDialog.Builder emptyListBuilder = new AlertDialog.Builder(emptyListContext);
							emptyListBuilder.setTitle("Alert");
							// The alert text is String.valueOf of the payload itself, which is the
							// response's toString, not result.message.
							emptyListBuilder.setMessage(String.valueOf(result.data));
							emptyListBuilder.setCancelable(false);
							emptyListBuilder.setPositiveButton(this.fragment.getString(R.string.ok), new WalletAmountClearListener(0, this));
							emptyListBuilder.show();
						}
					} else {
						// Reached on ordinal 0 when the payload is null or is not a
						// DeliveryListResponse.
						SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
						Context errorContext = this.fragment.getContext();
						if (errorContext == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						AlertDialog.Builder unexpectedDataBuilder = new AlertDialog.Builder(errorContext);
						unexpectedDataBuilder.setTitle("Alert!!");
						unexpectedDataBuilder.setMessage(result.message);
						unexpectedDataBuilder.setCancelable(false);
						unexpectedDataBuilder.setPositiveButton(this.fragment.getString(R.string.ok), new WalletAmountClearListener(1, this));
						unexpectedDataBuilder.show();
					}
				}
			}
		}
	}

	public HowListObserver(SendMoneyInfoFragment sendMoneyInfoFragment) {
		this.fragment = sendMoneyInfoFragment;
	}
}
