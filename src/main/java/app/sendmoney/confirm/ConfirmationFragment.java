package app.sendmoney.confirm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.billpay.tasks.SendMoneyForm;
import app.billpay.tasks.SendMoneyViewModel;
import app.billpay.tasks.PinTask;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import app.ui.progress.ProgressDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevik.com.ui.singlepages.WebServiceActivity;

import java.util.HashMap;
import java.util.Objects;

import welvevik.com.R;

import org.ksoap2.serialization.SoapObject;

/**
 * This Fragment will show Confirmation page before Payment Process.
 */
@kotlin.Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0017\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 H2\u00020\u0001:\u0001HB\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0006J\b\u00109\u001a\u00020:H\u0002J\b\u0010;\u001a\u00020:H\u0002J\u0012\u0010<\u001a\u00020:2\b\u0010=\u001a\u0004\u0018\u00010>H\u0016J&\u0010?\u001a\u0004\u0018\u00010@2\u0006\u0010A\u001a\u00020B2\b\u0010C\u001a\u0004\u0018\u00010D2\b\u0010=\u001a\u0004\u0018\u00010>H\u0016J\u001a\u0010E\u001a\u00020:2\u0006\u0010F\u001a\u00020@2\b\u0010=\u001a\u0004\u0018\u00010>H\u0016J\b\u0010G\u001a\u00020:H\u0002R\u001c\u0010\u0007\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\f\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\t\"\u0004\b\u000e\u0010\u000bR\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\t\"\u0004\b\u0011\u0010\u000bR\u001a\u0010\u0012\u001a\u00020\u0013X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\t\"\u0004\b\u001a\u0010\u000bR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\t\"\u0004\b\u001d\u0010\u000bR\u001a\u0010\u0005\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\t\"\u0004\b\u001f\u0010\u000bR\u001a\u0010\u0004\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010\t\"\u0004\b!\u0010\u000bR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\t\"\u0004\b#\u0010\u000bR\u001c\u0010$\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\t\"\u0004\b&\u0010\u000bR\u001c\u0010'\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\t\"\u0004\b)\u0010\u000bR\u001a\u0010*\u001a\u00020+X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R\u001c\u00100\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\t\"\u0004\b2\u0010\u000bR\u001c\u00103\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\t\"\u0004\b5\u0010\u000bR\u001c\u00106\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\t\"\u0004\b8\u0010\u000b\u00a8\u0006I", d2 = {"Lkabayanremit/com/ui/sendMoney/fragment/ConfirmationFragment;", "Landroidx/fragment/app/Fragment;", "paytype", "", "paymenttypeurl", "paymenttypelabel", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "agentCode", "getAgentCode", "()Ljava/lang/String;", "setAgentCode", "(Ljava/lang/String;)V", "currency", "getCurrency", "setCurrency", "discount_fee", "getDiscount_fee", "setDiscount_fee", "lf", "Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "getLf", "()Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "setLf", "(Lcom/welvevik/com/ui/singlepages/LoadingFragment;)V", "paymentType", "getPaymentType", "setPaymentType", "paymentmethod", "getPaymentmethod", "setPaymentmethod", "getPaymenttypelabel", "setPaymenttypelabel", "getPaymenttypeurl", "setPaymenttypeurl", "getPaytype", "setPaytype", "processId", "getProcessId", "setProcessId", "s_no", "getS_no", "setS_no", "sendmoneyViewModel", "Lcom/welvevik/com/ui/send_money/Network/SendMoneyViewModel;", "getSendmoneyViewModel", "()Lcom/welvevik/com/ui/send_money/Network/SendMoneyViewModel;", "setSendmoneyViewModel", "(Lcom/welvevik/com/ui/send_money/Network/SendMoneyViewModel;)V", "service_fee", "getService_fee", "setService_fee", "total_pay", "getTotal_pay", "setTotal_pay", "userID", "getUserID", "setUserID", "confirmView", "", "loadView", "onActivityCreated", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "tiggerGoal", "Companion", "app_release"}, mv = {1, 1, 16})
public final class ConfirmationFragment extends Fragment {
    
    /**
     * Constants.
     */
    
    private static final String GATEWAY_URL = "https://system.payments.example/online/mobileGpayAPI.aspx?";
    private static final String POST_DATA = "POST_DATA";
    private static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";
    
    public app.ui.progress.ProgressDialogFragment lf;
    public app.billpay.tasks.SendMoneyViewModel sendmoneyViewModel;
    public java.util.HashMap _$_findViewCache;
    public java.lang.String paytype;
    public java.lang.String paymenttypeurl;
    public java.lang.String paymenttypelabel;
    public String orderId = "";
    public String processId = "";
    public String totalPayoutAmount = "";
    public String currency = "";
    public String paymentMethod = "";
    public String agentCode = "";
    public java.lang.String userId = "";
    
    /** For the framework, which recreates a fragment through its no-argument constructor. */
    public ConfirmationFragment() {
        this("", "", "");
    }

    public ConfirmationFragment(@org.jetbrains.annotations.NotNull()
    java.lang.String paytype, @org.jetbrains.annotations.NotNull()
    java.lang.String paymenttypeurl, @org.jetbrains.annotations.NotNull()
    java.lang.String paymenttypelabel) {
        super();
        this.paytype = paytype;
        this.paymenttypeurl = paymenttypeurl;
        this.paymenttypelabel = paymenttypelabel;
    }
    
    public final app.ui.progress.ProgressDialogFragment getLf() {
        return lf;
    }
    
    public final app.billpay.tasks.SendMoneyViewModel getSendmoneyViewModel() {
        return sendmoneyViewModel;
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        lf = new ProgressDialogFragment();
        return inflater.inflate(R.layout.fragment_send_sendconfirmation, container, false);
    }
    
    /**
     * Looks a view up by id in this fragment's view and caches it.
     */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ImageView) getActivity().findViewById(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to the amounts step, as the system back does.
                getActivity().onBackPressed();
            }
        });
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        sendmoneyViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(SendMoneyViewModel.class);
        lf.show(getActivity().getSupportFragmentManager(), "Confirm1");
        sendmoneyViewModel.balanceResult.observe(this, new TransactionObserver(this));
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        userId = sharedPreferences.getString("API_USER_ID", "");
        ((MaterialButton) _$_findCachedViewById(ViewIds.btn_confirm_pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLf().show(getActivity().getSupportFragmentManager(), "ConfirmationFragment");
                if (!paytype.equals("onlinebank")) {
                    // Other payment types continue on the payment gateway page
                    Log.e("paymentmethod", Objects.requireNonNull(paymentMethod));
                    Intent intent = new Intent(getActivity(), WebServiceActivity.class);
                    String signature = AppUtilsKt.hashConcatenated(new String[]{
                            Objects.requireNonNull(agentCode),
                            Objects.requireNonNull(userId),
                            Objects.requireNonNull(getSendmoneyViewModel().form.customerSno),
                            Objects.requireNonNull(orderId),
                            Objects.requireNonNull(totalPayoutAmount),
                            Objects.requireNonNull(processId),
                            Objects.requireNonNull(currency),
                            SIGNATURE_KEY});
                    String postData = new StringBuilder("AGENT_CODE=").append(agentCode)
                            .append("&USER_ID=").append(userId)
                            .append("&Customer_sno=").append(getSendmoneyViewModel().form.customerSno)
                            .append("&OrderID=").append(orderId)
                            .append("&TotalPayoutAmount=").append(totalPayoutAmount)
                            .append("&ProcessID=").append(processId)
                            .append("&Currency=").append(currency)
                            .append("&Payment_Mode_ID=").append(paytype)
                            .append("&Signature=").append(signature).toString();
                    Log.i("ConfirmationFragment", postData);
                    intent.putExtra(POST_DATA, postData);
                    intent.putExtra("title", "Send Money");
                    intent.putExtra("url", GATEWAY_URL);
                    startActivity(intent);
                    getLf().dismiss();
                    getActivity().finish();
                } else {
                    // Online bank payments are confirmed through the web service
                    SendMoneyViewModel viewModel = getSendmoneyViewModel();
                    String agent = Objects.requireNonNull(agentCode);
                    String user = Objects.requireNonNull(userId);
                    String order = Objects.requireNonNull(orderId);
                    SoapObject request = new SoapObject("WebServices", "SendMoneyConfirm");
                    request.addProperty("AGENT_CODE", agent);
                    request.addProperty("USER_ID", user);
                    request.addProperty("flag", "i");
                    request.addProperty("orderreference", order);
                    request.addProperty("customer_sno", viewModel.form.customerSno);
                    request.addProperty("receiver_sno", viewModel.form.receiverSno);
                    SendMoneyForm form = viewModel.form;
                    request.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(new String[]{
                            agent,
                            user,
                            "i",
                            order,
                            Objects.requireNonNull(form.customerSno),
                            Objects.requireNonNull(form.receiverSno),
                            SIGNATURE_KEY}));
                    AppExecutors.getInstance().networkExecutor.execute(new PinTask(viewModel, request, "SendMoneyConfirm"));
                    if (!sendmoneyViewModel.feeResult.hasObservers()) {
                        sendmoneyViewModel.feeResult.observe(getViewLifecycleOwner(), new ConfirmationObserver(ConfirmationFragment.this));
                    }
                }
            }
        });
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getActivity()));
        Bundle params = new Bundle();
        params.putString("item_id", "send_money_process_page_open");
        params.putString("item_name", "Send Money Proceed Now");
        params.putString("content_type", "send_money_process");
        analytics.logEvent("send_money_proceed_now", params);
    }
}
