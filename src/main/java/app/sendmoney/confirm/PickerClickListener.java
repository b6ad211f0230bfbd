/*
 * Opens a picker for one of two catalogue lists, chosen by kind: 0 requests the purpose list, and
 * 1 requests the wallet list, which also needs the customer id. Each click sends the request
 * through the activity-scoped catalogue view model and attaches an observer to the LiveData that
 * carries the reply. It then shows the fragment's bottom sheet, sets its title, and installs that
 * list's adapter and item-click handler. Both pickers share one dialog and one RecyclerView, so
 * the adapter installed last decides which list is shown and which handler gets the selection.
 * Every fragment field read here is assigned in the fragment's onViewCreated.
 */
package app.sendmoney.confirm;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welvevik.com.R;

import app.ids.ViewIds;
import app.exchange.adapter.SingleItemAdapter;
import app.exchange.network.ExchangeRateViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment makes one instance per picker field in onViewCreated and passes the kind it wants;
 * the listener keeps no other state.
 */
public final class PickerClickListener implements OnClickListener {
    // 0 = purpose of remittance picker, 1 = wallet picker
    public final int kind;
    public final SendMoneyInfoFragment fragment;

    @Override
    public final void onClick(View it) {
        // Any kind other than 0 or 1 ends in the last branch, where throw null raises a
        // NullPointerException.
        if (this.kind == 0) {
            ExchangeRateViewModel catalogueViewModel = fragment.catalogueViewModel;
            if (catalogueViewModel != null) {
                String agentCode = fragment.agentCode;
                // A null agent code or user id does not skip the request; it falls through to
                // throwNpe below. The fragment fills both from preferences with an empty-string
                // default.
                if (agentCode != null) {
                    String userId = fragment.userId;
                    if (userId != null) {
                        // The observer is attached after the request is sent. LiveData hands a new
                        // observer its latest value once the fragment is active, so a reply that
                        // arrives first is still delivered.
                        catalogueViewModel.requestByFlag(agentCode, userId, "rea", "");
                        ExchangeRateViewModel purposeViewModel = fragment.catalogueViewModel;
                        if (purposeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("catlogueLookUpViewModel");
                            throw null;
                        }
                        purposeViewModel.catalogueResult.observe(fragment, new PurposeListObserver(fragment));
                        Dialog dialog = fragment.bottomSheetDialog;
                        if (dialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                            throw null;
                        }
                        // The sheet is shown before its title and adapter are set; the changes
                        // made next act on the dialog's live views.
                        dialog.show();
                        Dialog titleDialog = fragment.bottomSheetDialog;
                        if (titleDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                            throw null;
                        }
                        // The title view belongs to the bottom sheet's layout, so it is found on
                        // the dialog and not in the fragment's view.
                        TextView titleView = (TextView) titleDialog.findViewById(ViewIds.titleTextView);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "bottomSheetDialog.titleTextView");
                        titleView.setText(fragment.getString(R.string.purpose_of_remittance));
                        RecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        SingleItemAdapter adapter = fragment.purposeListAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("purposeListAdapter");
                            throw null;
                        }
                        // Setting this adapter turns the shared RecyclerView into the purpose
                        // list; the wallet branch does the same with its own adapter.
                        recyclerView.setAdapter(adapter);
                        SingleItemAdapter listAdapter = fragment.purposeListAdapter;
                        if (listAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("purposeListAdapter");
                            throw null;
                        }
                        // The selection handler is reassigned on each open, so taps go to the
                        // handler for the list currently shown.
                        listAdapter.itemClickListener = new PurposeSelectListener(fragment);
                        return;
                    }
                }

                // Reached only when agentCode or userId is null.
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("catlogueLookUpViewModel");
                throw null;
            }
        } else if (this.kind == 1) {
            ExchangeRateViewModel catalogueViewModel = fragment.catalogueViewModel;
            if (catalogueViewModel != null) {
                String agentCode = fragment.agentCode;
                if (agentCode != null) {
                    String userId = fragment.userId;
                    if (userId != null) {
                        String customerId = fragment.customerId;
                        if (customerId != null) {
                            // Unlike the purpose request, this one also passes the customer id; a
                            // null customer id leads to the same throwNpe below.
                            catalogueViewModel.requestByFlag(agentCode, userId, "AMT", customerId);
                            ExchangeRateViewModel walletViewModel = fragment.catalogueViewModel;
                            if (walletViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("catlogueLookUpViewModel");
                                throw null;
                            }
                            // Wallet replies are read from bankResult and not from
                            // catalogueResult, so each branch observes its own LiveData.
                            walletViewModel.bankResult.observe(fragment, new HowListObserver(fragment));
                            Dialog dialog = fragment.bottomSheetDialog;
                            if (dialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                                throw null;
                            }
                            dialog.show();
                            Dialog titleDialog = fragment.bottomSheetDialog;
                            if (titleDialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                                throw null;
                            }
                            TextView titleView = (TextView) titleDialog.findViewById(ViewIds.titleTextView);
                            Intrinsics.checkExpressionValueIsNotNull(titleView, "bottomSheetDialog.titleTextView");
                            titleView.setText(fragment.getString(R.string.select_wallet));
                            RecyclerView recyclerView = fragment.recyclerView;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            SingleItemAdapter adapter = fragment.howListAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("howListAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(adapter);
                            SingleItemAdapter listAdapter = fragment.howListAdapter;
                            if (listAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("howListAdapter");
                                throw null;
                            }
                            listAdapter.itemClickListener = new WalletSelectListener(fragment);
                            return;
                        }
                    }
                }

                // Reached when agentCode, userId or customerId is null.
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("catlogueLookUpViewModel");
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * kind selects the branch in onClick; any value other than 0 or 1 makes onClick throw.
     */
    public PickerClickListener(int kind, SendMoneyInfoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
