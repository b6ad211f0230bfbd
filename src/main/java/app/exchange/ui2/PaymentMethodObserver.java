/*
 * Handles the payment type list result on the multi-country exchange screen. On ordinal 0 with a
 * PaymentTypeList, it maps each entry to a ServiceChargeDataModel, sets an ExchangeSpinnerAdapter
 * and a prompt on payment_type_spin, and then dismisses lf. On ordinal 1 it dismisses lf, hides
 * the calculation panel and shows the message in a snackbar. Null results, null status and other
 * ordinals change nothing.
 */
package app.exchange.ui2;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import java.util.ArrayList;

import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.exchange.network.PaymentTypeList;
import app.exchange.network.ServiceChargeDataModel;

public final class PaymentMethodObserver implements Observer {
    public final ExchangeRateMultiCountryActivity activity;

    public PaymentMethodObserver(ExchangeRateMultiCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        this.activity.getLf().dismiss();
                        LinearLayout calculationLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                        // View.GONE hides the calculation panel on error.
                        calculationLayout.setVisibility(View.GONE);
                        // A null message is shown as the text "null". The snackbar is anchored on
                        // exchangeLayout.
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    Object data = result.data;
                    // Data that is not a PaymentTypeList skips the adapter and the lf.dismiss call,
                    // unlike the other exchange observers.
                    if (data != null && data instanceof PaymentTypeList) {
                        PaymentTypeList paymentTypeList = (PaymentTypeList) data;
                        Log.i("paymenttype", paymentTypeList.toString());
                        ArrayList<ServiceChargeDataModel> serviceCharges = new ArrayList<>();
                        // size is read once. An empty list still sets an adapter with no rows, and
                        // lf is still dismissed.
                        int size = paymentTypeList.paymentTypes.size();
                        int index = 0;
                        while (index < size) {
                            // The mapping is label to id, value to name, code to label and note to
                            // image. These become the model's first to fourth constructor
                            // arguments in that order, so the local names differ from the entry's
                            // field names.
                            String id = paymentTypeList.paymentTypes.get(index).label;
                            String name = paymentTypeList.paymentTypes.get(index).value;
                            String label = paymentTypeList.paymentTypes.get(index).code;
                            String image = paymentTypeList.paymentTypes.get(index).note;

                            // id, name, label and image are all required. One null throws,
                            // and the spinner is left unchanged.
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

                            serviceCharges.add(new ServiceChargeDataModel(id, name, label, image));
                            index++;
                        }

                        // ExchangeSpinnerAdapter takes ServiceChargeDataModel items here and
                        // ExchangeDeliveryData items in BenefitListObserver.
                        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, serviceCharges);
                        Spinner paymentSpinner = this.activity.payment_type_spin;
                        if (paymentSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }

                        // The new adapter replaces whatever payment_type_spin listed before.
                        paymentSpinner.setAdapter(adapter);
                        // payment_type_spin is read again with the same initialization check
                        // before the prompt is set.
                        paymentSpinner = this.activity.payment_type_spin;
                        if (paymentSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("payment_type_spin");
                            throw null;
                        }

                        paymentSpinner.setPrompt("Select Payment Method");
                        // lf.dismiss runs only after the adapter and prompt are set.
                        this.activity.getLf().dismiss();
                    }
                }
            }
        }
    }
}
