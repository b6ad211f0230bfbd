/*
 * Drives the send-money info screen: two linked amount fields, an exchange-rate line, purpose and
 * wallet pickers in a shared bottom sheet, and the next and back buttons. onViewCreated reads
 * credentials from preferences, gets the view models, builds the bottom sheet and its adapters,
 * requests a rate and wires the field listeners. onActivityCreated then requests service fees,
 * wires the buttons and refills the fields from the activity-scoped SendMoneyForm. One rate
 * observer writes converted amounts into the fields and the form, which the next button turns into
 * a request.
 */
package app.sendmoney.confirm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ids.ViewIds;
import app.common.ApiResult;
import app.network.AppUtilsKt;
import app.billpay.tasks.SendMoneyForm;
import app.billpay.tasks.SendMoneyViewModel;
import app.exchange.adapter.SingleItemAdapter;
import app.exchange.model.ExchangeRateInfo;
import app.exchange.model.ExchangeRateViewModel;
import app.exchange.model.ServiceFeeViewModel;
import app.exchange.network.CatalogueItem;
import app.ui.progress.ProgressDialogFragment;
import app.util.FormUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are public so that the listeners and observers in this package can read and write
 * them directly. The string fields start as empty strings, except paymentMethod.
 */
public final class SendMoneyInfoFragment extends Fragment {
    public String customerId = "";
    public String agentBranchCode = "";
    /**
     * Chooses which amount fields the rate observer fills: "c" fills only the receive field, "p"
     * only the send field, and any other value fills both.
     */
    public String amountEditMode = "";
    /**
     * Set by the rate observer and copied into the form's calcBy.
     */
    public String lastEditedField = "";
    /**
     * The next button treats this starting value as meaning that no payment method has been
     * chosen.
     */
    public String paymentMethod = "None";
    public String paymentModeId = "";
    public String paymentTypeImage = "";
    public String paymentTypeLabel = "";
    public String agentCode = "";
    public String userId = "";
    /**
     * Maps each view id to the View found under the fragment's root view. _$_findCachedViewById
     * fills it lazily, and onDestroyView empties it.
     */
    public HashMap _$_findViewCache;
    /**
     * This view model is scoped to the fragment. The differently packaged class held in
     * catalogueViewModel is a separate, activity-scoped instance that serves both picker requests.
     */
    public ExchangeRateViewModel exchangeRateViewModel;
    public SendMoneyViewModel sendMoneyViewModel;
    public app.exchange.network.ExchangeRateViewModel catalogueViewModel;
    /**
     * A single dialog serves both pickers, and recyclerView is the list inside it.
     */
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView recyclerView;
    public ArrayList<CatalogueItem> howList;
    public ArrayList<CatalogueItem> purposeList;
    public SingleItemAdapter howListAdapter;
    public SingleItemAdapter purposeListAdapter;
    public ServiceFeeViewModel serviceFeeViewModel;
    public ProgressDialogFragment loadingFragment;

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has assigned the
     * view model.
     */
    public final SendMoneyViewModel getSendMoneyViewModel() {
        SendMoneyViewModel sendMoneyViewModel = this.sendMoneyViewModel;
        if (sendMoneyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendmoneyViewModel");
            throw null;
        }
        return sendMoneyViewModel;
    }

    public final void observeExchangeRate() {
        ExchangeRateViewModel exchangeRateViewModel = this.exchangeRateViewModel;
        if (exchangeRateViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exchangeViewModel");
            throw null;
        }
        // Called again on each focus gain of an amount field; one observer handles every result.
        if (exchangeRateViewModel.rateResult.hasObservers()) {
            return;
        }
        // The fragment is the lifecycle owner, so the observer stays registered for the fragment's
        // whole life, across view recreation, and gets values only while the fragment is started.
        exchangeRateViewModel.rateResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                ApiResult apiResult = (ApiResult) result;
                if (apiResult != null) {
                    if (apiResult.status != null) {
                        // The status is matched by ordinal: 1 shows the message in an error
                        // snackbar, 0 with ExchangeRateInfo data updates the screen, and every
                        // other case is ignored.
                        int ordinal = apiResult.status.ordinal();
                        if (ordinal == 1) {
                            Context context = SendMoneyInfoFragment.this.getContext();
                            if (context != null) {
                                AppUtilsKt.showErrorSnackbar(context, (LinearLayout) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.sendInfoLayout), String.valueOf(apiResult.message));
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else if (ordinal == 0 && apiResult.data != null && (apiResult.data instanceof ExchangeRateInfo)) {
                            // Builds the rate line; for example, sendCurrency USD, rate 56.2 and
                            // payoutCurrency PHP give "1 USD = 56.2 PHP".
                            StringBuilder sb = new StringBuilder();
                            sb.append("1 ");
                            ExchangeRateInfo exchangeRateInfo = (ExchangeRateInfo) apiResult.data;
                            sb.append(exchangeRateInfo.sendCurrency);
                            sb.append(" = ");
                            sb.append(exchangeRateInfo.exchangeRate);
                            sb.append(" ");
                            sb.append(exchangeRateInfo.payoutCurrency);
                            String rateText = sb.toString();
                            TextView clearedRateView = (TextView) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.exchange_rate_send);
                            Intrinsics.checkExpressionValueIsNotNull(clearedRateView, "exchange_rate_send");
                            clearedRateView.setText("");
                            TextView rateView = (TextView) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.exchange_rate_send);
                            Intrinsics.checkExpressionValueIsNotNull(rateView, "exchange_rate_send");
                            rateView.setText(rateText);
                            TextView currencyView = (TextView) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.sender_currency);
                            Intrinsics.checkExpressionValueIsNotNull(currencyView, "sender_currency");
                            currencyView.setText(exchangeRateInfo.sendCurrency);
                            // Only the fields that amountEditMode selects are overwritten. The
                            // cursor is moved to the end of each rewritten field so that further
                            // typing appends.
                            if (SendMoneyInfoFragment.this.amountEditMode.equals("c")) {
                                EditText receiveField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_receive);
                                // Amounts are parsed, held as double and printed with a leading
                                // space and two decimals, e.g. 1234.5 becomes " 1234.50". The
                                // decimal separator is a point in every locale, as the server and
                                // the signature expect.
                                String receiveText = String.format(Locale.US, " %.2f", amountOrZero(exchangeRateInfo.payoutAmount.toString()));
                                receiveField.setText(receiveText);
                                EditText receiveSelectionField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_receive);
                                Intrinsics.checkExpressionValueIsNotNull(receiveSelectionField, "amt_to_receive");
                                receiveSelectionField.setSelection(receiveSelectionField.getText().length());
                                // The marker recorded here reaches the server as calcBy through
                                // the form update below.
                                SendMoneyInfoFragment.this.lastEditedField = "c";
                            } else {
                                EditText sendField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_sent);
                                if (SendMoneyInfoFragment.this.amountEditMode.equals("p")) {
                                    String sendText = String.format(Locale.US, " %.2f", amountOrZero(exchangeRateInfo.amount.toString()));
                                    sendField.setText(sendText);
                                    EditText sendSelectionField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_sent);
                                    Intrinsics.checkExpressionValueIsNotNull(sendSelectionField, "amt_to_sent");
                                    sendSelectionField.setSelection(sendSelectionField.getText().length());
                                    SendMoneyInfoFragment.this.lastEditedField = "p";
                                } else {
                                    String sendText = String.format(Locale.US, " %.2f", amountOrZero(exchangeRateInfo.amount.toString()));
                                    sendField.setText(sendText);
                                    EditText sendSelectionField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_sent);
                                    Intrinsics.checkExpressionValueIsNotNull(sendSelectionField, "amt_to_sent");
                                    sendSelectionField.setSelection(sendSelectionField.getText().length());
                                    EditText receiveField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_receive);
                                    String receiveText = String.format(Locale.US, " %.2f", amountOrZero(exchangeRateInfo.payoutAmount.toString()));
                                    receiveField.setText(receiveText);
                                    EditText receiveSelectionField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_receive);
                                    Intrinsics.checkExpressionValueIsNotNull(receiveSelectionField, "amt_to_receive");
                                    receiveSelectionField.setSelection(receiveSelectionField.getText().length());
                                    SendMoneyInfoFragment.this.lastEditedField = "c";
                                }
                            }
                            // After the fields are updated, both amounts are read back from the
                            // fields, so the form matches what is shown. Text that does not parse
                            // becomes 0, so an empty field is stored as " 0.00".
                            SendMoneyForm sendMoneyForm = SendMoneyInfoFragment.this.getSendMoneyViewModel().form;
                            EditText sendAmountField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_sent);
                            String sendAmount = String.format(Locale.US, " %.2f", amountOrZero(sendAmountField.getText().toString()));
                            EditText receiveAmountField = (EditText) SendMoneyInfoFragment.this._$_findCachedViewById(ViewIds.amt_to_receive);
                            String receiveAmount = String.format(Locale.US, " %.2f", amountOrZero(receiveAmountField.getText().toString()));
                            sendMoneyForm.sendAmount = sendAmount;
                            sendMoneyForm.receiveAmount = receiveAmount;
                            sendMoneyForm.receiveCurrency = exchangeRateInfo.payoutCurrency;
                            sendMoneyForm.calcBy = SendMoneyInfoFragment.this.lastEditedField;
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The view is inflated without attaching it; the fragment manager adds the returned
            // view to the container.
            return inflater.inflate(welvevik.com.R.layout.fragment_send_sendinfo, container, false);
        }
        // A null inflater makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Created here so that it exists before onActivityCreated wires the next button, which
        // shows it.
        this.loadingFragment = new ProgressDialogFragment();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // SendMoneyViewModel comes from the activity, so its form is shared with any fragment
            // of the same activity that asks for it. The exchange-rate and service-fee view models
            // belong to this fragment alone.
            ViewModel viewModel = (new ViewModelProvider(activity)).get(SendMoneyViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…neyViewModel::class.java)");
            this.sendMoneyViewModel = (SendMoneyViewModel) viewModel;
            viewModel = (new ViewModelProvider(this)).get(ExchangeRateViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ateViewModel::class.java)");
            this.exchangeRateViewModel = (ExchangeRateViewModel) viewModel;
            viewModel = (new ViewModelProvider(this)).get(ServiceFeeViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…FeeViewModel::class.java)");
            this.serviceFeeViewModel = (ServiceFeeViewModel) viewModel;
            FragmentActivity hostActivity = this.getActivity();
            if (hostActivity != null) {
                // The catalogue view model is also activity-scoped, and both pickers send their
                // requests through it.
                viewModel = (new ViewModelProvider(hostActivity)).get(app.exchange.network.ExchangeRateViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…gueViewModel::class.java)");
                this.catalogueViewModel = (app.exchange.network.ExchangeRateViewModel) viewModel;
                // getView is non-null here because onViewCreated runs after onCreateView has
                // returned the view.
                View rootView = this.getView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Snackbar snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT);
                Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(getView()!…\", Snackbar.LENGTH_SHORT)");

                Context context = this.getContext();
                if (context != null) {
                    // Credentials come from the LoginPreferences file. A missing key yields an
                    // empty string rather than null, so the null checks below on these four fields
                    // pass.
                    SharedPreferences preferences = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                    this.customerId = preferences.getString("CustomerID", "");
                    this.agentBranchCode = preferences.getString("Agent_branch_code", "");
                    this.agentCode = preferences.getString("API_AGENT_CODE", "");
                    this.userId = preferences.getString("API_USER_ID", "");
                    preferences.getString("CurrencyType", "");
                    // Each picker gets its own list and adapter; PickerClickListener later swaps
                    // the adapter into the shared RecyclerView.
                    this.howList = new ArrayList<>();
                    this.purposeList = new ArrayList<>();
                    ArrayList<CatalogueItem> list = this.howList;
                    if (list != null) {
                        this.howListAdapter = new SingleItemAdapter(list);
                        list = this.purposeList;
                        if (list != null) {
                            this.purposeListAdapter = new SingleItemAdapter(list);
                            context = this.getContext();
                            if (context != null) {
                                // The sheet's content is set first, because findViewById on the
                                // dialog searches that content for the RecyclerView.
                                this.bottomSheetDialog = new BottomSheetDialog(context, welvevik.com.R.style.AppBottomSheetDialogTheme);
                                this.bottomSheetDialog.setContentView(welvevik.com.R.layout.layout_bottom_sheet);
                                Dialog dialog = this.bottomSheetDialog;
                                if (dialog == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                                    throw null;
                                }

                                View listView = dialog.findViewById(ViewIds.recyclerView);
                                Intrinsics.checkExpressionValueIsNotNull(listView, "bottomSheetDialog.recyclerView");
                                this.recyclerView = (RecyclerView) listView;
                                ((RecyclerView) listView).setLayoutManager(new LinearLayoutManager(this.getContext()));
                                ExchangeRateViewModel exchangeRateViewModel = this.exchangeRateViewModel;
                                if (exchangeRateViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("exchangeViewModel");
                                    throw null;
                                }

                                String agentCode = this.agentCode;
                                if (agentCode != null) {
                                    String userId = this.userId;
                                    if (userId != null) {
                                        String agentBranchCode = this.agentBranchCode;
                                        if (agentBranchCode != null) {
                                            SendMoneyViewModel sendMoneyViewModel = this.sendMoneyViewModel;
                                            if (sendMoneyViewModel != null) {
                                                SendMoneyForm form = sendMoneyViewModel.form;
                                                String paymentType = form.paymentType;
                                                if (paymentType != null) {
                                                    String customerId = this.customerId;
                                                    if (customerId != null) {
                                                        String payoutLocationId = form.payoutLocationId;
                                                        if (payoutLocationId != null) {
                                                            // The first rate request uses the fixed arguments
                                                            // shown. paymentType and payoutLocationId come from
                                                            // the shared form, and a null in either one throws
                                                            // below.
                                                            exchangeRateViewModel.loadExchangeRateForPayout(agentCode, userId, agentBranchCode, "PHILIPPINES", "PHP", "10", paymentType, "c", customerId, payoutLocationId, "onlinebank");
                                                            // Registered here, before the focus listeners are
                                                            // attached; those listeners call observeExchangeRate
                                                            // on each focus gain and find the observer already
                                                            // in place.
                                                            this.observeExchangeRate();
                                                            ((EditText) this._$_findCachedViewById(ViewIds.amt_to_sent)).setOnFocusChangeListener(new FocusChangeListener(0, this));
                                                            ((EditText) this._$_findCachedViewById(ViewIds.amt_to_receive)).setOnFocusChangeListener(new FocusChangeListener(1, this));
                                                            ((TextInputEditText) this._$_findCachedViewById(ViewIds.purpose_remit)).setOnClickListener(new PickerClickListener(0, this));
                                                            ((TextInputEditText) this._$_findCachedViewById(ViewIds.wallet_amt)).setOnClickListener(new PickerClickListener(1, this));
                                                            return;
                                                        }
                                                    }
                                                }
                                                // Reached when paymentType, customerId or
                                                // payoutLocationId is null.
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }

                                            Intrinsics.throwUninitializedPropertyAccessException("sendmoneyViewModel");
                                            throw null;
                                        }
                                    }
                                }

                                // Reached when agentCode, userId or agentBranchCode is null.
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("purposelist");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("howlist");
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the view models and credentials assigned there are
        // available.
        super.onActivityCreated(savedInstanceState);
        ServiceFeeViewModel serviceFeeViewModel = this.serviceFeeViewModel;
        if (serviceFeeViewModel != null) {
            String agentCode = this.agentCode;
            if (agentCode != null) {
                String userId = this.userId;
                if (userId != null) {
                    String agentBranchCode = this.agentBranchCode;
                    if (agentBranchCode != null) {
                        // Service fee request with the fixed arguments shown; payment types go to
                        // PaymentTypeObserver.
                        serviceFeeViewModel.loadServiceFeeForCountry(agentCode, userId, agentBranchCode, "100", "Bank Transfer", "", "a", "PHILIPPINES");
                        serviceFeeViewModel = this.serviceFeeViewModel;
                        if (serviceFeeViewModel != null) {
                            // Payment types from the service-fee reply go to PaymentTypeObserver,
                            // which is bound to the fragment's lifecycle.
                            serviceFeeViewModel.paymentTypeResult.observe(this, new PaymentTypeObserver(this));
                            ((MaterialButton) this._$_findCachedViewById(ViewIds.btn_next)).setOnClickListener(new SendInfoButtonListener(0, this));
                            Activity activity = this.getActivity();
                            if (activity != null) {
                                // The back button is part of the activity's layout, so it is found
                                // on the activity rather than through the fragment's view cache.
                                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                ((ImageView) activity.findViewById(ViewIds.btn_back)).setOnClickListener(new SendInfoButtonListener(1, this));
                                SendMoneyViewModel sendMoneyViewModel = this.sendMoneyViewModel;
                                if (sendMoneyViewModel != null) {
                                    // Refills the screen from the shared form, so it shows the
                                    // values held in the form. FocusChangeListener adds text
                                    // watchers only on a field's first focus gain, so text set
                                    // here before that reaches no watcher.
                                    SendMoneyForm form = sendMoneyViewModel.form;
                                    ((EditText) this._$_findCachedViewById(ViewIds.amt_to_sent)).setText(form.sendAmount);
                                    ((EditText) this._$_findCachedViewById(ViewIds.amt_to_receive)).setText(form.receiveAmount);
                                    TextInputLayout promoteCodeLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etpromoteCode);
                                    Intrinsics.checkExpressionValueIsNotNull(promoteCodeLayout, "etpromoteCode");
                                    FormUtils.setText(promoteCodeLayout, form.promotionCode);
                                    TextInputLayout walletLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etwallet_amount);
                                    Intrinsics.checkExpressionValueIsNotNull(walletLayout, "etwallet_amount");
                                    FormUtils.setText(walletLayout, form.walletAmount);
                                    TextInputLayout purposeLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etpurpose);
                                    Intrinsics.checkExpressionValueIsNotNull(purposeLayout, "etpurpose");
                                    // The purpose is read back from its field into the form. For
                                    // any purpose other than Others, purposeOfRemitOther becomes
                                    // null here; the next button sets it to an empty string before
                                    // signing.
                                    if (FormUtils.getText(purposeLayout).equals("Others")) {
                                        TextInputLayout selectedPurposeLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etpurpose);
                                        Intrinsics.checkExpressionValueIsNotNull(selectedPurposeLayout, "etpurpose");
                                        form.purposeOfRemit = FormUtils.getText(selectedPurposeLayout);
                                        TextInputLayout otherPurposeLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etOther_purpose);
                                        Intrinsics.checkExpressionValueIsNotNull(otherPurposeLayout, "etOther_purpose");
                                        form.purposeOfRemitOther = FormUtils.getText(otherPurposeLayout);
                                    } else {
                                        TextInputLayout selectedPurposeLayout = (TextInputLayout) this._$_findCachedViewById(ViewIds.etpurpose);
                                        Intrinsics.checkExpressionValueIsNotNull(selectedPurposeLayout, "etpurpose");
                                        form.purposeOfRemit = FormUtils.getText(selectedPurposeLayout);
                                        form.purposeOfRemitOther = null;
                                    }
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("sendmoneyViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
                            throw null;
                        }
                    }
                }
            }

            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views from the destroyed hierarchy; otherwise a recreated view
        // would be served the old entries.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Delegates to _$_findCachedViewById.
     */
    public View findViewCached(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Looks the id up in the cache first, then under the fragment's root view, and stores what it
     * finds. Without a root view it returns null and caches nothing. A null from findViewById is
     * stored, but the next call looks it up again, because get returns null for that entry.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor that throws UninitializedPropertyAccessException instead of returning null.
     */
    public static final BottomSheetDialog getBottomSheetDialog(SendMoneyInfoFragment fragment) {
        BottomSheetDialog dialog = fragment.bottomSheetDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
            throw null;
        } else {
            return dialog;
        }
    }

    /** The amount that the text holds, or 0; a double keeps the cents of large amounts. */
    static double amountOrZero(String text) {
        // Double.parseDouble trims surrounding whitespace, so the " 1234.50" written by the rate
        // observer reads back as 1234.5. Text such as "1,234.50" or an empty string is not a
        // number and gives 0. A null text is not caught and throws NullPointerException.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public SendMoneyInfoFragment() {
    }
}
