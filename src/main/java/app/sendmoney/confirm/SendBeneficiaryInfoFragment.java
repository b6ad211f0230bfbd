/*
 * Hosts the beneficiary step of sending money. It reads login values from shared preferences and
 * the launching intent, builds the bottom sheet and its adapters, and wires
 * BeneficiaryClickListener to the next, back, beneficiary and delivery method views. Three
 * activity-scoped view models carry requests and results, and the SendMoneyForm in
 * sendMoneyViewModel collects the chosen beneficiary's details. When the screen is opened for a
 * given receiver, that beneficiary's details are requested at once; otherwise the user picks one
 * from the sheet. View lookups go through a cache that onDestroyView empties.
 */
package app.sendmoney.confirm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import app.beneficiary.network.BankAccount;
import app.beneficiary.network.BeneficiaryViewModel;
import app.billpay.BeneficiarySelectAdapter;
import app.billpay.tasks.SendMoneyForm;
import app.billpay.tasks.SendMoneyViewModel;
import app.common.ApiResult;
import app.exchange.network.CatalogueItem;
import app.exchange.network.ExchangeRateViewModel;
import app.profile.OccupationListAdapter;
import app.beneficiary.ResponseInfo;
import app.signup.model.DeliveryMethodListItemAdapter;
import app.ui.progress.ProgressDialogFragment;
import welvevik.com.R;
import app.util.FormUtils;
import kotlin.text.StringsKt;

/**
 * The fields are public so the listener and observer classes in this package can read and write
 * them directly.
 */
public final class SendBeneficiaryInfoFragment extends Fragment {
    /**
     * Maps view ids to the views found for them. It is created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    public BeneficiaryViewModel beneficiaryViewModel;
    public BottomSheetDialog bottomSheetDialog;
    public ProgressDialogFragment loadingFragment;
    public SendMoneyViewModel sendMoneyViewModel;
    public ExchangeRateViewModel deliverViewModel;
    public ArrayList<ResponseInfo> benList;
    public BeneficiarySelectAdapter benListAdapter;
    /**
     * whoList backs both whoListAdapter and bankListAdapter, so a change to it shows in whichever
     * of the two is attached to the sheet.
     */
    public ArrayList<CatalogueItem> whoList;
    public DeliveryMethodListItemAdapter whoListAdapter;
    public OccupationListAdapter bankListAdapter;
    public RecyclerView recyclerView;
    public String userId = "";
    /**
     * These start as "" so the listener's checks against "" treat a beneficiary that has not been
     * set yet as missing.
     */
    public String benefReceiverId = "";
    public String benefPayoutCountry = "";
    public String agentCode = "";
    public String agentBranchCode = "";
    public String fullName = "";
    public String apiAgentCode = "";
    public String apiUserId = "";
    public String firstName = "";
    public String lastName = "";
    /**
     * A placeholder account until observebeneficiaryDetails stores the loaded one. The next tap on
     * the bank path reads beneficiaryId from it.
     */
    public BankAccount benefPOJO = new BankAccount(null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, 33554431);
    public SendMoneyForm sendMoneyPOJO = new SendMoneyForm(null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, 536870911);
    public String name = "";
    public String receiverCountry = "";
    public String receiverId = "";
    public String from = "";
    /**
     * Starts false. The next tap reads it to choose which bank fields are validated and which bank
     * name field is submitted.
     */
    public boolean isAccountNumberRequired;
    /** Code of the delivery method picked in the sheet; DeliveryMethodSelector sets it. */
    public String selectedDeliveryMethod;
    /** The picked beneficiary's payout country and currency, sent with its details request. */
    public String payoutCountry = "";
    public String payoutCurrency = "";

    /**
     * These static accessors return the fragment's live references, so callers share the same
     * sheet, list and adapters rather than copies.
     */
    public static final BottomSheetDialog getBottomSheetDialog(SendBeneficiaryInfoFragment fragment) {
        return fragment.bottomSheetDialog;
    }

    public static final ArrayList<CatalogueItem> getWholist(SendBeneficiaryInfoFragment fragment) {
        return fragment.whoList;
    }

    public static final DeliveryMethodListItemAdapter getWhoListAdapter(SendBeneficiaryInfoFragment fragment) {
        return fragment.whoListAdapter;
    }

    public static final OccupationListAdapter getBankListAdapter(SendBeneficiaryInfoFragment fragment) {
        return fragment.bankListAdapter;
    }

    public final ExchangeRateViewModel getDeliverViewModel() {
        return this.deliverViewModel;
    }

    public final ProgressDialogFragment getLoadingFragment() {
        return this.loadingFragment;
    }

    public final SendMoneyViewModel getSendMoneyViewModel() {
        return this.sendMoneyViewModel;
    }

    /**
     * Each call adds another observer to listResult. It is called from showLoading and from the
     * "from" path of onViewCreated.
     */
    public final void observebeneficiaryDetails() {
        this.beneficiaryViewModel.listResult.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                ApiResult result = (ApiResult) value;
                // Closes the loader that showLoading put up for a beneficiary picked in the sheet.
                if (loadingFragment.isAdded()) {
                    loadingFragment.dismiss();
                }
                // A null result or status is ignored, but only after the loader has been closed.
                if (result == null || result.status == null) {
                    return;
                }
                // first status: details loaded, second status: request failed
                int ordinal = result.status.ordinal();
                if (ordinal == 0) {
                    Object data = result.data;
                    // Data that is not a BankAccount leaves the form and benefPOJO unchanged.
                    if (data instanceof BankAccount) {
                        BankAccount account = (BankAccount) data;
                        SendBeneficiaryInfoFragment fragment = SendBeneficiaryInfoFragment.this;
                        fragment.benefPOJO = account;
                        SendMoneyForm form = fragment.getSendMoneyViewModel().form;
                        // The branch code comes from preferences; all the other values come from
                        // the loaded account.
                        form.agentBranchCode = fragment.agentBranchCode;
                        form.payoutCountry = account.payoutCountry;
                        form.beneficiaryId = account.beneficiaryId;
                        form.receiverName = account.receiverName;
                        form.receiverMobile = account.receiverMobile;
                        form.paymentMethod = account.paymentMethod;
                        form.relationship = account.relationship;
                        // The order names the customer and the beneficiary by their serial numbers.
                        form.customerSno = fragment.userId;
                        form.receiverSno = account.beneficiaryId;
                        // The literal "anyType{}" becomes an empty string. Any other value, null
                        // included, is copied as it is; for example, a null method fails this
                        // comparison and the form keeps null.
                        if (StringsKt.equals(form.paymentMethod, "anyType{}", false)) {
                            fragment.getSendMoneyViewModel().form.paymentMethod = "";
                        } else {
                            fragment.getSendMoneyViewModel().form.paymentMethod = account.paymentMethod;
                        }
                    }
                } else if (ordinal == 1) {
                    // The message goes into the bottom sheet built in onViewCreated, so a failure
                    // is only visible when that sheet is open.
                    TextView errorView = (TextView) bottomSheetDialog.findViewById(R.id.errormsg);
                    errorView.setVisibility(View.VISIBLE);
                    ((TextView) bottomSheetDialog.findViewById(R.id.errormsg)).setText(result.message);
                }
            }
        });
    }

    /**
     * Only registers BankSheetObserver on deliveryResult; dlMethod and no are not read. Each call
     * adds another observer.
     */
    public static final void observeDeliveryResponse(SendBeneficiaryInfoFragment fragment, String dlMethod, String no) {
        fragment.deliverViewModel.deliveryResult.observe(fragment, new BankSheetObserver(fragment));
    }

    /**
     * Shows the loader while the details of the beneficiary picked in the sheet load;
     * observebeneficiaryDetails fills the form from them and closes it.
     */
    public final void showLoading() {
        this.loadingFragment.show(getActivity().getSupportFragmentManager(), "BeneficiaryDetails");
        observebeneficiaryDetails();
    }

    /**
     * Delegates to the cached lookup below.
     */
    public View findViewCached(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Returns null while there is no view, without caching anything. An id that is not found
     * caches null, and that null is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader and view models are created here, before onViewCreated uses them. The view
        // models come from the activity's provider, so the same instances are shared by every
        // fragment of that activity.
        this.loadingFragment = new ProgressDialogFragment();
        this.beneficiaryViewModel = new ViewModelProvider(getActivity()).get(BeneficiaryViewModel.class);
        this.sendMoneyViewModel = new ViewModelProvider(getActivity()).get(SendMoneyViewModel.class);
        this.deliverViewModel = new ViewModelProvider(getActivity()).get(ExchangeRateViewModel.class);
        return inflater.inflate(R.layout.fragment_send_beneficiary_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every key that is missing reads as "".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // Any key that was never saved reads as an empty string.
        this.userId = sharedPreferences.getString("CustomerID", "");
        this.agentBranchCode = sharedPreferences.getString("Agent_branch_code", "");
        sharedPreferences.getString("AgentCode", "");
        String fullNameFirst = sharedPreferences.getString("CustomerFirstName", "");
        String fullNameLast = sharedPreferences.getString("CustomerLastName", "");
        this.apiAgentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        this.apiUserId = sharedPreferences.getString("API_USER_ID", "");
        // With both names missing, fullName becomes a single space.
        this.fullName = fullNameFirst + " " + fullNameLast;
        this.firstName = sharedPreferences.getString("CustomerFirstName", "");
        this.lastName = sharedPreferences.getString("CustomerLastName", "");
        // getStringExtra returns null for any extra the intent lacks, so these four fields can
        // hold null.
        this.receiverId = getActivity().getIntent().getStringExtra("ReceiverName");
        this.receiverCountry = getActivity().getIntent().getStringExtra("ReceiverCountry");
        this.name = getActivity().getIntent().getStringExtra("Name");
        this.from = getActivity().getIntent().getStringExtra("from");
        this.benList = new ArrayList<>();
        this.benListAdapter = new BeneficiarySelectAdapter(this.benList);
        this.whoList = new ArrayList<>();
        this.whoListAdapter = new DeliveryMethodListItemAdapter(this.whoList);
        this.bankListAdapter = new OccupationListAdapter(this.whoList);
        // One sheet is built per view and reused for every list shown in it.
        this.bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        this.bottomSheetDialog.setContentView(R.layout.layout_bottom_sheet);
        RecyclerView sheetList = (RecyclerView) this.bottomSheetDialog.findViewById(R.id.recyclerView);
        this.recyclerView = sheetList;
        sheetList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((MaterialButton) _$_findCachedViewById(R.id.btn_next)).setOnClickListener(new BeneficiaryClickListener(0, this));
        ((ImageView) getActivity().findViewById(R.id.btn_back)).setOnClickListener(new BeneficiaryClickListener(1, this));
        // The "from" value fixes the beneficiary: the field shows the passed name without its
        // icon, and details are requested with code "m" and the passed receiver id. The picker
        // listener is not attached on this path.
        if (StringsKt.equals(this.from, "from", false)) {
            TextInputLayout beneficiaryLayout = (TextInputLayout) _$_findCachedViewById(R.id.etbeneficiary);
            EditText editText = beneficiaryLayout.getEditText();
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            FormUtils.setText(beneficiaryLayout, this.name);
            String receiverId = this.receiverId;
            // The delivery method tap requires both benefReceiverId and benefPayoutCountry to be
            // non-empty, so they are set here.
            this.benefReceiverId = receiverId;
            this.benefPayoutCountry = this.receiverCountry;
            this.beneficiaryViewModel.submitBeneficiary(this.apiAgentCode, this.apiUserId, this.userId, "m", receiverId, this.fullName, "", "", "", "");
            // No loader is shown on this path; the isAdded check in the observer keeps it from
            // dismissing a loader that is not showing.
            observebeneficiaryDetails();
        } else {
            ((TextInputEditText) _$_findCachedViewById(R.id.select_beneficiary)).setOnClickListener(new BeneficiaryClickListener(2, this));
        }
        ((TextInputEditText) _$_findCachedViewById(R.id.delivery_method)).setOnClickListener(new BeneficiaryClickListener(3, this));
        // Logs a page-load event with a fixed item id, name and content type each time the view is
        // created.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle params = new Bundle();
        params.putString("item_id", "send_money_page_open");
        params.putString("item_name", "Send Money Page Load");
        params.putString("content_type", "send_money_page");
        firebaseAnalytics.logEvent("send_money_page_load", params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes lookups after a view is recreated search the new view instead
        // of returning views from the old one.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
