/*
 * Handles the exchange rate result on the multi-country exchange screen. On ordinal 0 with
 * ExchangeRateInfo, it stores the rate on the activity and shows a "1 X = rate Y" line, the payout
 * amount to two decimals, and the payout and send currencies. It then fills amt_to_receivetf with
 * the raw payout amount. lf is dismissed on ordinals 0 and 1, and ordinal 1 also shows the message
 * in a snackbar.
 */
package app.exchange.ui2;

import android.widget.TextView;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.google.android.material.textfield.TextInputEditText;

import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.exchange.model.ExchangeRateInfo;

public final class RateObserver implements Observer {
   public final ExchangeRateMultiCountryActivity activity;

   public RateObserver(ExchangeRateMultiCountryActivity activity) {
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
                  AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
               }
            } else {
               Object data = result.data;
               if (data != null && data instanceof ExchangeRateInfo) {
                  ExchangeRateInfo rateInfo = (ExchangeRateInfo) data;
                  // For example, sendCurrency "USD", exchangeRate "56.1" and payoutCurrency "PHP"
                  // give "1 USD = 56.1 PHP".
                  String rateText = "1 " + rateInfo.sendCurrency + " = " + rateInfo.exchangeRate + " " + rateInfo.payoutCurrency;
                  ((TextView) this.activity.findCachedView(ViewIds.txt_rateDisplay)).setText("");
                  ((TextView) this.activity.findCachedView(ViewIds.amt_to_receive)).setText("");
                  String rate = rateInfo.exchangeRate;
                  // setRate needs a non-null rate. A null exchangeRate throws after the two
                  // displays are cleared and before they are refilled.
                  Intrinsics.checkParameterIsNotNull(rate, "<set-?>");
                  this.activity.setRate(rate);
                  ((TextView) this.activity.findCachedView(ViewIds.txt_rateDisplay)).setText(rateText);
                  // %.2f rounds to two decimals after a leading space, so a payout of "12.5" shows
                  // " 12.50".
                  String receiveAmount = String.format(" %.2f", AppUtilsKt.parseFloatOrZero(rateInfo.payoutAmount));
                  ((TextView) this.activity.findCachedView(ViewIds.amt_to_receive)).setText(receiveAmount);
                  ((TextView) this.activity.findCachedView(ViewIds.currency_code)).setText(rateInfo.payoutCurrency);
                  ((TextInputEditText) this.activity.findCachedView(ViewIds.sender_currency)).setText(rateInfo.sendCurrency);
                  ((TextInputEditText) this.activity.findCachedView(ViewIds.amt_to_receivetf)).clearFocus();
                  ((TextInputEditText) this.activity.findCachedView(ViewIds.amt_to_receivetf)).setText(rateInfo.payoutAmount);
               }

               // lf is dismissed on ordinal 0 even when data is null or not an ExchangeRateInfo.
               this.activity.getLf().dismiss();
            }
         }
      }
   }
}
