/*
 * Fills the wallet screen from values saved in the LoginPreferences SharedPreferences. It observes
 * the view model's bankResult, then requests the BLC item with the stored agent code, user id and
 * customer id. A result carrying a TextHolder shows the stored CurrencyType before its text, and
 * any other result shows its message instead. Two views open the transaction list and the referral
 * history activities.
 */
package app.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welvevik.com.ui.refererence.ReferalHistoryActivity;
import com.welvevik.com.ui.transaction.TransactionListActivity;

import app.exchange.network.ExchangeRateViewModel;
import app.transaction.model.TextHolder;
import welvevik.com.R;

/**
 * The wallet tab of the Dashboard: the wallet balance (GetCatalogue "BLC"), and the entries to the
 * transaction history and to the referral rewards that fill the wallet.
 */
public final class WalletFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) requireActivity().findViewById(R.id.toolbar).findViewById(R.id.toolbar_title)).setText("WALLET");
        SharedPreferences prefs = requireActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        TextView balance = view.findViewById(R.id.walletBalance);
        // Scoped to this fragment, so the view model and its result live as long as the fragment,
        // not the activity.
        ExchangeRateViewModel viewModel = new ViewModelProvider(this).get(ExchangeRateViewModel.class);
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume with
        // a new view.
        viewModel.bankResult.observe(getViewLifecycleOwner(), result -> {
            if (result.data instanceof TextHolder) {
                // For example, CurrencyType X and textStr 100 show "X 100".
                balance.setText(prefs.getString("CurrencyType", "") + " " + ((TextHolder) result.data).textStr);
            } else {
                balance.setText(result.message);
            }
        });
        // Missing preferences fall back to the defaults given, so the request is always sent.
        viewModel.requestByFlag(prefs.getString("API_AGENT_CODE", ""), prefs.getString("API_USER_ID", ""), "BLC",
                prefs.getString("CustomerID", ""));
        view.findViewById(R.id.txt_history_notify).setOnClickListener(
                v -> startActivity(new Intent(getContext(), TransactionListActivity.class)));
        view.findViewById(R.id.balance2).setOnClickListener(
                v -> startActivity(new Intent(getContext(), ReferalHistoryActivity.class)));
    }
}
