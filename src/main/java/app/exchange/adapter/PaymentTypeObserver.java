package app.exchange.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.common.ApiResult;
import app.exchange.network.ServiceChargeDataModel;
import app.exchange.network.PaymentTypeList;
import app.exchange.ui2.ExchangeSpinnerAdapter;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

/**
 * Observes the payment type list and fills the payment type spinner.
 */
public final class PaymentTypeObserver<T> implements Observer {
    public final ExchangeRateActivity activity;

    /**
     * Instantiates a new payment type observer.
     *
     * @param receiver  the parent context(activity)
     */
    public PaymentTypeObserver(ExchangeRateActivity receiver) {
        this.activity = receiver;
    }


    /**
     * Ordinal 0 fills the payment type spinner and ordinal 1 hides the calculation and shows the
     * message. Null results and other ordinals are ignored. The cases depend on the declaration
     * order of ResultStatus.
     */
    @Override
    public void onChanged(Object t) {
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int i = status.ordinal();
                if (i != 0) {
                    if (i == 1) {
                        this.activity.getLoadingFragment().dismiss();
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_calculation");
                        linearLayout.setVisibility(View.GONE);
                        AppUtilsKt.showErrorSnackbar(this.activity, (LinearLayout) activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    Object data = result.data;
                    // When data is missing or of another type, nothing happens at all. Unlike the
                    // error branch, the loading fragment is not called either.
                    if (data != null && (data instanceof PaymentTypeList)) {
                        PaymentTypeList paymentTypeResponse = (PaymentTypeList) data;

                        Log.i("paymenttype", paymentTypeResponse.toString());

                        ArrayList<ServiceChargeDataModel> serviceChargeDataModelList = new ArrayList<>();

                        // The size is read once. An empty list leaves the spinner with an empty
                        // adapter.
                        int size = paymentTypeResponse.items.size();
                        int i2 = 0;
                        while (i2 < size) {
                            // amount is taken from the item's code field and code from its name
                            // field. ServiceChargeDataModel receives them in that order.
                            String amount = paymentTypeResponse.items.get(i2).label;
                            String code = paymentTypeResponse.items.get(i2).value;
                            String type = paymentTypeResponse.items.get(i2).code;
                            String description = paymentTypeResponse.items.get(i2).note;
                            // Any null field aborts the whole update with NullPointerException
                            // before the spinner is touched, so no partial list is shown.
                            if (amount == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (code == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (type == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (description == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            ServiceChargeDataModel value = new ServiceChargeDataModel(amount, code, type, description);
                            serviceChargeDataModelList.add(value);
                            i2++;
                        }

                        // Each successful result replaces the adapter, so earlier entries are
                        // dropped and not merged.
                        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, serviceChargeDataModelList);
                        Spinner spinner = this.activity.payment_type_spin;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }
                        spinner.setAdapter(adapter);

                        Spinner spinner2 = this.activity.payment_type_spin;
                        if (spinner2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }
                        spinner2.setPrompt("Select Payment Method");

                        this.activity.getLoadingFragment().dismiss();
                    }
                }
            }
        }
    }
}
