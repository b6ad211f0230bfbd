/*
 * Maps each TransactionItem to two lines of text for the shared TextRowAdapter, which builds the
 * cards and sends taps back through onRowClick. There is no placeholder here, unlike the
 * beneficiary row: every position, 0 included, is a real transaction.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.common.adapter.TextRowAdapter;
import app.transaction.soap.TransactionItem;

/**
 * The latest-transactions row of the home screen: one card per transaction with its receiver,
 * amount and status. A tap hands the position and the item to clickListener.
 */
public final class TransactionListAdapter extends TextRowAdapter<TransactionItem> {
    public final ArrayList<TransactionItem> list;
    public final Context context;
    public OnItemClickListener clickListener;

    public TransactionListAdapter(ArrayList<TransactionItem> list, FragmentActivity context) {
        super(list, true);
        this.list = list;
        this.context = context;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        Row row = super.onCreateViewHolder(parent, viewType);
        // Cards wrap their content in both directions instead of keeping the size the base row
        // gave them.
        row.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected CharSequence title(int position, TransactionItem item) {
        return item.receiverName;
    }

    @Override
    protected CharSequence subtitle(int position, TransactionItem item) {
        // Joins currency and amount with one space, then the status after two spaces. For example
        // "USD", "150.00" and "Paid" give "USD 150.00  Paid". A null field prints as "null".
        return item.sendCcy + " " + item.sendAmt + "  " + item.transStatus;
    }

    @Override
    protected void onRowClick(int position, TransactionItem item) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index, TransactionItem item);
    }
}
