/*
 * Handles beneficiary-list API results for the send-beneficiary fragment. A successful non-empty
 * list replaces the fragment's list and refreshes its adapter. An empty list closes the bottom
 * sheet and shows a not-found toast. A failure shows the server message in the bottom sheet's
 * error view. Both outcomes then dismiss the loading dialog.
 */
package app.sendmoney.confirm;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.beneficiary.network.BeneficiaryList;
import app.common.ApiResult;
import app.ids.ViewIds;

import welvevik.com.R;

public final class BeneficiaryListObserver<T> implements Observer<T> {
    public final SendBeneficiaryInfoFragment fragment;
    
    @Override()
    public final void onChanged(T value) {
        ApiResult result = (ApiResult) value;
        // A null result or status is ignored, and statuses other than SUCCESS and FAILED change
        // nothing.
        if (result == null || result.status == null) {
            return;
        }
        switch (result.status) {
            case SUCCESS:
                if (result.data instanceof BeneficiaryList) {
                    BeneficiaryList beneficiaryList = (BeneficiaryList) result.data;
                    if (beneficiaryList.items.size() > 0) {
                        // Clearing before adding replaces the rows instead of appending, and the
                        // adapter is notified only after benList holds the new items.
                        fragment.benList.clear();
                        fragment.benList.addAll(beneficiaryList.items);
                        fragment.benListAdapter.notifyDataSetChanged();
                    } else {
                        SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).dismiss();
                        Toast.makeText(fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                    }
                    fragment.getLoadingFragment().dismiss();
                }
                break;
            case FAILED:
                TextView errorView = (TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).findViewById(ViewIds.errormsg);
                errorView.setVisibility(View.VISIBLE);
                ((TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).findViewById(ViewIds.errormsg)).setText(result.message);
                fragment.getLoadingFragment().dismiss();
                break;
        }
    }
    
    public BeneficiaryListObserver(SendBeneficiaryInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
