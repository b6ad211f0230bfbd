/*
 * Fills the sender-country list in its bottom sheet from a lookup result. On failure it shows the
 * error text inside the sheet. On success with at least one country it replaces the activity's
 * shared country list and refreshes the adapter. An empty list closes the sheet and shows a
 * not-found toast. Results without a status are ignored.
 */
package app.kyc.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ApiResult;
import app.exchange.network.SenderCountryList;
import app.ids.ViewIds;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;

import androidx.lifecycle.Observer;

public final class SenderCountryObserver<T> implements Observer {
    public final KycUpdateActivity activity;

    @Override
    public void onChanged(Object value) {
        ApiResult it = (ApiResult) value;
        if (it != null) {
            // The data is logged before the status check, so even results without a status are
            // logged.
            Log.i("HowData", String.valueOf(it.data));
            if (it.status == null) {
                return;
            }
            switch (it.status) {
                case FAILED:
                    // The error view belongs to the sender bottom sheet, so the message appears
                    // inside the sheet without closing it.
                    TextView errorView = (TextView) KycUpdateActivity.getBottomSheetDialogSender(this.activity).findViewById(ViewIds.errormsg);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(it.message);
                    break;
                case SUCCESS:
                    // Data of any other type is ignored, and the list keeps its previous contents.
                    if (it.data != null && it.data instanceof SenderCountryList) {
                        SenderCountryList response = (SenderCountryList) it.data;
                        Log.i("DeliveryList", response.toString());
                        if (response.countries.size() > 0) {
                            // The list is cleared and refilled in place rather than replaced,
                            // because the adapter holds a reference to this same list.
                            KycUpdateActivity.getCountryList(this.activity).clear();
                            KycUpdateActivity.getCountryList(this.activity).addAll(response.countries);
                            this.activity.senderCountryAdaptor.notifyDataSetChanged();
                        } else {
                            // With zero countries there is nothing to pick, so the sheet is closed
                            // and the user is told that no data was found.
                            KycUpdateActivity.getBottomSheetDialogSender(this.activity).dismiss();
                            Toast.makeText(this.activity, R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public SenderCountryObserver(KycUpdateActivity activity) {
        this.activity = activity;
    }
}
