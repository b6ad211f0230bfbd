/*
 * Receives lookup results for the KYC screen's document-type sheet and changes state owned by the
 * activity: docTypes, docTypeAdapter and the sheet returned by
 * KycUpdateActivity.getBottomSheetDialog. A null value or a missing status is ignored. A failure
 * shows the server text inside the sheet, and a successful empty list closes the sheet with a
 * toast.
 */
package app.kyc.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ApiResult;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;

import welvevik.com.R;
import welvevik.com.ui.kycVerification.KycUpdateActivity;

import androidx.lifecycle.Observer;

/**
 * Fills the document type list in the bottom sheet from a DeliveryListResponse lookup result.
 */
public final class DocumentTypeObserver<T> implements Observer {
    public final KycUpdateActivity activity;

    @Override
    public void onChanged(Object value) {
        ApiResult it = (ApiResult) value;
        if (it != null) {
            Log.i("HowData", String.valueOf(it.data));
            // Without a status no branch can be chosen, so the result is dropped.
            if (it.status == null) {
                return;
            }
            switch (it.status) {
                case FAILED:
                    // On failure the sheet stays open and shows the server message in its error
                    // view.
                    TextView errorView = (TextView) KycUpdateActivity.getBottomSheetDialog(this.activity).findViewById(ViewIds.errormsg);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(it.message);
                    break;
                case SUCCESS:
                    // Data of any other type is ignored.
                    if (it.data != null && it.data instanceof DeliveryListResponse) {
                        DeliveryListResponse response = (DeliveryListResponse) it.data;
                        Log.i("DeliveryList", response.toString());
                        // A non-empty list replaces the contents in place, so the list object held
                        // by the activity is kept.
                        if (response.items.size() > 0) {
                            this.activity.docTypes.clear();
                            this.activity.docTypes.addAll(response.items);
                            this.activity.docTypeAdapter.notifyDataSetChanged();
                        } else {
                            // An empty list closes the sheet rather than leaving it open with
                            // nothing to pick, and the toast tells the user that no data came
                            // back.
                            KycUpdateActivity.getBottomSheetDialog(this.activity).dismiss();
                            Toast.makeText(this.activity, R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // ResultStatus has only SUCCESS and FAILED, so this branch is not reached.
                default:
                    break;
            }
        }
    }

    public DocumentTypeObserver(KycUpdateActivity activity) {
        this.activity = activity;
    }
}
