package app.sendmoney.confirm;

import android.annotation.SuppressLint;

import app.exchange.network.ServiceChargeDataModel;
import app.ui.paymentmethod.PaymentMethodDynamicAdapter;

/**
 * Copies the tapped payment type into the fragment, which is reached through the observer's field.
 * paymentModeId is written to both the fragment and the shared form.
 */
public final class ExchangeSelectListener implements PaymentMethodDynamicAdapter.ClickListener {

	public final PaymentTypeObserver observer;

	@SuppressLint(value = {"ResourceAsColor"})
	@Override
	public void onItemClick(int position, ServiceChargeDataModel list) {
		// String.valueOf turns a null field into the text "null", never into null.
		this.observer.fragment.paymentMethod = String.valueOf(list.paymentMethod);
		this.observer.fragment.paymentModeId = String.valueOf(list.paymentTypeId);
		this.observer.fragment.paymentTypeImage = String.valueOf(list.image);
		this.observer.fragment.paymentTypeLabel = String.valueOf(list.url);
		this.observer.fragment.getSendMoneyViewModel().form.paymentModeId = String.valueOf(list.paymentTypeId);
	}

	public ExchangeSelectListener(PaymentTypeObserver paymentTypeObserver){
		observer = paymentTypeObserver;
	}
}
