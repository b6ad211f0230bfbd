/*
 * Reacts to each ApiResult delivered to this observer and updates the BenefPersonalInfo bottom
 * sheet it was built with. On SUCCESS carrying a DeliveryListResponse with items, it replaces the
 * contents of the sheet's howList and tells the sheet's whoListAdapter to redraw. With zero items
 * it instead closes the dialog and shows a short data_not_found toast. On FAILED it makes the
 * dialog's errormsg view visible and puts the result's message in it. A null result, a null
 * status, any other status, or data of another type is ignored.
 */
package app.beneficiary.bankinfo;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import app.common.ApiResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import welvevik.com.R;

/**
 * Keeps no state of its own; every change goes through the bottom sheet passed to the constructor.
 */
public final class DeliveryListObserver<T> implements Observer<ApiResult<?>> {
    public final BenefPersonalInfo bottomSheet;

    public DeliveryListObserver(BenefPersonalInfo bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onChanged(ApiResult<?> response) {
        if (response != null) {
            // Logs the payload before the status is checked, so failed and null-data results are
            // logged too.
            Log.i("HowData",String.valueOf(response.data));
            if (response.status != null) {
                switch (response.status) {
                    case SUCCESS:
                        if(response.data != null){
                            Object result = response.data;
                            if(result instanceof DeliveryListResponse){
                                DeliveryListResponse deliveryListResponse = (DeliveryListResponse)result;
                                Log.i("DeliveryList",deliveryListResponse.toString());
                                // An empty item list skips the clear below, so rows already in
                                // howList are left as they were while the dialog closes.
                                if(deliveryListResponse.getItems().size() > 0) {
                                    ArrayList<CatalogueItem> howList = bottomSheet.getHowList();
                                    // A null howList throws an
                                    // UninitializedPropertyAccessException naming the property,
                                    // not a bare NullPointerException.
                                    if (howList == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                        throw null;
                                    }
                                    // Clearing and then adding all items swaps the contents while
                                    // keeping the same ArrayList instance.
                                    howList.clear();
                                    ArrayList<CatalogueItem> howList1 = bottomSheet.getHowList();
                                    if (howList1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                        throw null;
                                    }
                                    howList1.addAll(deliveryListResponse.getItems());
                                    RecyclerView.Adapter whoListAdapter = bottomSheet.getWhoListAdapter();
                                    if (whoListAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("whoListAdapter");
                                        throw null;
                                    }
                                    // The whole list was replaced, so every row is redrawn rather
                                    // than individual positions.
                                    whoListAdapter.notifyDataSetChanged();
                                } else {
                                    bottomSheet.getBottomSheetDialog().dismiss();
                                    Toast.makeText(bottomSheet.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                    case FAILED:
                        // findViewById returns null if the dialog has no errormsg view; the check
                        // then fails with an exception instead of failing later on setVisibility.
                        TextView errormsg = (TextView) bottomSheet.getBottomSheetDialog().findViewById(ViewIds.errormsg);
                        Intrinsics.checkExpressionValueIsNotNull(errormsg ,"bottomSheetDialog.errormsg");
                        errormsg.setVisibility(View.VISIBLE) ;
                        // Looks up the same view again; both lookups return the same TextView.
                        TextView errormsg1 = (TextView) bottomSheet.getBottomSheetDialog().findViewById(ViewIds.errormsg);
                        Intrinsics.checkExpressionValueIsNotNull(errormsg1,"bottomSheetDialog.errormsg");
                        errormsg1.setText(response.message) ;
                        break;
                }
            }
        }
    }
}
