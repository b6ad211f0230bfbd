/*
 * Handles the result of a zip-code search shown in the fragment's bottom sheet. A SUCCESS carrying
 * a non-empty LookUpList replaces the contents of the fragment's addressLookupList and tells the
 * adapter to redraw. An empty list, or any other payload, closes the bottom sheet and shows a
 * not-found toast. FAILED keeps the sheet open and shows the server message in its error view.
 * getLf().dismiss() runs after every SUCCESS and FAILED path, and null results or other statuses
 * change nothing.
 */
package app.address.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiResult;
import app.ids.ViewIds;
import app.signup.model.LookUpDetail;
import app.signup.model.LookUpList;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import welvevik.com.R;

public final class ZipLookupObserver<T> implements Observer {
    public final AddressInfoFragment fragment;

    public ZipLookupObserver(AddressInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object o) {
        ApiResult<Object> result = (ApiResult<Object>) o;
        if (result != null && result.status != null) {
            switch (result.status) {
                case SUCCESS:
                    Log.i("Tlist", String.valueOf(result.data));
                    Object data = result.data;
                    if (data != null && (data instanceof LookUpList)) {
                        LookUpList lookUpList = (LookUpList) data;
                        // An empty items list is treated the same as a missing payload. A null
                        // items list throws NullPointerException at size().
                        if (lookUpList.items.size() > 0) {
                            ArrayList<LookUpDetail> addressLookupList = fragment.addressLookupList;
                            if (addressLookupList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressLookupList");
                                throw null;
                            }
                            // Clearing and then refilling the same ArrayList instance means old
                            // results never mix with new ones. The field is read and null-checked
                            // again before addAll.
                            addressLookupList.clear();
                            addressLookupList = fragment.addressLookupList;
                            if (addressLookupList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressLookupList");
                                throw null;
                            }
                            addressLookupList.addAll(lookUpList.items);
                            RecyclerView.Adapter<?> zipCodeListAdapter = fragment.zipCodeListAdapter;
                            if (zipCodeListAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("zipCodeListAdapter");
                                throw null;
                            }
                            // The whole list changed, so every row is redrawn rather than only the
                            // inserted range.
                            zipCodeListAdapter.notifyDataSetChanged();
                        } else {
                            AddressInfoFragment.getBottomSheetDialog(fragment).dismiss();
                            Toast.makeText(fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AddressInfoFragment.getBottomSheetDialog(fragment).dismiss();
                        Toast.makeText(fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after all three SUCCESS outcomes: list filled, empty list or wrong
                    // payload.
                    fragment.getLf().dismiss();
                    break;
                case FAILED:
                    // On failure the sheet stays open so the user can see the message. The error
                    // view is made visible first and then given the result's message.
                    TextView errorView = (TextView) AddressInfoFragment.getBottomSheetDialog(fragment).findViewById(ViewIds.errormsg);
                    Intrinsics.checkExpressionValueIsNotNull(errorView, "bottomSheetDialog.errormsg");
                    errorView.setVisibility(View.VISIBLE);
                    ((TextView) AddressInfoFragment.getBottomSheetDialog(fragment).findViewById(ViewIds.errormsg)).setText(result.message);
                    fragment.getLf().dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
