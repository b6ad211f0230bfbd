/*
 * Reacts to each result of the delivery-list request for the personal-info sheet, in the same way
 * as the bank sheet's observer but on this sheet's howList. Every non-null result first logs its
 * data, whatever the status. With status ordinal 0 and a DeliveryListResponse as data, a non-empty
 * item list replaces the contents of howList and the adapter is told to redraw. An empty one
 * closes the dialog and shows a toast, and ordinal 1 puts the result's message into the dialog's
 * error view.
 */
package app.beneficiary.edit;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import app.common.ApiResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import welvevik.com.R;

import androidx.lifecycle.Observer;

public final class HowDataObserver<T> implements Observer {
    public final BeneficiaryPersonalInfoFragment sheet;

    public HowDataObserver(BeneficiaryPersonalInfoFragment beneficiaryPersonalInfoFragment) {
        this.sheet = beneficiaryPersonalInfoFragment;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult<?> apiResult = (ApiResult<?>) value;
        if (apiResult != null) {
            // String.valueOf turns null data into the text "null", so this log line runs even for
            // results without data.
            Log.i("HowData", String.valueOf(apiResult.data));
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    Object data = apiResult.data;
                    // Null data or data of any other type ends the call silently.
                    if (data != null && (data instanceof DeliveryListResponse)) {
                        DeliveryListResponse deliveryListResponse = (DeliveryListResponse) data;
                        Log.i("DeliveryList", deliveryListResponse.toString());
                        int size = deliveryListResponse.items.size();
                        if (size > 0) {
                            ArrayList<CatalogueItem> howlist = this.sheet.howList;
                            // A null howList or whoListAdapter on the sheet throws the
                            // uninitialized-property exception rather than skipping the update.
                            if (howlist == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                throw null;
                            }
                            // Clearing before addAll keeps only the new response's items; the list
                            // object itself is kept.
                            howlist.clear();
                            howlist = this.sheet.howList;
                            if (howlist == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                throw null;
                            }
                            howlist.addAll(deliveryListResponse.items);
                            RecyclerView.Adapter whoListAdapter = this.sheet.whoListAdapter;
                            if (whoListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("whoListAdapter");
                                throw null;
                            }
                            whoListAdapter.notifyDataSetChanged();
                        } else {
                            // No items: the dialog is dismissed and a short toast reports that no
                            // data was found.
                            BeneficiaryPersonalInfoFragment.getBottomSheetDialog(this.sheet).dismiss();
                            Toast.makeText(this.sheet.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (ordinal == 1) {
                    TextView errorView = (TextView) BeneficiaryPersonalInfoFragment.getBottomSheetDialog(this.sheet).findViewById(ViewIds.errormsg);
                    Intrinsics.checkExpressionValueIsNotNull(errorView, "bottomSheetDialog.errormsg");
                    // Visibility is set before the text; the second lookup finds the error view by
                    // the same id in the same dialog.
                    errorView.setVisibility(View.VISIBLE);
                    ((TextView) BeneficiaryPersonalInfoFragment.getBottomSheetDialog(this.sheet).findViewById(ViewIds.errormsg)).setText(apiResult.message);
                }
            }
        }
    }
}
