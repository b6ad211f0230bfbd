/*
 * Applies each result of the transaction list request to the home screen. It shows either a
 * horizontal list of transactions with its "show more" link, or the empty card2. On success the
 * items go straight into a new adapter, with no placeholder entry, and a TransactionClickListener
 * that holds this observer handles taps. Errors show a snackbar and the empty state. Both handled
 * statuses close the loading dialog first, so the dialog is already closed if a later step throws.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.TransactionListAdapter;
import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.transaction.soap.TransactionItem;
import app.transaction.soap.TransactionListHolder;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class TransactionStateObserver<T> implements Observer {
    public final HomeFragment fragment;

    public TransactionStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A non-ApiResult value throws ClassCastException here; a null value, or one with a null
        // status, changes nothing.
        ApiResult result = (ApiResult) value;
        if (result != null && result.status != null) {
            int ordinal = result.status.ordinal();
            // Ordinal 0 is the success path and ordinal 1 is the error path; other statuses leave
            // the screen as it was.
            if (ordinal == 0) {
                this.fragment.loadingDialog.dismiss();
                Object data = result.data;
                // This condition covers every success without entries: null data, a payload of
                // another type, or a list of size 0.
                if (data == null || !(data instanceof TransactionListHolder) || ((TransactionListHolder) data).transactions.size() <= 0) {
                    MaterialCardView card2 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card2);
                    Intrinsics.checkExpressionValueIsNotNull(card2, "card2");
                    // The empty card shows while
                    // the list and its "show more" link are hidden.
                    card2.setVisibility(View.VISIBLE);
                    RecyclerView recycle_view_trans = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_trans);
                    Intrinsics.checkExpressionValueIsNotNull(recycle_view_trans, "recycle_view_trans");
                    recycle_view_trans.setVisibility(View.GONE);
                    TextView show_more_transaction = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_transaction);
                    Intrinsics.checkExpressionValueIsNotNull(show_more_transaction, "show_more_transaction");
                    show_more_transaction.setVisibility(View.GONE);
                    return;
                }
                MaterialCardView card2 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card2);
                Intrinsics.checkExpressionValueIsNotNull(card2, "card2");
                card2.setVisibility(View.GONE);
                TextView show_more_transaction = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_transaction);
                Intrinsics.checkExpressionValueIsNotNull(show_more_transaction, "show_more_transaction");
                show_more_transaction.setVisibility(View.VISIBLE);
                RecyclerView recycle_view_trans = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_trans);
                Intrinsics.checkExpressionValueIsNotNull(recycle_view_trans, "recycle_view_trans");
                recycle_view_trans.setVisibility(View.VISIBLE);
                // Adapter positions follow the order of this list with no offset, unlike the
                // beneficiary strip, where position 0 is a placeholder.
                ArrayList<TransactionItem> transactions = ((TransactionListHolder) data).transactions;
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    TransactionListAdapter transactionListAdapter = new TransactionListAdapter(transactions, activity);
                    // Horizontal, non-reversed layout, the same orientation as the beneficiary
                    // strip.
                    recycle_view_trans.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    recycle_view_trans.setAdapter(transactionListAdapter);
                    recycle_view_trans.setVisibility(View.VISIBLE);
                    // The listener is attached after the adapter, and each success replaces both.
                    transactionListAdapter.clickListener = new TransactionClickListener(this);
                    return;
                }
                // A fragment with no activity throws a null-pointer exception after the views have
                // been switched to the list state.
                Intrinsics.throwNpe();
                throw null;
            } else if (ordinal == 1) {
                this.fragment.loadingDialog.dismiss();
                Context context = this.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // A null message is shown as the text "null".
                    String message = String.valueOf(result.message);
                    ScrollView parentLayoutHome = (ScrollView) this.fragment.findCachedViewById(ViewIds.parentLayoutHome);
                    AppUtilsKt.showErrorSnackbar(context, parentLayoutHome, message);
                    // After the snackbar, the same empty state as for a success without entries is
                    // applied.
                    MaterialCardView card2 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card2);
                    Intrinsics.checkExpressionValueIsNotNull(card2, "card2");
                    card2.setVisibility(View.VISIBLE);
                    RecyclerView recycle_view_trans = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_trans);
                    Intrinsics.checkExpressionValueIsNotNull(recycle_view_trans, "recycle_view_trans");
                    recycle_view_trans.setVisibility(View.GONE);
                    TextView show_more_transaction = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_transaction);
                    Intrinsics.checkExpressionValueIsNotNull(show_more_transaction, "show_more_transaction");
                    show_more_transaction.setVisibility(View.GONE);
                    return;
                }
                // A detached fragment with no context throws a null-pointer exception; the dialog
                // is already closed by this point.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
