/*
 * Reacts to an ApiResult holding the items for the fragment's how list. On success with a
 * DeliveryListResponse that has items, it refills fragment.howlist in place and notifies
 * howListAdapter. On an empty response it closes the bottom sheet and shows a toast. On an error
 * it shows the result message in the sheet's errormsg view. A null result or null status is
 * ignored and leaves lf showing.
 */
package app.registration.otherinfo;

import android.util.Log;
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

public final class HowObserver<T> implements Observer<T> {
    public final OtherInfoFragment fragment;

    public HowObserver(OtherInfoFragment otherInfoFragment) {
        this.fragment = otherInfoFragment;
    }

    @Override
    public void onChanged(T o) {
        ApiResult apiResult = (ApiResult) o;
        ApiResult.ResultStatus resultStatus;
        if (apiResult != null) {
            // Logged before the status is checked, so every non-null result, success or error, is
            // written to the log.
            Log.i("HowData", String.valueOf(apiResult.data));
            resultStatus = apiResult.status;
            if (resultStatus != null) {
                // ordinal 0 is a successful result, ordinal 1 an error
                switch (resultStatus.ordinal()) {
                    case 0:
                        Object data = apiResult.data;
                        // A success whose data is not a DeliveryListResponse skips the list update
                        // but still reaches the dismiss below.
                        if (data != null && data instanceof DeliveryListResponse) {
                            DeliveryListResponse deliveryListResponse = (DeliveryListResponse) data;
                            // An empty response leaves the current list untouched rather than
                            // clearing it.
                            if (deliveryListResponse.items.size() > 0) {
                                ArrayList<CatalogueItem> howlist = this.fragment.howlist;
                                if (howlist != null) {
                                    // Cleared and refilled in place, so the fragment keeps the
                                    // same list object.
                                    howlist.clear();
                                    ArrayList<CatalogueItem> howlist2 = this.fragment.howlist;
                                    if (howlist2 != null) {
                                        howlist2.addAll(deliveryListResponse.items);
                                        RecyclerView.Adapter howListAdapter = this.fragment.howListAdapter;
                                        if (howListAdapter != null) {
                                            howListAdapter.notifyDataSetChanged();
                                        } else {
                                            // Reached when the adapter was never set; this throws
                                            // after the list has already been refilled.
                                            Intrinsics.throwUninitializedPropertyAccessException("howListAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                        throw null;
                                    }
                                } else {
                                    // Reached when howlist was never set; this throws before the
                                    // list is changed.
                                    Intrinsics.throwUninitializedPropertyAccessException("howlist");
                                    throw null;
                                }
                            } else {
                                // With no items, the sheet is closed and the user gets a short
                                // toast instead of an empty list.
                                OtherInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
                                Toast.makeText(this.fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                            }
                        }
                        this.fragment.getLf().dismiss();
                        break;
                    case 1:
                        // Error path: the message goes into the sheet's errormsg view, which is
                        // made visible first.
                        TextView textView = (TextView) OtherInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "bottomSheetDialog.errormsg");
                        // The sheet must contain the error view, or the check above throws first.
                        textView.setVisibility(View.VISIBLE);
                        ((TextView) OtherInfoFragment.getBottomSheetDialog(this.fragment).findViewById(ViewIds.errormsg)).setText(apiResult.message);
                        this.fragment.getLf().dismiss();
                        break;
                }
                // Runs after either case, so for ordinals 0 and 1 lf.dismiss is called twice; for
                // any other ordinal this is the only dismiss.
                this.fragment.getLf().dismiss();
            }
        }
    }
}
