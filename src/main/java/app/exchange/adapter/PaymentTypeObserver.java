/*
 * Fills the payment type spinner of the exchange rate screen from a PaymentTypeList result;
 * DeliveryObserver subscribes it to that result. On status ordinal 0, each item's label, value,
 * code and note become one ServiceChargeDataModel. The list goes into a new ExchangeSpinnerAdapter
 * set on activity.payment_type_spin, and then the loader is dismissed. On ordinal 1 it dismisses
 * the loader, hides layout_calculation and shows the error message in a snackbar anchored on
 * exchangeLayout.
 */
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
public final class PaymentTypeObserver implements Observer {
    /**
     * Source of the spinner, the cached views and the loading fragment; it is set once in the
     * constructor.
     */
    public final ExchangeRateActivity activity;

    /**
     * Instantiates a new payment type observer.
     *
     * @param activity  the parent context(activity)
     */
    public PaymentTypeObserver(ExchangeRateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object t) {
        // A null result or status, or an ordinal other than 0 or 1, leaves the screen as it is.
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        this.activity.getLoadingFragment().dismiss();
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_calculation");
                        linearLayout.setVisibility(View.GONE);
                        AppUtilsKt.showErrorSnackbar(this.activity, activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    Object data = result.data;
                    // Data of another type is skipped, and on that path the loader is not
                    // dismissed here.
                    if (data != null && (data instanceof PaymentTypeList)) {
                        PaymentTypeList paymentTypeResponse = (PaymentTypeList) data;

                        Log.i("paymenttype", paymentTypeResponse.toString());

                        ArrayList<ServiceChargeDataModel> serviceChargeDataModelList = new ArrayList<>();

                        // size is read once. An empty list skips the loop and sets an empty
                        // adapter; with 2 items the loop runs for index 0 and 1.
                        int size = paymentTypeResponse.items.size();
                        int index = 0;
                        while (index < size) {
                            // id is taken from the item's label field and name from its value
                            // field. ServiceChargeDataModel receives them in that order.
                            String id = paymentTypeResponse.items.get(index).label;
                            String name = paymentTypeResponse.items.get(index).value;
                            // code and note become the third and fourth constructor arguments.
                            String label = paymentTypeResponse.items.get(index).code;
                            String image = paymentTypeResponse.items.get(index).note;
                            // If any of the four fields is null, NullPointerException is thrown
                            // and the whole list is abandoned, so the spinner keeps its previous
                            // adapter.
                            if (id == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (name == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (label == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            if (image == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            ServiceChargeDataModel serviceCharge = new ServiceChargeDataModel(id, name, label, image);
                            serviceChargeDataModelList.add(serviceCharge);
                            index++;
                        }

                        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, serviceChargeDataModelList);
                        // If payment_type_spin is unset, UninitializedPropertyAccessException is
                        // thrown naming the property.
                        Spinner spinner = this.activity.payment_type_spin;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }
                        spinner.setAdapter(adapter);

                        spinner = this.activity.payment_type_spin;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }
                        spinner.setPrompt("Select Payment Method");

                        // The loader is dismissed only after the adapter and the prompt are set.
                        this.activity.getLoadingFragment().dismiss();
                    }
                }
            }
        }
    }
}
