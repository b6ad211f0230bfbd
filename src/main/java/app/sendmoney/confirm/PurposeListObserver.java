/*
 * Loads purpose choices into SendMoneyInfoFragment's purposeList for the bottom-sheet picker. On
 * ordinal 0, a non-empty DeliveryListResponse refills the list in place and notifies
 * purposeListAdapter. An empty one closes the sheet and toasts data_not_found. On ordinal 1 the
 * sheet's errormsg view is made visible with the result message. Any other payload, any other
 * status and a null result change nothing.
 */
package app.sendmoney.confirm;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

public final class PurposeListObserver<T> implements androidx.lifecycle.Observer {
	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			// Logs the payload for every non-null result, before the status is checked.
			Log.i("HowData", String.valueOf(result.data));
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				int ordinal = status.ordinal();
				if (ordinal != 0) {
					if (ordinal == 1) {
						// The error text is shown inside the sheet, and unlike the empty-list case
						// the sheet stays open.
						TextView errorView = (TextView) SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg);
						Intrinsics.checkExpressionValueIsNotNull(errorView, "bottomSheetDialog.errormsg");
						errorView.setVisibility(View.VISIBLE);
						((TextView) SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg)).setText(result.message);
					}
				} else {
					Object data = result.data;
					if (data != null && data instanceof DeliveryListResponse) {
						DeliveryListResponse response = (DeliveryListResponse) data;
						Log.i("DeliveryList", response.toString());
						if (response.list.size() > 0) {
							// The list is emptied and refilled rather than replaced, so holders of
							// the same ArrayList see the new items. A null list or adapter throws
							// UninitializedPropertyAccessException.
							ArrayList<CatalogueItem> purposeList = this.fragment.purposeList;
							if (purposeList != null) {
								purposeList.clear();
								ArrayList<CatalogueItem> refreshedPurposeList = this.fragment.purposeList;
								if (refreshedPurposeList != null) {
									refreshedPurposeList.addAll(response.list);
									RecyclerView.Adapter adapter = this.fragment.purposeListAdapter;
									if (adapter != null) {
										adapter.notifyDataSetChanged();
										return;
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("purposeListAdapter");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("purposelist");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("purposelist");
								throw null;
							}
						} else {
							SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
							Toast.makeText(this.fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	public PurposeListObserver(SendMoneyInfoFragment fragment) {
		this.fragment = fragment;
	}
}
