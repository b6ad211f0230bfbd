package app.sendmoney.confirm;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import h.z.c.Intrinsics;

import welvevik.com.R;

/**
 * Refreshes the delivery list in the bottom sheet. The failure cases close the sheet and show an
 * alert, and each alert's OK button gets WalletAmountClearListener with its own number: 2 for an
 * error, 0 for an empty list, 1 for unexpected data.
 */
public final class HowListObserver<T> implements l.q.Observer {

	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				int ordinal = status.ordinal();
				if (ordinal != 0) {
					if (ordinal == 1) {
						// An error closes the sheet before the alert, unlike PurposeListObserver.
						SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
						Context context = this.fragment.k();
						if (context == null) {
							Intrinsics.a();
							throw null;
						}
						l.b.k.AlertDialog.Builder builder = new l.b.k.AlertDialog.Builder(context);
						AlertController.AlertParams params = builder.a;
						params.f = "Alert";
						params.h = result.message;
						params.m = false;
						builder.b(this.fragment.a(R.string.ok), new WalletAmountClearListener(2, this));
						builder.b();
					}
				} else {
					Object object = result.data;
					if (object != null && object instanceof DeliveryListResponse) {
						DeliveryListResponse ds = (DeliveryListResponse) object;
						Log.i("DeliveryList", ds.toString());
						if (ds.list.size() > 0) {
							// The same list object is cleared and refilled in place. A null list
							// or adapter throws.
							ArrayList<CatalogueItem> howList = this.fragment.howlist;
							if (howList != null) {
								howList.clear();
								ArrayList<CatalogueItem> refreshedHowList = this.fragment.howlist;
								if (refreshedHowList != null) {
									refreshedHowList.addAll(ds.list);
									RecyclerView.Adapter adapter = this.fragment.howListAdapter;
									if (adapter != null) {
										adapter.n.b();
										return;
									} else {
										Intrinsics.b("howListAdapter");
										throw null;
									}
								} else {
									Intrinsics.b("howlist");
									throw null;
								}
							} else {
								Intrinsics.b("howlist");
								throw null;
							}
						} else {
							SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
							Context emptyListContext = this.fragment.k();
							if (emptyListContext == null) {
								Intrinsics.a();
								throw null;
							}
							l.b.k.AlertDialog.Builder builder2 = new l.b.k.AlertDialog.Builder(emptyListContext);
							builder2.a.f = "Alert";
							// The alert text here is the data's string form, not result.message.
							String message = String.valueOf(result.data);
							AlertController.AlertParams params2 = builder2.a;
							params2.h = message;
							params2.m = false;
							builder2.b(this.fragment.a(R.string.ok), new WalletAmountClearListener(0, this));
							builder2.b();
						}
					} else {
						// Reached when a success carries null data or data that is not a
						// DeliveryListResponse.
						SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
						Context errorContext = this.fragment.k();
						if (errorContext == null) {
							Intrinsics.a();
							throw null;
						}
						l.b.k.AlertDialog.Builder builder3 = new l.b.k.AlertDialog.Builder(errorContext);
						AlertController.AlertParams params3 = builder3.a;
						params3.f = "Alert!!";
						params3.h = result.message;
						params3.m = false;
						builder3.b(this.fragment.a(R.string.ok), new WalletAmountClearListener(1, this));
						builder3.b();
					}
				}
			}
		}
	}

	public HowListObserver(SendMoneyInfoFragment sendMoneyInfoFragment) {
		this.fragment = sendMoneyInfoFragment;
	}
}
