/*
 * Turns a payment-type result into a horizontal list of choices on SendMoneyInfoFragment. Only
 * ordinal 0 with a PaymentTypeList payload does anything: each entry becomes a
 * ServiceChargeDataModel, and the collected list backs a new PaymentMethodDynamicAdapter set on
 * recycle_payment. An ExchangeSelectListener tied to this observer handles taps. Every other
 * status, a null result and any other payload return with nothing on screen changed.
 */
package app.sendmoney.confirm;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ApiResult;
import app.exchange.network.PaymentTypeList;
import app.exchange.network.ServiceChargeDataModel;
import app.ids.ViewIds;
import app.ui.paymentmethod.PaymentMethodDynamicAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentTypeObserver<T> implements androidx.lifecycle.Observer {
	public final SendMoneyInfoFragment fragment;
	@Override public void onChanged(Object it) {
		ApiResult result = (ApiResult) it;
		if (result != null) {
			int index;
			ApiResult.ResultStatus status = result.status;
			if (status != null) {
				if (status.ordinal() == 0) {
					Object data = result.data;
					if (data != null && data instanceof PaymentTypeList) {
						PaymentTypeList paymentTypeList = (PaymentTypeList) data;
						Log.i("paymenttype", paymentTypeList.toString());
						ArrayList<ServiceChargeDataModel> list = new ArrayList<>();
						int i = 0;
						int size = paymentTypeList.list.size();
						// The loop visits indexes 0 to size-1. An entry with a null label, value,
						// code or note throws NullPointerException and no adapter is set, even if
						// earlier entries were complete.
						while (true) {
							index = i;
							if (index >= size) {
								break;
							}
							// Entry fields go to the constructor in the order label, value, code,
							// note, under the local names paymentTypeId, paymentMethod, label and
							// image.
							String paymentTypeId = paymentTypeList.list.get(index).label;
							String paymentMethod = paymentTypeList.list.get(index).value;
							String label = paymentTypeList.list.get(index).code;
							String image = paymentTypeList.list.get(index).note;
							if (paymentTypeId == null) {
								Intrinsics.throwNpe();
								throw null;
							} else if (paymentMethod == null) {
								Intrinsics.throwNpe();
								throw null;
							} else if (label == null) {
								Intrinsics.throwNpe();
								throw null;
							} else if (image != null) {
								list.add(new ServiceChargeDataModel(paymentTypeId, paymentMethod, label, image));
								i = index + 1;
							} else {
								Intrinsics.throwNpe();
								throw null;
							}
						}
						Context context = this.fragment.getContext();
						if (context == null) {
							Intrinsics.throwNpe();
							throw null;
						}
						Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
						PaymentMethodDynamicAdapter adapter = new PaymentMethodDynamicAdapter(list, context);
						RecyclerView recyclerView = (RecyclerView) this.fragment.findViewCached(ViewIds.recycle_payment);
						Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycle_payment");
						this.fragment.getActivity();
						// Each result installs a new layout manager and a new adapter, replacing
						// the previous ones.
						recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
						recyclerView.setAdapter(adapter);
						adapter.mClickListener = new ExchangeSelectListener(this);
						return;
					}
					return;
				}
				return;
			}
			return;
		}
	}

	public PaymentTypeObserver(SendMoneyInfoFragment fragment) {
		this.fragment = fragment;
	}
}
