/*
 * Builds the dashboard's home tab. It reads the customer's ids from LoginPreferences, shows a
 * loading dialog, sends three server requests through view models scoped to this fragment, and
 * passes each result to an observer that holds this fragment. Views are found through
 * findCachedViewById, whose cache lasts only as long as one view hierarchy and is emptied in
 * onDestroyView.
 */
package app.home;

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

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;
import com.welvevik.com.ui.transaction.TransactionListActivity;

import java.util.HashMap;

import app.beneficiary.network.BeneficiaryViewModel;
import app.ids.ViewIds;
import app.remit.soap.UserViewModel;
import app.transaction.soap.TransactionViewModel;
import app.ui.progress.LoadingFragment;
import welvevik.com.R;

/**
 * The home tab of the Dashboard: the latest transactions, the beneficiaries and a refresh of the
 * KYC state. Each section is filled by its observer (TransactionStateObserver,
 * BeneficiaryStateObserver, KycStateObserver), which also hides loadingDialog.
 */
public final class HomeFragment extends Fragment {
    public HashMap<Integer, View> _$_findViewCache;
    public LoadingFragment loadingDialog;
    public String firstName = "";
    public String lastName = "";
    public String customerNo = "";
    public String kycCompleted = "";
    public String agentCode = "";
    public String userID = "";

    // Looks up a view of the current layout by id and caches it until the view is destroyed.
    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A cached null counts as a miss, so an id missing from the layout is looked up again on
        // every call.
        View view = _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            // There is no root before onCreateView returns or after the view is destroyed; null
            // comes back and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) requireActivity().findViewById(R.id.toolbar).findViewById(R.id.toolbar_title)).setText("DASHBOARD");
        // Missing keys fall back to "", so for a customer with nothing stored the ids sent with
        // the requests below are empty, not null.
        SharedPreferences prefs = requireActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        customerNo = prefs.getString("CustomerID", "");
        firstName = prefs.getString("CustomerFirstName", "");
        lastName = prefs.getString("CustomerLastName", "");
        kycCompleted = prefs.getString("KYC_Completed", "");
        agentCode = prefs.getString("API_AGENT_CODE", "");
        userID = prefs.getString("API_USER_ID", "");

        // The dialog is shown before the three requests go out, so one dialog covers all of them.
        loadingDialog = new LoadingFragment();
        loadingDialog.show(requireFragmentManager(), "Home");

        // Latest transactions ("LTXN"), shown by TransactionStateObserver
        TransactionViewModel transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        // The view model is scoped to this fragment and outlives a rebuilt view, but this request
        // is sent again every time onViewCreated runs.
        transactionViewModel.fetchTransactionDetails(agentCode, userID, customerNo, "LTXN");
        // The observer is tied to the view's lifecycle, so the old one is removed in onDestroyView
        // and a rebuilt view ends up with only the observer it adds; the same holds for the two
        // below.
        transactionViewModel.resultLiveData.observe(getViewLifecycleOwner(), new TransactionStateObserver<>(this));

        // The customer's beneficiaries ("s"), shown by BeneficiaryStateObserver
        BeneficiaryViewModel beneficiaryViewModel = new ViewModelProvider(this).get(BeneficiaryViewModel.class);
        beneficiaryViewModel.submitBeneficiary(agentCode, userID, customerNo, "s", "", "", "", "", "", "");
        beneficiaryViewModel.result.observe(getViewLifecycleOwner(), new BeneficiaryStateObserver<>(this));

        // The KYC state, compared with the stored one by KycStateObserver
        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.fetchUserInfo(agentCode, userID, customerNo, "CUST");
        userViewModel.userInfoResult.observe(getViewLifecycleOwner(), new KycStateObserver<>(this));

        findCachedViewById(ViewIds.show_more_transaction).setOnClickListener(
                v -> startActivity(new Intent(getContext(), TransactionListActivity.class)));
        findCachedViewById(ViewIds.show_more_benef).setOnClickListener(
                v -> startActivity(new Intent(getContext(), BeneficiaryListActivity.class)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (_$_findViewCache != null) {
            // The cached views belong to the old layout; clearing the cache sends the next lookups
            // to the new one.
            _$_findViewCache.clear();
        }
    }
}
