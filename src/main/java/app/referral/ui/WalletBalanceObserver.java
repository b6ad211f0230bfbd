/*
 * Shows the wallet balance on the referral history screen. A TextHolder success is parsed as a
 * number and written to walletBalanceR with two decimals. Any other success data clears that
 * field, FAILED shows the message in a snackbar on walletHistory, and null results or other
 * statuses are ignored.
 */
package app.referral.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.transaction.model.TextHolder;

import app.common.ApiResult;

public final class WalletBalanceObserver<T> implements Observer<ApiResult<Object>> {
    public final ReferalHistoryActivity activity;

    public WalletBalanceObserver(ReferalHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResult<Object> result) {
        if (result != null && result.status != null) {
            switch (result.status) {
                case SUCCESS:
                    Object response = result.data;

                    if (response != null &&
                            response instanceof TextHolder) {
                        TextHolder resp = (TextHolder) response;
                        TextView textView = (TextView) activity.findCachedView(ViewIds.walletBalanceR);

                        String text = resp.textStr;
                        Object[] value = new Object[]{kotlin.text.StringsKt.toDoubleOrNull(text)};
                        // The array is the single format argument. For example, "1234.5" becomes "
                        // 1234.50", while a null from parsing prints " null". The default locale
                        // picks the decimal separator.
                        String amt = String.format(" %.2f", value);
                        textView.setText(amt);
                    } else {
                        TextView textView = (TextView) activity.findCachedView(ViewIds.walletBalanceR);
                        // Success data that is not a TextHolder blanks the balance instead of
                        // keeping the previous value.
                        textView.setText("");
                    }
                    break;
                case FAILED:
                    AppUtilsKt.showErrorSnackbar(activity, (LinearLayout) activity.findCachedView(ViewIds.walletHistory), String.valueOf(result.message));
                    break;
            }
        }
    }
}
