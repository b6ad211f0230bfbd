/*
 * Overrides only title, leaving the subtitle to TextRowAdapter's own behaviour, and forwards row
 * taps through onRowClick to the listener.
 */
package app.billpay;

import java.util.ArrayList;

import app.beneficiary.ResponseInfo;
import app.billpay.adapter.OnItemSelectListener;
import app.common.adapter.TextRowAdapter;

/**
 * Bottom-sheet list of the customer's beneficiaries, one name a row. Tapping a row hands its
 * position and beneficiary to listener, which the picker sets before the sheet opens.
 */
public class BeneficiarySelectAdapter extends TextRowAdapter<ResponseInfo> {
    public final ArrayList<ResponseInfo> items;
    public OnItemSelectListener listener;

    public BeneficiarySelectAdapter(ArrayList<ResponseInfo> items) {
        super(items, false);
        this.items = items;
    }

    @Override
    protected CharSequence title(int position, ResponseInfo item) {
        return item.name;
    }

    @Override
    protected void onRowClick(int position, ResponseInfo item) {
        // A tap that comes before the listener is set is dropped instead of failing.
        if (listener != null) {
            listener.onItemSelected(position, item);
        }
    }
}
