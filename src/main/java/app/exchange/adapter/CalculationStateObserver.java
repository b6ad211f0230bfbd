/*
 * Reacts to fee calculation results posted to a LiveData for the exchange rate screen. For status
 * ordinal 0 it shows layout_calculation and, when the data is a FeeBreakdown, writes the total to
 * pay and the service fee, each prefixed with the send currency. For ordinal 1 it hides that
 * layout and shows result.message in an error snackbar anchored on exchangeLayout. Both paths
 * dismiss the activity's loading fragment, and every view comes from activity.findCachedView.
 */
package app.exchange.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ApiResult;
import app.exchange.model.FeeBreakdown;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;

public final class CalculationStateObserver implements Observer {
    /**
     * The activity that owns every view, flag and loading fragment this observer touches; it is
     * set once in the constructor.
     */
    public final ExchangeRateActivity activity;

    public CalculationStateObserver(ExchangeRateActivity exchangeRateActivity) {
        super();
        this.activity = exchangeRateActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast assumes the observed LiveData only emits ApiResult. A null value or a null
        // status is ignored with no change to the screen.
        ApiResult result = (ApiResult) obj;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                switch (status.ordinal()) {
                    case 0:
                        // The layout is made visible before the data is checked, so it shows even
                        // when data is null or is not a FeeBreakdown.
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_calculation");
                        linearLayout.setVisibility(View.VISIBLE);
                        // When this check on activity.outFlag with "Outside" holds, the send button
                        // is hidden. Nothing in this observer makes it visible again.
                        if (StringsKt.equals(activity.getOutFlag(), "Outside", false)) {
                            Button sendMoneyButton = (MaterialButton) activity.findCachedView(ViewIds.btn_sendMoney);
                            Intrinsics.checkExpressionValueIsNotNull(sendMoneyButton, "btn_sendMoney");
                            sendMoneyButton.setVisibility(View.GONE);
                        }

                        Object data = result.data;
                        if (data != null) {
                            // Data of another type is treated like null: the views keep their old
                            // text, but the loader is still dismissed below.
                            if (!(data instanceof FeeBreakdown)) {
                                data = null;
                            }

                            if (data != null) {
                                FeeBreakdown feeBreakdown = (FeeBreakdown) data;
                                Log.i("ExchangeRateActivity", feeBreakdown.totalPay);
                                Log.i("ExchangeRateActivity", feeBreakdown.totalPay);

                                TextView totalView = (TextView) activity.findCachedView(ViewIds.txt_total_to_pay);
                                Intrinsics.checkExpressionValueIsNotNull(totalView, "txt_total_to_pay");
                                // Each view is first cleared and then set again below, so it ends
                                // up holding only the new value.
                                totalView.setText("");

                                TextView feeView = (TextView) activity.findCachedView(ViewIds.txt_shipping_fee);
                                Intrinsics.checkExpressionValueIsNotNull(feeView, "txt_shipping_fee");
                                feeView.setText("");

                                TextView totalPayView = (TextView) activity.findCachedView(ViewIds.txt_total_to_pay);
                                Intrinsics.checkExpressionValueIsNotNull(totalPayView, "txt_total_to_pay");
                                // For sendCurrency USD and totalPay 105.00 this shows "USD
                                // 105.00"; serviceFee is written the same way below.
                                totalPayView.setText(feeBreakdown.sendCurrency + " " + feeBreakdown.totalPay);


                                TextView serviceFeeView = (TextView) activity.findCachedView(ViewIds.txt_shipping_fee);
                                Intrinsics.checkExpressionValueIsNotNull(serviceFeeView, "txt_shipping_fee");
                                serviceFeeView.setText(feeBreakdown.sendCurrency + " " + feeBreakdown.serviceFee);

                            }
                        }

                        // This is reached both after the views are filled and when data is
                        // missing, so the loader is dismissed on this path either way.
                        activity.getLoadingFragment().dismiss();
                        break;
                    case 1:
                        LinearLayout calculationLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                        // Hiding the layout keeps totals from an earlier calculation out of view
                        // while the error is shown.
                        calculationLayout.setVisibility(View.GONE);
                        activity.getLoadingFragment().dismiss();
                        LinearLayout snackbarAnchor = (LinearLayout) activity.findCachedView(ViewIds.exchangeLayout);
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        AppUtilsKt.showErrorSnackbar(activity, snackbarAnchor, String.valueOf(result.message));
                    default:
                }
            }
        }

    }
}
