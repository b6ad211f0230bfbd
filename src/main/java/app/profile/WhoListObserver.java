/*
 * Feeds the selection list in EditProfileActivity's bottom sheet from an ApiResult. With status
 * ordinal 0 and a DeliveryListResponse holding items, the activity's wholist is refilled and
 * whoListAdapter is redrawn. An empty list or any other data closes the bottom sheet instead.
 * Ordinal 1 shows the message in the sheet's error line, and a null result, a null status or
 * another ordinal changes nothing.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevik.com.ui.profile.EditProfileActivity;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class WhoListObserver<T> implements Observer {
    public final EditProfileActivity activity;

    public WhoListObserver(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onChanged(Object value) {
        ApiResult.ResultStatus resultStatus;
        int ordinal;
        Object data;
        ApiResult result = (ApiResult) value;
        if (result != null && (resultStatus = result.status) != null) {
            if ((ordinal = resultStatus.ordinal()) != 0) {
                if (ordinal == 1) {
                    // The error line is revealed on each failure.
                    TextView errorText = (TextView) EditProfileActivity.getBottomSheetDialog(this.activity).findViewById(ViewIds.errormsg);
                    Intrinsics.checkExpressionValueIsNotNull(errorText, "bottomSheetDialog.errormsg");
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(result.message);
                    // Unlike the success path, the bottom sheet stays open on failure, so the
                    // message stays visible in it.
                    this.activity.getLf().dismiss();
                }
            } else if ((data = result.data) != null && (data instanceof DeliveryListResponse)) {
                DeliveryListResponse deliveryListResponse = (DeliveryListResponse) data;
                // Zero items counts as nothing to choose: an empty items list skips the refill and
                // dismisses the sheet instead.
                if (deliveryListResponse.items.size() > 0) {
                    ArrayList<CatalogueItem> arrayList = this.activity.wholist;
                    if (arrayList != null) {
                        // The list is cleared and refilled in place, so activity.wholist keeps the
                        // same object; a null wholist throws UninitializedPropertyAccessException.
                        arrayList.clear();
                        ArrayList<CatalogueItem> arrayList2 = this.activity.wholist;
                        if (arrayList2 != null) {
                            arrayList2.addAll(deliveryListResponse.items);
                            RecyclerView.Adapter adapter = this.activity.whoListAdapter;
                            if (adapter != null) {
                                // notifyDataSetChanged redraws every row, because the whole
                                // contents were replaced.
                                adapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("whoListAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("wholist");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wholist");
                        throw null;
                    }
                } else {
                    EditProfileActivity.getBottomSheetDialog(this.activity).dismiss();
                }
                // Runs after both the refill and the empty-list case.
                this.activity.getLf().dismiss();
            } else {
                // A success that carries no DeliveryListResponse, such as one with null data,
                // closes both the sheet and getLf().
                EditProfileActivity.getBottomSheetDialog(this.activity).dismiss();
                this.activity.getLf().dismiss();
            }
        }
    }
}
