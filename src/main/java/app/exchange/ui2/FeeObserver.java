/*
 * Handles the service fee result on the multi-country exchange screen. On ordinal 0 it shows the
 * calculation panel and hides the send-money button when outFlag is "Outside". It then writes the
 * total to pay and the service fee, each prefixed by the send currency, and dismisses lf. On
 * ordinal 1 it hides the panel, dismisses lf and shows the message in a snackbar. Other ordinals
 * change nothing.
 */
package app.exchange.ui2;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.google.android.material.button.MaterialButton;

import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.exchange.model.FeeBreakdown;
import kotlin.text.StringsKt;

public final class FeeObserver implements Observer {
    public final ExchangeRateMultiCountryActivity activity;

    public FeeObserver(ExchangeRateMultiCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int ordinal = status.ordinal();
                // An ordinal other than 0 or 1 neither changes views nor dismisses lf.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        LinearLayout calculationLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                        calculationLayout.setVisibility(View.GONE);
                        this.activity.getLf().dismiss();
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    LinearLayout calculationLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layout_calculation);
                    Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                    // The panel is shown before data is checked, so it appears even when data is
                    // null or not a FeeBreakdown.
                    calculationLayout.setVisibility(View.VISIBLE);

                    // When this check on outFlag and "Outside" passes, the send-money button
                    // is hidden. Nothing here shows it again.
                    if (StringsKt.equals(this.activity.getOutFlag(), "Outside", false)) {
                        MaterialButton sendMoneyButton = (MaterialButton) this.activity.findCachedView(ViewIds.btn_sendMoney);
                        Intrinsics.checkExpressionValueIsNotNull(sendMoneyButton, "btn_sendMoney");
                        sendMoneyButton.setVisibility(View.GONE);
                    }

                    Object data = result.data;

                    if (data != null && data instanceof FeeBreakdown) {
                        FeeBreakdown fee = (FeeBreakdown) data;
                        Log.i("ExchangeRateActivity", fee.totalPay);

                        Log.i("ExchangeRateActivity", fee.totalPay);
                        ((TextView) this.activity.findCachedView(ViewIds.txt_total_to_pay)).setText("");
                        ((TextView) this.activity.findCachedView(ViewIds.txt_shipping_fee)).setText("");
                        TextView amountView = (TextView) this.activity.findCachedView(ViewIds.txt_total_to_pay);
                        Intrinsics.checkExpressionValueIsNotNull(amountView, "txt_total_to_pay");
                        // For example, sendCurrency "USD" and totalPay "105.00" show "USD 105.00".
                        // A null part shows as "null".
                        amountView.setText(fee.sendCurrency + " " + fee.totalPay);
                        amountView = (TextView) this.activity.findCachedView(ViewIds.txt_shipping_fee);
                        Intrinsics.checkExpressionValueIsNotNull(amountView, "txt_shipping_fee");
                        amountView.setText(fee.sendCurrency + " " + fee.serviceFee);
                    }

                    // lf is dismissed on ordinal 0 whether or not data was a FeeBreakdown.
                    this.activity.getLf().dismiss();
                }
            }
        }
    }
}
