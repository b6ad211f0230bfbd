/*
 * Reacts to each delivery list result by updating the bank bottom sheet owned by the fragment. A
 * result with the first status fills the fragment's shared list with the response items and
 * refreshes the adapter. If no items came back, it dismisses the sheet and shows a short toast
 * instead. A result with the second status reveals the error text view with the message. Unless
 * the empty case returned, the sheet is then shown, titled, bound to the adapter, and given a
 * PayoutLocationListener that writes the picked item into the form.
 */
package app.sendmoney.confirm;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.common.ApiResult;
import app.exchange.network.DeliveryListResponse;
import welvevik.com.R;

/**
 * Fills the bank list bottom sheet from the delivery list response and shows it.
 */
public final class BankSheetObserver<T> implements androidx.lifecycle.Observer {
    /**
     * Fragment whose sheet, list, adapter and view model this observer and its listener both reach
     * through.
     */
    public final SendBeneficiaryInfoFragment fragment;

    @Override
    public void onChanged(Object o) {
        // A null result, or one with a null status, leaves the sheet untouched.
        ApiResult result = (ApiResult) o;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        TextView errorView = (TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment)
                                .findViewById(ViewIds.errormsg);
                        errorView.setVisibility(View.VISIBLE);
                        ((TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment)
                                .findViewById(ViewIds.errormsg)).setText(result.message);
                    }
                } else {
                    Object data = result.data;
                    // Data of any other type, or null, keeps the previous list contents and still
                    // falls through to show the sheet.
                    if (data != null && data instanceof DeliveryListResponse) {
                        DeliveryListResponse response = (DeliveryListResponse) data;
                        if (response.items.size() > 0) {
                            // Clearing before adding replaces rather than appends, so a repeated
                            // result does not duplicate rows.
                            SendBeneficiaryInfoFragment.getWholist(fragment).clear();
                            SendBeneficiaryInfoFragment.getWholist(fragment).addAll(response.items);
                            SendBeneficiaryInfoFragment.getBankListAdapter(fragment).notifyDataSetChanged();
                        } else {
                            SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).dismiss();
                            Toast.makeText(fragment.getContext(), R.string.data_not_found, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // This runs for every non-null status, including after an error, but not after the
                // dismiss on an empty list.
                SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment).show();
                TextView titleView = (TextView) SendBeneficiaryInfoFragment.getBottomSheetDialog(fragment)
                        .findViewById(ViewIds.titleTextView);
                titleView.setText(fragment.getString(R.string.bank_name));
                RecyclerView recyclerView = fragment.recyclerView;
                recyclerView.setAdapter(SendBeneficiaryInfoFragment.getBankListAdapter(fragment));
                // A new listener replaces the previous one on every shown result, holding this
                // observer so it can reach the fragment.
                SendBeneficiaryInfoFragment.getBankListAdapter(fragment).itemClickListener = new PayoutLocationListener(this);
            }
        }
    }

    public BankSheetObserver(SendBeneficiaryInfoFragment fragment) {
        this.fragment = fragment;
    }

}
