package com.welvevik.com.ui.beneficiaryActivities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryAction;
import app.beneficiary.network.BeneficiaryAdapter;
import app.beneficiary.network.BeneficiaryData;
import app.beneficiary.network.BeneficiaryViewModel;
import com.welvevik.com.ui.send_money.SendMoneyActivity;
import app.ui.progress.LoadingFragment;
import app.beneficiary.BeneficiaryListDialogObserver;
import app.beneficiary.BeneficiaryListObserver;
import app.beneficiary.ListDismissListener;
import app.beneficiary.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import welvevik.com.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u00100\u001a\u000201H\u0003J\b\u00102\u001a\u000201H\u0002J\u0012\u00103\u001a\u0002012\b\u00104\u001a\u0004\u0018\u000105H\u0015R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001e\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u00110\u0010j\b\u0012\u0004\u0012\u00020\u0011`\u0012X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0013\u001a\u00020\u0014X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u000e\u0010\u0019\u001a\u00020\u001aX\u0082.\u00a2\u0006\u0002\n\0R\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\u001c\u0010!\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0006\"\u0004\b#\u0010\bR\u001a\u0010$\u001a\u00020%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u001c\u0010*\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u0006\"\u0004\b,\u0010\bR\u001c\u0010-\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u0006\"\u0004\b/\u0010\b\u00a8\u00066", d2 = {"Lcom/welvevik/com/ui/beneficiaryActivities/BeneficiaryListActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "agentCode", "", "getAgentCode", "()Ljava/lang/String;", "setAgentCode", "(Ljava/lang/String;)V", "benefBenefsmodel", "Lcom/welvevik/com/ui/beneficiary/Network/BeneficiaryViewModel;", "getBenefBenefsmodel", "()Lcom/welvevik/com/ui/beneficiary/Network/BeneficiaryViewModel;", "setBenefBenefsmodel", "(Lcom/welvevik/com/ui/beneficiary/Network/BeneficiaryViewModel;)V", "benefList", "Ljava/util/ArrayList;", "Lcom/welvevik/com/ui/beneficiaryActivities/Beneficiary;", "Lkotlin/collections/ArrayList;", "benefViewModel", "Lcom/welvevik/com/ui/beneficiary/Network/AddBeneficiaryViewModel;", "getBenefViewModel", "()Lcom/welvevik/com/ui/beneficiary/Network/AddBeneficiaryViewModel;", "setBenefViewModel", "(Lcom/welvevik/com/ui/beneficiary/Network/AddBeneficiaryViewModel;)V", "beneficiaryAdapter", "Lcom/welvevik/com/ui/beneficiary/Network/BeneficiaryAdapter;", "customerId", "getCustomerId", "setCustomerId", "fname", "getFname", "setFname", "kyc_verification", "getKyc_verification", "setKyc_verification", "lf", "Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "getLf", "()Lcom/welvevik/com/ui/singlepages/LoadingFragment;", "setLf", "(Lcom/welvevik/com/ui/singlepages/LoadingFragment;)V", "lname", "getLname", "setLname", "userID", "getUserID", "setUserID", "benefBenefsmodelResponse", "", "benfeciaryDeleteView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, mv = {1, 1, 16})
public final class BeneficiaryListActivity extends AppCompatActivity {
    public BeneficiaryViewModel benefBenefsmodel;
    public AddBeneficiaryViewModel benefViewModel;
    public ArrayList<ResponseInfo> benefList;
    public BeneficiaryAdapter beneficiaryAdapter;
    public HashMap<Integer, View> viewCache;
    public LoadingFragment lf = new LoadingFragment();
    public String fname = "";
    public String lname = "";
    public String customerId = "";
    public String kyc_verification = "";
    public String agentCode = "";
    public String userID = "";

    public static final ArrayList getBenefList(BeneficiaryListActivity activity) {
        return activity.benefList;
    }

    public static final BeneficiaryAdapter getBeneficiaryAdapter(BeneficiaryListActivity activity) {
        return activity.beneficiaryAdapter;
    }

    public static final void navigateBack(BeneficiaryListActivity activity) {
        activity.onBackPressed();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiarcy_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
        benefViewModel = new ViewModelProvider(this).get(AddBeneficiaryViewModel.class);
        lf.show(getSupportFragmentManager(), "");
        SharedPreferences sharedPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        customerId = sharedPreferences.getString("CustomerID", "");
        fname = sharedPreferences.getString("CustomerFirstName", "");
        lname = sharedPreferences.getString("CustomerLastName", "");
        kyc_verification = sharedPreferences.getString("KYC_Completed", "");
        ((ImageView) findCachedViewById(R.id.ic_back_placeholder)).setOnClickListener(new BackAddClickListener(0, this));
        ((ImageView) findCachedViewById(R.id.ic_add_placeholder)).setOnClickListener(new BackAddClickListener(1, this));
        benefList = new ArrayList<>();
        beneficiaryAdapter = new BeneficiaryAdapter(benefList);
        SharedPreferences loginPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        String storedCustomerId = loginPreferences.getString("CustomerID", "");
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        userID = sharedPreferences.getString("API_USER_ID", "");
        benefBenefsmodel = new ViewModelProvider(this).get(BeneficiaryViewModel.class);
        benefBenefsmodel.submitBeneficiary(agentCode, userID, storedCustomerId, "s", "", "", "", "", "", "");
        benefBenefsmodel.result.observe(this, new BeneficiaryListObserver(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.benef_listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView listView = (RecyclerView) findCachedViewById(R.id.benef_listRecyclerView);
        listView.setAdapter(beneficiaryAdapter);
        ((RecyclerView) findCachedViewById(R.id.benef_listRecyclerView)).setHasFixedSize(true);
        RecyclerView shownList = (RecyclerView) findCachedViewById(R.id.benef_listRecyclerView);
        shownList.setVisibility(View.VISIBLE);
        beneficiaryAdapter.mClickListener = new BeneficiaryAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, ResponseInfo beneficiary) {
                Intent intent = new Intent(BeneficiaryListActivity.this, BeneficiaryDetailActivity.class);
                intent.putExtra("CusNo", BeneficiaryListActivity.this.customerId);
                intent.putExtra("ReceiverId", beneficiary.receiverId);
                intent.putExtra("Name", beneficiary.name);
                BeneficiaryListActivity.this.startActivity(intent);
            }
        };
        beneficiaryAdapter.lClickListener = new BeneficiaryAdapter.LongClickListener() {
            @Override
            public void onItemLongClick(int position, ResponseInfo beneficiary) {
                BeneficiaryListActivity activity = BeneficiaryListActivity.this;
                String fullName = activity.fname + activity.lname;
                BeneficiaryData request = activity.benefViewModel.formData;
                request.flag = BeneficiaryAction.Delete.code;
                request.receiverSno = beneficiary.receiverId;
                request.senderSno = activity.customerId;
                request.firstName = "";
                request.middleName = "";
                request.lastName = "";
                request.country = "";
                request.city = "";
                request.address = "";
                request.mobile = "";
                request.email = "";
                request.relation = "";
                request.bankName = "";
                request.bankId = "";
                request.bankBranch = "";
                request.bankAccountNo = "";
                request.idType = "";
                request.idNumber = "";
                request.createdBy = fullName;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert!!");
                String deleteMessage = activity.getString(R.string.delete_msg);
                String message = String.format(deleteMessage, beneficiary.name);
                Spanned spanned = Html.fromHtml(message);
                builder.setMessage(spanned);
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BeneficiaryListActivity activity = BeneficiaryListActivity.this;
                        activity.benefViewModel.submitReceiver(activity.agentCode, activity.userID);
                        activity.benefViewModel.result.removeObservers(activity);
                        activity.benefViewModel.result.observe(activity,
                                new BeneficiaryListDialogObserver(activity));
                    }
                });
                builder.setNegativeButton(activity.getString(R.string.no), DismissClickListener.instance);
                builder.show();
            }
        };
        beneficiaryAdapter.setOnSendItemClick(new Function1<ResponseInfo, Unit>() {
            @Override
            public Unit invoke(ResponseInfo beneficiary) {
                // Sending money is only allowed once KYC is completed ("y").
                if (!"y".equals(BeneficiaryListActivity.this.kyc_verification)) {
                    BeneficiaryListActivity activity = BeneficiaryListActivity.this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Important!!");
                    builder.setMessage("We need to verify your details before you can start sending money. You may contact our Customer Services for help.");
                    builder.setCancelable(false);
                    builder.setPositiveButton(activity.getString(R.string.ok), ListDismissListener.instance);
                    builder.show();
                } else {
                    Intent intent = new Intent(BeneficiaryListActivity.this, SendMoneyActivity.class);
                    intent.putExtra("Name", beneficiary.name);
                    intent.putExtra("ReceiverName", beneficiary.receiverId);
                    intent.putExtra("ReceiverCountry", beneficiary.country);
                    intent.putExtra("from", "from");
                    BeneficiaryListActivity.this.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        });
        ((EditText) findCachedViewById(R.id.etReceiverSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                getBeneficiaryAdapter(BeneficiaryListActivity.this).getFilter().filter(sequence);
                getBeneficiaryAdapter(BeneficiaryListActivity.this).notifyDataSetChanged();
            }
        });
    }

    /** The same cached lookup, under the name the list observers call. */
    public View findCachedView(int id) {
        return findCachedViewById(id);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
