/*
 * Turns each result of the beneficiary request into one of two screen states: a horizontal
 * beneficiary list with its "show more" link, or the empty card3. On a success that has entries,
 * it builds a fresh adapter, puts a placeholder in front of the entries and attaches a
 * BeneficiaryClickListener that holds this observer, so taps reach the same fragment. On an error
 * it shows a snackbar and falls back to the empty card. Status values other than the first two
 * enum constants leave the screen as it was.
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

import app.adapter.BeneficiaryListAdapter;
import app.beneficiary.ResponseInfo;
import app.beneficiary.network.BeneficiaryList;
import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.Observer;

public final class BeneficiaryStateObserver<T> implements Observer {
    /**
     * This fragment supplies the cached views, the loading dialog and the fields that every branch
     * and the click listener use.
     */
    public final HomeFragment fragment;

    public BeneficiaryStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The unchecked cast throws ClassCastException for any non-null value that is not an
        // ApiResult; a null value passes the cast and the check below ignores it.
        ApiResult result = (ApiResult) value;
        if (result != null && result.status != null) {
            int ordinal = result.status.ordinal();
            // Ordinal 0 takes the success path and ordinal 1 takes the error path.
            if (ordinal == 0) {
                Object data = result.data;
                // instanceof already rules out null, so a missing payload or a payload of another
                // type falls to the empty-card branch further down.
                if (data != null && (data instanceof BeneficiaryList)) {
                    if (((BeneficiaryList) data).beneficiaries.size() > 0) {
                        MaterialCardView card3 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card3);
                        // The check throws if the view lookup returned null, so a missing view
                        // stops the update at this point.
                        Intrinsics.checkExpressionValueIsNotNull(card3, "card3");
                        card3.setVisibility(View.GONE);
                        TextView show_more_benef = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_benef);
                        Intrinsics.checkExpressionValueIsNotNull(show_more_benef, "show_more_benef");
                        show_more_benef.setVisibility(View.VISIBLE);
                        RecyclerView recycle_view_benef = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_benef);
                        Intrinsics.checkExpressionValueIsNotNull(recycle_view_benef, "recycle_view_benef");
                        recycle_view_benef.setVisibility(View.VISIBLE);
                        // Placeholder entry at position 0 opens the add-beneficiary screen
                        ArrayList items = new ArrayList();
                        items.add(new ResponseInfo("first", "first", "first", "first", "first", "first", "first", "first", "0"));
                        // Beneficiaries follow the placeholder in their original order. With 3
                        // entries the adapter gets 4 items, and position k (k ≥ 1) shows
                        // beneficiary k − 1.
                        Iterator<ResponseInfo> iterator = ((BeneficiaryList) data).beneficiaries.iterator();
                        while (iterator.hasNext()) {
                            items.add(iterator.next());
                        }
                        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            // Each success creates a new adapter, which replaces whatever the list
                            // showed before.
                            BeneficiaryListAdapter beneficiaryListAdapter = new BeneficiaryListAdapter(items, activity);
                            // Horizontal, non-reversed layout; setHasFixedSize tells the
                            // RecyclerView that changes to its items do not change its own size.
                            recycle_view_benef.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
                            recycle_view_benef.setAdapter(beneficiaryListAdapter);
                            recycle_view_benef.setHasFixedSize(true);
                            recycle_view_benef.setVisibility(View.VISIBLE);
                            // The listener is set after the adapter is attached, and it keeps this
                            // observer so that taps can reach the fragment.
                            beneficiaryListAdapter.clickListener = new BeneficiaryClickListener(this);
                        } else {
                            // A fragment with no activity throws a null-pointer exception before
                            // the list is filled.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        MaterialCardView card3 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card3);
                        Intrinsics.checkExpressionValueIsNotNull(card3, "card3");
                        card3.setVisibility(View.VISIBLE);
                        TextView show_more_benef = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_benef);
                        Intrinsics.checkExpressionValueIsNotNull(show_more_benef, "show_more_benef");
                        show_more_benef.setVisibility(View.GONE);
                        RecyclerView recycle_view_benef = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_benef);
                        Intrinsics.checkExpressionValueIsNotNull(recycle_view_benef, "recycle_view_benef");
                        recycle_view_benef.setVisibility(View.GONE);
                    }
                    // The loading dialog is closed for both a filled list and a list of size 0.
                    this.fragment.loadingDialog.dismiss();
                } else {
                    // Reached when the data is null or is not a BeneficiaryList; it shows the same
                    // empty state as a list of size 0.
                    MaterialCardView card3 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card3);
                    Intrinsics.checkExpressionValueIsNotNull(card3, "card3");
                    card3.setVisibility(View.VISIBLE);
                    TextView show_more_benef = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_benef);
                    Intrinsics.checkExpressionValueIsNotNull(show_more_benef, "show_more_benef");
                    show_more_benef.setVisibility(View.GONE);
                    RecyclerView recycle_view_benef = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_benef);
                    Intrinsics.checkExpressionValueIsNotNull(recycle_view_benef, "recycle_view_benef");
                    recycle_view_benef.setVisibility(View.GONE);
                }
            } else if (ordinal == 1) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // String.valueOf turns a null message into the text "null".
                    String message = String.valueOf(result.message);
                    ScrollView parentLayoutHome = (ScrollView) this.fragment.findCachedViewById(ViewIds.parentLayoutHome);
                    AppUtilsKt.showErrorSnackbar(context, parentLayoutHome, message);
                    MaterialCardView card3 = (MaterialCardView) this.fragment.findCachedViewById(ViewIds.card3);
                    Intrinsics.checkExpressionValueIsNotNull(card3, "card3");
                    card3.setVisibility(View.VISIBLE);
                    TextView show_more_benef = (TextView) this.fragment.findCachedViewById(ViewIds.show_more_benef);
                    Intrinsics.checkExpressionValueIsNotNull(show_more_benef, "show_more_benef");
                    show_more_benef.setVisibility(View.GONE);
                    RecyclerView recycle_view_benef = (RecyclerView) this.fragment.findCachedViewById(ViewIds.recycle_view_benef);
                    Intrinsics.checkExpressionValueIsNotNull(recycle_view_benef, "recycle_view_benef");
                    recycle_view_benef.setVisibility(View.GONE);
                    this.fragment.loadingDialog.dismiss();
                    return;
                }
                // A detached fragment with no context throws a null-pointer exception, and no
                // snackbar appears.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
