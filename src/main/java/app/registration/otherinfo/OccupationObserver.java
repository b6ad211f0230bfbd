/*
 * Observes LiveData of ApiResult values and pushes each outcome into an OtherInfoFragment. A
 * success with a non-empty DeliveryListResponse swaps the contents of the fragment's wholist for
 * the response items and refreshes whoListAdapter. A success with no usable list closes the
 * fragment's bottom sheet and shows a toast. An error reveals the sheet's errormsg view with the
 * result's message. Every non-null status ends by dismissing the loading dialog from getLf(), and
 * wholist and whoListAdapter must be assigned before a non-empty success arrives, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.registration.otherinfo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.DeliveryListResponse;
import app.ids.ViewIds;
import welvevik.com.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the fragment's "who" list from an ApiResult. A null result or a null status is ignored.
 */
public final class OccupationObserver<T> implements Observer<T> {
    /**
     * Read on every change and never replaced; each branch reaches into this fragment's list,
     * adapter and dialogs, so they must exist when a value arrives.
     */
    public final OtherInfoFragment fragment;

    public OccupationObserver(OtherInfoFragment otherInfoFragment) {
        this.fragment = otherInfoFragment;
    }

    @Override
    public void onChanged(T o) {
        // The cast is unchecked, so a value that is not an ApiResult throws ClassCastException
        // here.
        ApiResult apiResult = (ApiResult) o;
        ApiResult.ResultStatus resultStatus;
        // A null value or a null status falls through without touching the fragment, so the
        // loading dialog stays shown in that case.
        if (apiResult != null) {
            resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is a successful result, ordinal 1 an error
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    Object data = apiResult.data;
                    // Null data, data of another type and an empty item list are handled alike.
                    // The sheet closes, a short toast appears, and the list keeps its old entries.
                    if (data == null || !(data instanceof DeliveryListResponse) || ((DeliveryListResponse) data).items.size() <= 0) {
                        OtherInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
                        Toast.makeText(this.fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    } else {
                        DeliveryListResponse deliveryListResponse = (DeliveryListResponse) data;
                        // The field is read from the fragment at this moment, so a list assigned
                        // after the observer was created is still the one filled.
                        ArrayList<CatalogueItem> wholist = this.fragment.wholist;
                        if (wholist != null) {
                            // The contents are replaced in place, so the fragment keeps the same
                            // list instance.
                            wholist.clear();
                            // The field is read again rather than reusing the local, so this
                            // second null check guards the same field after clear().
                            ArrayList<CatalogueItem> wholist2 = this.fragment.wholist;
                            if (wholist2 != null) {
                                wholist2.addAll(deliveryListResponse.items);
                                RecyclerView.Adapter whoListAdapter = this.fragment.whoListAdapter;
                                if (whoListAdapter != null) {
                                    whoListAdapter.notifyDataSetChanged();
                                } else {
                                    // This is reached when whoListAdapter was never assigned.
                                    // wholist is checked the same way below.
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
                    }
                    // Runs after either success branch. For example, an empty list closes the
                    // sheet, shows data_not_found and then dismisses the loader.
                    this.fragment.getLf().dismiss();
                } else if (ordinal == 1) {
                    // The error view is looked up in the bottom sheet's content, so the sheet
                    // layout must hold errormsg; a null lookup fails at the check that names
                    // bottomSheetDialog.errormsg.
                    TextView textView = (TextView) OtherInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "bottomSheetDialog.errormsg");
                    // The text shown is apiResult.message as it arrived.
                    textView.setVisibility(View.VISIBLE);
                    ((TextView) OtherInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg)).setText(apiResult.message);
                    this.fragment.getLf().dismiss();
                }
                // Any non-null status reaches this line, so ordinals beyond 0 and 1 pass through
                // here too.
                this.fragment.getLf().dismiss();
            }
        }
    }
}
