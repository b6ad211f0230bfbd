/*
 * Observes rate results for the main screen. On success with an ExchangeRateInfo it writes a
 * one-line rate text into the rate display view and closes the loader. On failure it closes the
 * loader and shows the message in an error snackbar.
 */
package app.exchange.ui;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.exchange.model.ExchangeRateInfo;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.welvevik.com.ui.main_page.MainActivity;

public final class ExchangeRateObserver implements Observer<ApiResult<Object>> {
    public final MainActivity activity;

    public ExchangeRateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResult<Object> apiResult) {
        // A null result or status does nothing, and statuses other than SUCCESS and FAILED fall to
        // default, so the loader stays open for them.
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                switch (resultStatus) {
                    case SUCCESS: {
                        Object data = apiResult.data;
                        if (data != null && (data instanceof ExchangeRateInfo)) {
                            ExchangeRateInfo exchangeRateInfo = (ExchangeRateInfo) data;
                            // For sendCurrency USD, exchangeRate 56.10 and payoutCurrency PHP the
                            // text is "1 USD = 56.10 PHP"; a null field appears as the word null.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("1 ");
                            stringBuilder.append(exchangeRateInfo.sendCurrency);
                            stringBuilder.append(" = ");
                            stringBuilder.append(exchangeRateInfo.exchangeRate);
                            stringBuilder.append(" ");
                            stringBuilder.append(exchangeRateInfo.payoutCurrency);
                            String rateText = stringBuilder.toString();
                            TextView textView = (TextView) this.activity.findCachedViewById(ViewIds.txt_exchangeRateDisplay);
                            textView.setText("");
                            Log.i("returnText", rateText);
                            TextView updatedView = (TextView) this.activity.findCachedViewById(ViewIds.txt_exchangeRateDisplay);
                            updatedView.setText(rateText);
                        }
                        // Runs even when data is missing or of another type, so the loader closes
                        // on every SUCCESS.
                        this.activity.getLoader().dismiss();
                        break;
                    }
                    case FAILED: {
                        this.activity.getLoader().dismiss();
                        // String.valueOf turns a null message into the text null instead of
                        // throwing.
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedViewById(ViewIds.activity_main), String.valueOf(apiResult.message));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
