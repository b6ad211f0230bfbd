/*
 * Edits a beneficiary's bank name, branch and account number as one step whose data lives in an
 * AddBeneficiaryViewModel shared through the host activity. onCreateView obtains the two
 * activity-scoped view models. onViewCreated reads the logged-in customer's ids from preferences
 * and builds the bank bottom sheet and the click handlers. onActivityCreated then fills the three
 * fields from the shared form data. The listeners and observers read this fragment's public fields
 * directly, and view lookups go through a per-view cache that is cleared when the view is
 * destroyed.
 */
package app.beneficiary.edit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FormUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.ids.ViewIds;
import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryData;
import app.exchange.network.CatalogueItem;
import app.exchange.network.ExchangeRateViewModel;
import app.profile.OccupationListAdapter;
import app.signup.model.adapters.HowItemListAdapter;
import app.ui.progress.ProgressDialogFragment;
import welvevik.com.R;

public final class BeneficiaryBankInfoFragment extends Fragment {
    /**
     * Built once per view in onViewCreated; it holds the RecyclerView that lists the catalogue
     * choices.
     */
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView recyclerView;
    /**
     * Created in onViewCreated, shown on submit and dismissed from the result dialogs, so it
     * exists only after the view has been created.
     */
    public ProgressDialogFragment lf;
    public ExchangeRateViewModel catlogueLookUpViewModel;
    public OccupationListAdapter whoListAdapter;
    /**
     * Backing list handed to the list adapter.
     */
    public ArrayList<CatalogueItem> howlist;
    public AddBeneficiaryViewModel benefViewModel;
    public HashMap<Integer, View> viewCache;
    /**
     * The login values stay empty until onViewCreated loads them from preferences.
     */
    public String s_no = "";
    public String bankcode = "";
    /**
     * Sent as the bank id on submit only when non-empty; onViewCreated starts it as a copy of
     * bankcode.
     */
    public String bankId = "";
    public String agentCode = "";
    public String userID = "";
    public String fname = "";
    public String lname = "";

    public static final BottomSheetDialog getBottomSheetDialog(BeneficiaryBankInfoFragment fragment) {
        return fragment.bottomSheetDialog;
    }

    public final ProgressDialogFragment getLf() {
        return this.lf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the inputs exist. It records the earlier bank id in
        // bankcode and copies the saved bank name, branch and account number into the fields.
        BeneficiaryData formData = this.benefViewModel.formData;
        this.bankcode = formData.bankId;
        Log.i("PreviousBank", String.valueOf(this.bankcode));
        Log.i("PreviousBank", String.valueOf(formData.bankId));
        TextInputLayout bankLayout = (TextInputLayout) this.findViewCached(ViewIds.etBank);
        FormUtils.setText(bankLayout, formData.bankName);
        TextInputLayout branchLayout = (TextInputLayout) this.findViewCached(ViewIds.etBranch);
        FormUtils.setText(branchLayout, formData.bankBranch);
        TextInputLayout accountLayout = (TextInputLayout) this.findViewCached(ViewIds.etAccountNo);
        FormUtils.setText(accountLayout, formData.bankAccountNo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new progress dialog for each view; getLf hands this instance to the listeners and
        // observers.
        this.lf = new ProgressDialogFragment();
        Activity activity = this.getActivity();
        // Missing keys read as "" rather than null.
        SharedPreferences preferences = activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // CustomerID becomes s_no, which is sent as the sender number both in the catalogue
        // request and on submit.
        this.s_no = preferences.getString("CustomerID", "");
        preferences.getString("CustomerNativeCountry", "");
        this.fname = preferences.getString("CustomerFirstName", "");
        this.lname = preferences.getString("CustomerLastName", "");
        this.agentCode = preferences.getString("API_AGENT_CODE", "");
        this.userID = preferences.getString("API_USER_ID", "");
        this.howlist = new ArrayList<>();
        new HowItemListAdapter(this.howlist);
        this.whoListAdapter = new OccupationListAdapter(this.howlist);
        Context context = this.getContext();
        // Created here but shown only from showBankDialog; its RecyclerView is kept so the adapter
        // can be attached later.
        this.bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        this.bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet);
        RecyclerView list = (RecyclerView) this.bottomSheetDialog.findViewById(ViewIds.recyclerView);
        this.recyclerView = list;
        Context layoutContext = this.getContext();
        list.setLayoutManager(new LinearLayoutManager(layoutContext));
        // The back arrow is looked up in the activity rather than the fragment view, so it
        // bypasses findViewCached.
        Activity hostActivity = this.getActivity();
        ((ImageView) hostActivity.findViewById(ViewIds.btn_back)).setOnClickListener(new BankInfoClickListener(0, this));
        Log.i("PreviousBank", String.valueOf(this.bankcode));
        this.bankId = this.bankcode;
        ((TextInputEditText) this.findViewCached(ViewIds.bank)).setOnClickListener(new BankInfoClickListener(1, this));
        // The create button is relabelled "Update" and wired to action 2, so here it submits an
        // update.
        Button button = (MaterialButton) this.findViewCached(ViewIds.btn_create_benef);
        button.setText("Update");
        ((MaterialButton) this.findViewCached(ViewIds.btn_create_benef)).setOnClickListener(new BankInfoClickListener(2, this));
    }

    /**
     * Lazily creates the cache, then returns the view for id from the cache or from the fragment's
     * root. Returns null without caching while the fragment has no view. A null lookup result is
     * stored, but it is looked up again next time because get also returns null for it.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cached = this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * Clearing the cache stops later lookups from returning views of the destroyed hierarchy once
     * the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // Both view models are scoped to the activity, so other fragments of the same activity
        // share these instances and their form data.
        this.catlogueLookUpViewModel = new ViewModelProvider(activity).get(ExchangeRateViewModel.class);
        FragmentActivity ownerActivity = this.getActivity();
        this.benefViewModel = new ViewModelProvider(ownerActivity).get(AddBeneficiaryViewModel.class);
        return inflater.inflate(R.layout.fragment_beneficiary_bank_info, container, false);
    }
}
