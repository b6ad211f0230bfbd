/*
 * Turns re-send results into UI on the history screen, and ignores a null result or status. On
 * SUCCESS with a ReferResponse it dismisses the getLf() fragment and shows an alert with the
 * response's title and message. On FAILED it dismisses the fragment and shows the message in an
 * error snackbar on the walletHistory layout.
 */
package app.referral.ui;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.referral.model.ReferResponse;

import app.common.ApiResult;

import welvevik.com.R;

public final class ReferralHistoryObserver<T> implements Observer<ApiResult<Object>> {
    public final ReferalHistoryActivity activity;

    public ReferralHistoryObserver(ReferalHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResult<Object> result) {
        if (result != null && result.status != null) {
            // Only SUCCESS and FAILED are handled; any other status leaves the screen unchanged.
            switch (result.status) {
                case SUCCESS:
                    Log.i("Tlist", String.valueOf(result.data));
                    Object response = result.data;
                    // Success data that is null or not a ReferResponse is only logged, and the
                    // getLf() fragment stays shown.
                    if (response != null && response instanceof ReferResponse) {
                        ReferResponse referResponse = (ReferResponse) response;
                        activity.getLf().dismiss();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setTitle(referResponse.title);
                        alertDialog.setMessage(referResponse.message);

                        // Not cancelable, so back or an outside touch can't close it; only the OK
                        // button's shared DismissClickListener does.
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(activity.getString(R.string.ok), DismissClickListener.dismissListener);

                        alertDialog.show();
                    }

                    break;
                case FAILED:
                    activity.getLf().dismiss();
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    AppUtilsKt.showErrorSnackbar(activity, (LinearLayout) activity.findCachedView(ViewIds.walletHistory), String.valueOf(result.message));
                    break;
            }
        }
    }
}
