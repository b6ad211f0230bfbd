/*
 * Opens the transaction detail screen for a tapped item and passes the item's customer number,
 * agent branch code and transaction number as extras. The tapped position is not used, so every
 * row behaves the same way.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.TransactionListAdapter;
import app.transaction.soap.TransactionItem;

import welvevik.com.ui.transaction.TransactionDetail.TransactionDetailActivity;

public final class TransactionClickListener implements TransactionListAdapter.OnItemClickListener {
    public final TransactionStateObserver observer;

    public TransactionClickListener(TransactionStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(int index, TransactionItem item) {
        if (item != null) {
            Context context = this.observer.fragment.getContext();
            if (context != null) {
                Intent intent = new Intent(context, TransactionDetailActivity.class);
                // Unlike the beneficiary listener, this listener takes the customer number from
                // the item and not from the fragment.
                intent.putExtra("CusNo", item.customerNo);
                intent.putExtra("AgentBranchCode", item.agentBranchCode);
                intent.putExtra("Tranno", item.tranNo);
                this.observer.fragment.startActivity(intent);
                return;
            }
            // A detached fragment with no context throws a null-pointer exception and opens
            // nothing.
            Intrinsics.throwNpe();
            throw null;
        }
        // A null item throws a null-pointer exception before any screen opens.
        Intrinsics.checkNotNullParameter(item, "list");
        throw null;
    }
}
