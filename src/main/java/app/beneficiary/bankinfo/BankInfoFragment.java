/*
 * Holds the customer's identity read from LoginPreferences, a bottom-sheet bank picker and a
 * lazily built cache of views, and reads and writes the shared AddBeneficiaryViewModel.formData.
 * The lifecycle sets things up in order: onCreateView fetches both view models, onViewCreated
 * reads preferences and builds the picker, and onActivityCreated copies saved form values back
 * into the fields. Taps then drive showBankDialog and submit. The view cache is emptied in
 * onDestroyView, so a recreated view is looked up again.
 */
package app.beneficiary.bankinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryAction;
import app.beneficiary.network.BeneficiaryData;
import app.exchange.network.CatalogueItem;
import app.exchange.network.ExchangeRateViewModel;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.util.FormUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import welvevik.com.R;

/**
 * Bank step of adding a beneficiary, the last one. The bank is picked from the "BNK" catalogue in a
 * bottom sheet (HowListObserver fills it, WhoItemSelectListener takes the pick); branch and account
 * number are typed. Create writes them with the sender into the activity-scoped form data and
 * submits it as a new receiver; BeneficiaryResultObserver then opens the success screen or alerts.
 */
public final class BankInfoFragment extends Fragment {
    public AddBeneficiaryViewModel benefViewModel;
    public ExchangeRateViewModel catlogueLookUpViewModel;
    public OccupationListAdapter whoListAdapter;
    public ArrayList<CatalogueItem> howlist;
    public RecyclerView recyclerView;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Created on the first lookup by findCachedViewById and emptied when the view is destroyed.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * The customer ID from preferences. It is sent with the catalogue request and stored as the
     * sender on submit.
     */
    public String s_no = "";
    public String agentCode = "";
    public String userID = "";
    public String fname = "";
    public String lname = "";
    /** The picked bank, set by WhoItemSelectListener. */
    public String bankName = "";
    /**
     * The picked bank's id. submit copies it into the form data, while the bank's name is read
     * again from the field text.
     */
    public String bankId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so the form data of the earlier steps is
        // the one submitted here.
        this.catlogueLookUpViewModel = new ViewModelProvider(requireActivity()).get(ExchangeRateViewModel.class);
        this.benefViewModel = new ViewModelProvider(requireActivity()).get(AddBeneficiaryViewModel.class);
        return inflater.inflate(R.layout.fragment_beneficiary_bank_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every value falls back to "" when its key is absent, so requests are still built, with
        // empty codes.
        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        this.s_no = preferences.getString("CustomerID", "");
        this.fname = preferences.getString("CustomerFirstName", "");
        this.lname = preferences.getString("CustomerLastName", "");
        this.agentCode = preferences.getString("API_AGENT_CODE", "");
        this.userID = preferences.getString("API_USER_ID", "");
        // The adapter holds this same list; HowListObserver refills it in place.
        this.howlist = new ArrayList<>();
        this.whoListAdapter = new OccupationListAdapter(this.howlist);
        this.bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        this.bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet);
        // The sheet's content view is set just above, so its recycler can be found now, before the
        // sheet is ever shown.
        this.recyclerView = (RecyclerView) this.bottomSheetDialog.findViewById(ViewIds.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The back button lives in the activity's toolbar; it returns to the contact step.
        ((ImageView) requireActivity().findViewById(ViewIds.btn_back)).setOnClickListener(v -> {
            FragmentManager fragmentManager = requireFragmentManager();
            // With an empty back stack the tap is ignored instead of leaving the screen.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        ((TextInputEditText) findCachedViewById(ViewIds.bank)).setOnClickListener(v -> showBankDialog());
        ((MaterialButton) findCachedViewById(ViewIds.btn_create_benef)).setOnClickListener(v -> submit());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refills the fields from the form data when the user comes back to this step.
        BeneficiaryData formData = this.benefViewModel.formData;
        // The saved bank name and id are restored too, so coming back without picking again keeps
        // the earlier choice for submit.
        this.bankName = formData.bankName;
        this.bankId = formData.bankId;
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etBank), formData.bankName);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etBranch), formData.bankBranch);
        FormUtils.setText((TextInputLayout) findCachedViewById(ViewIds.etAccountNo), formData.bankAccountNo);
    }

    /** Requests the "BNK" catalogue for PHILIPPINES and opens the bank picker. */
    final void showBankDialog() {
        this.catlogueLookUpViewModel.requestGenericCatalogue(this.agentCode, this.userID, "BNK", "", "", this.s_no, "PHILIPPINES");
        // Registered with this fragment as owner, so LiveData removes the observer when the
        // fragment is destroyed.
        this.catlogueLookUpViewModel.deliveryResult.observe(this, new HowListObserver(this));
        this.bottomSheetDialog.show();
        TextView title = (TextView) this.bottomSheetDialog.findViewById(ViewIds.titleTextView);
        title.setText(getString(R.string.select_bank));
        this.recyclerView.setAdapter(this.whoListAdapter);
        this.whoListAdapter.itemClickListener = new WhoItemSelectListener(this);
    }

    /** Completes the form data with the bank and the sender and submits it as a new receiver. */
    final void submit() {
        ((TextInputLayout) findCachedViewById(ViewIds.etBank)).setError(null);
        ((TextInputLayout) findCachedViewById(ViewIds.etBranch)).setError(null);
        ((TextInputLayout) findCachedViewById(ViewIds.etAccountNo)).setError(null);
        BeneficiaryData formData = this.benefViewModel.formData;
        // The field text, not the bankName field, is what gets submitted as the bank's name.
        formData.bankName = FormUtils.getText((TextInputLayout) findCachedViewById(ViewIds.etBank));
        formData.bankId = this.bankId;
        formData.bankBranch = FormUtils.getText((TextInputLayout) findCachedViewById(ViewIds.etBranch));
        formData.bankAccountNo = FormUtils.getText((TextInputLayout) findCachedViewById(ViewIds.etAccountNo));
        // First and last names are joined with no space between them. For example "First" and
        // "Last" give "FirstLast".
        formData.createdBy = this.fname + this.lname;
        formData.senderSno = this.s_no;
        formData.flag = BeneficiaryAction.Add.code;
        this.benefViewModel.submitReceiver(this.agentCode, this.userID);
        // Observing after the call still works, because LiveData hands an active observer the
        // value it holds, including one posted later.
        this.benefViewModel.result.observe(this, new BeneficiaryResultObserver(this));
    }

    /** Looks views up in the fragment's root view and caches them by id. */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A cached null counts as a miss, so a lookup that found nothing is tried again next time.
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed there is no root view, so callers
            // get null and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared rather than dropped, so the next view's lookups refill the same map instead of
        // returning views from the destroyed layout.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
