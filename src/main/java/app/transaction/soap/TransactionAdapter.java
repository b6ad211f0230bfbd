/*
 * Turns each Transaction into a two-line row through TextRowAdapter, with receiver and date as the
 * title and the sent amount with its currency and status below. A tapped row's position and item
 * go to an optional listener.
 */
package app.transaction.soap;

import java.util.ArrayList;

import app.common.adapter.TextRowAdapter;
import app.transaction.dao.Transaction;

/**
 * The rows of the transaction history: receiver and date, then amount and status. A tap hands the
 * position and the transaction to itemClickListener.
 */
public final class TransactionAdapter extends TextRowAdapter<Transaction> {
    public final ArrayList<Transaction> list;
    public OnTransactionClickListener itemClickListener;

    public TransactionAdapter(ArrayList<Transaction> list) {
        super(list, true);
        this.list = list;
    }

    @Override
    protected CharSequence title(int position, Transaction item) {
        // Two spaces separate the parts, and a null field prints as "null" through concatenation;
        // receiverName A and date D give "A  D".
        return item.receiverName + "  " + item.date;
    }

    @Override
    protected CharSequence subtitle(int position, Transaction item) {
        // For example, sendCcy USD, sendAmount 100 and transStatus Paid give "USD 100  Paid".
        return item.sendCcy + " " + item.sendAmount + "  " + item.transStatus;
    }

    @Override
    protected void onRowClick(int position, Transaction item) {
        // Read at tap time; with no listener set, the tap is ignored.
        if (itemClickListener != null) {
            itemClickListener.onTransactionClick(position, item);
        }
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position, Transaction item);
    }
}
