/*
 * Reacts to each result of the delivery-list request for the bank-info sheet. A result with status
 * ordinal 0 and a DeliveryListResponse as data does one of two things. A non-empty response
 * refills the sheet's howlist and refreshes its adapter; an empty one closes the dialog and shows
 * a data-not-found toast. Ordinal 1 shows the result's message in the dialog's error view, and
 * null results, null statuses and other ordinals change nothing.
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

public final class DeliveryListObserver<T> implements Observer {
    public final BeneficiaryBankInfoFragment sheet;

    public DeliveryListObserver(BeneficiaryBankInfoFragment beneficiaryBankInfoFragment) {
        this.sheet = beneficiaryBankInfoFragment;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult<?> apiResult = (ApiResult<?>) value;
        if (apiResult != null) {
            ApiResult.ResultStatus resultStatus = apiResult.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    Object data = apiResult.data;
                    // Data that is null or of another type is skipped without any message, leaving
                    // the list as it was.
                    if (data != null && (data instanceof DeliveryListResponse)) {
                        DeliveryListResponse deliveryListResponse = (DeliveryListResponse) data;
                        Log.i("DeliveryList", deliveryListResponse.toString());
                        int size = deliveryListResponse.items.size();
                        if (size > 0) {
                            ArrayList<CatalogueItem> howlist = this.sheet.howlist;
                            // howlist and whoListAdapter must be set on the sheet before results
                            // arrive; a null one throws the uninitialized-property exception.
                            if (howlist == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                throw null;
                            }
                            // The list is cleared and refilled in place, so the same ArrayList
                            // object keeps its identity; notifyDataSetChanged then has every row
                            // redrawn.
                            howlist.clear();
                            howlist = this.sheet.howlist;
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
                            // With zero items the dialog is closed rather than left showing the
                            // old entries.
                            BeneficiaryBankInfoFragment.getBottomSheetDialog(this.sheet).dismiss();
                            Toast.makeText(this.sheet.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (ordinal == 1) {
                    TextView errorView = (TextView) BeneficiaryBankInfoFragment.getBottomSheetDialog(this.sheet).findViewById(ViewIds.errormsg);
                    Intrinsics.checkExpressionValueIsNotNull(errorView, "bottomSheetDialog.errormsg");
                    // The error view is made visible first, then the dialog is looked up again to
                    // put the message text into it.
                    errorView.setVisibility(View.VISIBLE);
                    ((TextView) BeneficiaryBankInfoFragment.getBottomSheetDialog(this.sheet).findViewById(ViewIds.errormsg)).setText(apiResult.message);
                }
            }
        }
    }
}
