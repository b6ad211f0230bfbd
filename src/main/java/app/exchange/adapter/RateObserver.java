/*
 * Shows an exchange rate result on the exchange rate screen. On status ordinal 0 with
 * ExchangeRateInfo data, it clears the rate and receive-amount views and stores the rate on the
 * activity through setRate. It then writes a rate line, the payout amount to two decimals into
 * both amt_to_receive and amt_to_receivetf, and the send currency into sender_currency, and
 * finally dismisses the loader. On ordinal 1 it dismisses the loader and shows result.message in a
 * snackbar.
 */
package app.exchange.adapter;

import android.widget.TextView;

import app.common.ApiResult;
import app.exchange.model.ExchangeRateInfo;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class RateObserver implements Observer {

    public final ExchangeRateActivity activity;

    public RateObserver(ExchangeRateActivity exchangeRateActivity) {
        super();
        this.activity = exchangeRateActivity;
    }

    @Override
    public void onChanged(Object t) {
        // A null result or status, or any other ordinal, changes nothing.
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                switch (status.ordinal()) {
                    case 0:
                        Object data = result.data;
                        if (data != null) {
                            // Other data types are treated like null: the views stay as they were
                            // and only the loader is dismissed.
                            if (!(data instanceof ExchangeRateInfo)) {
                                data = null;
                            }

                            if (data != null) {
                                final ExchangeRateInfo rateInfo = (ExchangeRateInfo)data;
                                // clear the previous rate and amounts
                                String rateText = "1 " + rateInfo.sendCurrency + " = " + rateInfo.exchangeRate + " " + rateInfo.payoutCurrency;
                                TextView rateView = (TextView) activity.findCachedView(ViewIds.txt_rateDisplay);
                                Intrinsics.checkExpressionValueIsNotNull(rateView, "txt_rateDisplay");
                                rateView.setText("");

                                TextView receiveView = (TextView) activity.findCachedView(ViewIds.amt_to_receive);
                                Intrinsics.checkExpressionValueIsNotNull(receiveView, "amt_to_receive");
                                receiveView.setText("");
                                TextInputEditText receiveField =  (TextInputEditText)activity.findCachedView(ViewIds.amt_to_receivetf);
                                receiveField.setText("");

                                // setRate receives rateInfo.exchangeRate unchanged, the same value
                                // that appears in the rate line.
                                activity.setRate(rateInfo.exchangeRate);
                                TextView rateDisplayView = (TextView) activity.findCachedView(ViewIds.txt_rateDisplay);
                                Intrinsics.checkExpressionValueIsNotNull(rateDisplayView, "txt_rateDisplay");
                                // For sendCurrency USD, exchangeRate 56.10 and payoutCurrency PHP,
                                // the text is "1 USD = 56.10 PHP"; the rate is shown as received,
                                // without rounding.
                                rateDisplayView.setText(rateText);
                                // The payout amount is parsed with parseFloatOrZero and formatted
                                // with a leading space and two decimals, so 1234.5 becomes "
                                // 1234.50". String.format without a Locale uses the default
                                // locale, so the decimal separator can be a comma.
                                String amountText = String.format(" %.2f", AppUtilsKt.parseFloatOrZero(rateInfo.payoutAmount));
                                Intrinsics.checkExpressionValueIsNotNull(amountText, "java.lang.String.format(format, *args)");
                                TextView amountView = (TextView) activity.findCachedView(ViewIds.amt_to_receive);
                                Intrinsics.checkExpressionValueIsNotNull(amountView, "amt_to_receive");
                                amountView.setText(amountText);

                                // The same text goes into the editable field so both
                                // receive-amount views match.
                                TextInputEditText amountField = (TextInputEditText)activity.findCachedView(ViewIds.amt_to_receivetf);
                                amountField.setText(amountText);

                                TextInputEditText senderCurrencyField =  (TextInputEditText)activity.findCachedView(ViewIds.sender_currency);
                                senderCurrencyField.setText(rateInfo.sendCurrency);

                            }
                        }

                        // This is also reached when data is null or of another type, so the loader
                        // is dismissed on every ordinal 0 result.
                        activity.getLoadingFragment().dismiss();

                        return;
                    case 1:
                        activity.getLoadingFragment().dismiss();
                        // String.valueOf turns a null message into "null"; on error the rate views
                        // keep their previous values.
                        AppUtilsKt.showErrorSnackbar(activity, activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                        return;
                }
            }
        }
    }
}
