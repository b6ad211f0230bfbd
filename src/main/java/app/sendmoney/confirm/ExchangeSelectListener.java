/*
 * Handles a tap in the horizontal payment-type list built by PaymentTypeObserver by copying the
 * chosen item's fields onto that observer's SendMoneyInfoFragment and its form.
 */
package app.sendmoney.confirm;

import android.annotation.SuppressLint;

import app.exchange.network.ServiceChargeDataModel;
import app.ui.paymentmethod.PaymentMethodDynamicAdapter;

public final class ExchangeSelectListener implements PaymentMethodDynamicAdapter.ClickListener {

	public final PaymentTypeObserver observer;

	@SuppressLint(value = {"ResourceAsColor"})
	@Override
	public void onItemClick(int position, ServiceChargeDataModel item) {
		// paymentModeId is stored twice, on the fragment and in the form.
		// TransactionResultObserver passes the fragment's paymentModeId, paymentTypeImage and
		// paymentTypeLabel to ConfirmationFragment.
		this.observer.fragment.paymentMethod = String.valueOf(item.paymentMethod);
		this.observer.fragment.paymentModeId = String.valueOf(item.paymentTypeId);
		this.observer.fragment.paymentTypeImage = String.valueOf(item.image);
		this.observer.fragment.paymentTypeLabel = String.valueOf(item.url);
		this.observer.fragment.getSendMoneyViewModel().form.paymentModeId = String.valueOf(item.paymentTypeId);
	}

	public ExchangeSelectListener(PaymentTypeObserver paymentTypeObserver){
		observer = paymentTypeObserver;
	}
}
