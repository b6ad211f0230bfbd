/*
 * Fills the bottom-sheet list of BankInfoFragment from a catalogue result. An error status reveals
 * the sheet's error text and puts the result's message in it. A success whose data is a
 * DeliveryListResponse replaces howlist with its items and redraws whoListAdapter, while an empty
 * item list closes the sheet and shows a data_not_found toast. Null results, null statuses, other
 * statuses and other data types are ignored.
 */
package app.beneficiary.bankinfo;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;

import welvevik.com.R;

/**
 * Raw Observer, so the value is cast to ApiResult.
 */
public final class HowListObserver<T> implements Observer {
    public final BankInfoFragment fragment;

    public HowListObserver(BankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        if (result != null) {
            Log.i("HowData", String.valueOf(result.data));
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                // Ordinal 0 carries the data, ordinal 1 an error message.
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // The error text lives in the sheet's layout, so it is looked up through
                        // the dialog, not the fragment.
                        TextView errorText
                                = (TextView) fragment.bottomSheetDialog
                                .findViewById(ViewIds.errormsg);
                        errorText.setVisibility(View.VISIBLE);

                        TextView errorText1
                                = (TextView) fragment.bottomSheetDialog
                                .findViewById(ViewIds.errormsg);
                        errorText1.setText(result.message);
                    }
                } else {
                    Object data = result.data;
                    if (data != null && data instanceof DeliveryListResponse) {
                        Log.i("DeliveryList", ((DeliveryListResponse) data).toString());
                        if (((DeliveryListResponse) data).items.size() > 0) {
                            // howlist is edited in place, keeping the same list object, before the
                            // adapter is told all rows changed.
                            fragment.howlist.clear();
                            fragment.howlist.addAll(((DeliveryListResponse) data).items);
                            fragment.whoListAdapter
                                    .notifyDataSetChanged();
                        } else {
                            // With no items the previous rows stay in howlist; the sheet is closed
                            // and a short toast is shown instead.
                            fragment.bottomSheetDialog
                                    .dismiss();
                            Toast.makeText(fragment
                                    .getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
