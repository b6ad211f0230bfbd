/*
 * Shows one beneficiary of the logged-in sender and offers back, edit, delete and send actions.
 * onCreate reads the sender number, receiver id and name from the launching Intent, and the agent
 * code, user id and KYC flag from the LoginPreferences store. It then submits these through
 * BeneficiaryViewModel.submitBeneficiary, observes listResult and wires the buttons. Back, edit
 * and send go to ButtonClickListener, which reads this activity's public fields. Delete first asks
 * for confirmation, then sends a delete request through AddBeneficiaryViewModel and observes its
 * result. One LoadingFragment is shown around each request.
 */
package com.welvevik.com.ui.beneficiaryActivities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ids.ViewIds;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryAction;
import app.beneficiary.network.BeneficiaryData;
import app.beneficiary.network.BeneficiaryViewModel;
import app.beneficiary.BeneficiaryDetailResultObserver;
import app.beneficiary.BeneficiaryDetailViewObserver;
import app.ui.progress.LoadingFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;

import welvevik.com.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public final class BeneficiaryDetailActivity extends AppCompatActivity {
    /**
     * The same dialog instance serves both the initial load and the delete request.
     */
    public LoadingFragment loadingDialog = new LoadingFragment();
    /**
     * These fields are public so the listeners and observers handed this activity can read them.
     * receiverName, receiverNo and receiverCountry start empty and are never assigned in this
     * class.
     */
    public String senderNo = "";
    public String receiverId = "";
    public String receiverName = "";
    public String receiverNo = "";
    public String name = "";
    public String receiverCountry = "";
    public String kycCompleted = "";
    public String agentCode = "";
    public String userId = "";
    public BeneficiaryViewModel beneficiaryViewModel;
    public AddBeneficiaryViewModel addBenefViewModel;
    /**
     * A raw map from boxed view id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void onBackPressed() {
        // The dispatcher runs any registered back callbacks, or otherwise the activity's default
        // back handling. The slide animation is then applied to the resulting transition.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_beneficiary_detail);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
        loadingDialog.show(getSupportFragmentManager(), "BenefDetailActivity");
        // getStringExtra returns null for a missing extra, and the null checks below then end
        // onCreate by throwing. Missing preference keys read as empty strings instead, so
        // agentCode and userId never arrive as null from there.
        senderNo = getIntent().getStringExtra("CusNo");
        receiverId = getIntent().getStringExtra("ReceiverId");
        name = getIntent().getStringExtra("Name");
        SharedPreferences sharedPreferences = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        kycCompleted = sharedPreferences.getString("KYC_Completed", "");
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "");
        userId = sharedPreferences.getString("API_USER_ID", "");
        // ViewModelProvider keeps these instances across configuration changes of this activity. A
        // rotation therefore reuses them, but onCreate still submits the request again.
        beneficiaryViewModel = new ViewModelProvider(this).get(BeneficiaryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(beneficiaryViewModel, "ViewModelProviders.of(th\u2026aryViewModel::class.java)");
        addBenefViewModel = new ViewModelProvider(this).get(AddBeneficiaryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(addBenefViewModel, "ViewModelProviders.of(th\u2026aryViewModel::class.java)");
        BeneficiaryViewModel currentViewModel = beneficiaryViewModel;
        String propertyName = "beneficiaryViewModel";
        // Each nested check guards one value the request needs. The first null ends onCreate with
        // throwNpe, or with throwUninitializedPropertyAccessException when a ViewModel is missing.
        if (currentViewModel != null) {
            String agentCodeValue = agentCode;
            if (agentCodeValue != null) {
                String userIdValue = userId;
                if (userIdValue != null) {
                    String senderNoValue = senderNo;
                    if (senderNoValue != null) {
                        String receiverIdValue = receiverId;
                        if (receiverIdValue != null) {
                            String nameValue = name;
                            if (nameValue != null) {
                                // The request is submitted before the observer is attached.
                                // LiveData hands its latest value to an observer once that
                                // observer becomes active, so a result set in between is still
                                // delivered.
                                currentViewModel.submitBeneficiary(agentCodeValue, userIdValue, senderNoValue, "m", receiverIdValue, nameValue, "", "", "", "");
                                BeneficiaryViewModel observedViewModel = beneficiaryViewModel;
                                if (observedViewModel != null) {
                                    // Observation is tied to this activity's lifecycle, so updates
                                    // arrive only while it is started and stop when it is
                                    // destroyed.
                                    observedViewModel.listResult.observe(this, new BeneficiaryDetailViewObserver(this));
                                    // The isAdded check makes dismiss run only when the fragment
                                    // is attached.
                                    if (loadingDialog.isAdded()) {
                                        loadingDialog.dismiss();
                                    }
                                    ((ImageView) findCachedView(ViewIds.ic_back_placeholder)).setOnClickListener(new ButtonClickListener(0, this));
                                    ((TextView) findCachedView(ViewIds.txt_edit)).setOnClickListener(new ButtonClickListener(1, this));
                                    ((TextView) findCachedView(ViewIds.txt_delete)).setOnClickListener(new View.OnClickListener() {
                                        // Builds the delete confirmation. Nothing is sent until
                                        // the positive button is pressed.
                                        public final void onClick(View view) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(BeneficiaryDetailActivity.this);
                                            builder.setTitle("Alert!!");

                                            String message;
                                            Spanned spanned;
                                            // FROM_HTML_MODE_COMPACT needs API 24, and older
                                            // versions use the one-argument fromHtml. Both
                                            // branches format delete_msg with receiverName as its
                                            // only argument.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                String template = BeneficiaryDetailActivity.this.getString(R.string.delete_msg);
                                                Intrinsics.checkExpressionValueIsNotNull(template, "getString(R.string.delete_msg)");
                                                message = String.format(template, Arrays.copyOf(new Object[]{BeneficiaryDetailActivity.this.receiverName}, 1));
                                                Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");

                                                spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT);
                                            } else {
                                                String template = BeneficiaryDetailActivity.this.getString(R.string.delete_msg);
                                                Intrinsics.checkExpressionValueIsNotNull(template, "getString(R.string.delete_msg)");
                                                message = String.format(template, Arrays.copyOf(new Object[]{BeneficiaryDetailActivity.this.receiverName}, 1));
                                                Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");


                                                spanned = android.text.Html.fromHtml(message);
                                            }

                                            builder.setMessage(spanned);
                                            // The dialog is not cancelable, so the user must
                                            // choose one of the two buttons.
                                            builder.setCancelable(false);
                                            builder.setPositiveButton(BeneficiaryDetailActivity.this.getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        public final void onClick(DialogInterface dialog, int which) {
                                                            // The confirmation closes before the loading dialog
                                                            // reappears under its own tag.
                                                            dialog.dismiss();
                                                            BeneficiaryDetailActivity.this.loadingDialog.show(BeneficiaryDetailActivity.this.getSupportFragmentManager(), "DeletingBenef");
                                                            AddBeneficiaryViewModel addBeneficiaryViewModel = BeneficiaryDetailActivity.this.addBenefViewModel;

                                                            if (addBeneficiaryViewModel != null) {
                                                                // The shared formData is reused as a delete request.
                                                                // flag takes the Delete code, only the receiver id,
                                                                // sender id and createdBy carry values, and every
                                                                // other field is overwritten with an empty string.
                                                                BeneficiaryData beneficiaryData = addBeneficiaryViewModel.formData;
                                                                beneficiaryData.flag = BeneficiaryAction.Delete.code;
                                                                beneficiaryData.receiverSno = BeneficiaryDetailActivity.this.receiverId;
                                                                beneficiaryData.senderSno = BeneficiaryDetailActivity.this.senderNo;
                                                                beneficiaryData.firstName = "";
                                                                beneficiaryData.middleName = "";
                                                                beneficiaryData.lastName = "";
                                                                beneficiaryData.relation = "";
                                                                beneficiaryData.address = "";
                                                                beneficiaryData.city = "";
                                                                beneficiaryData.country = "";
                                                                beneficiaryData.mobile = "";
                                                                beneficiaryData.phone = "";
                                                                beneficiaryData.email = "";
                                                                beneficiaryData.bankName = "";
                                                                beneficiaryData.bankBranch = "";
                                                                beneficiaryData.bankAccountNo = "";
                                                                beneficiaryData.idType = "";
                                                                beneficiaryData.idNumber = "";
                                                                beneficiaryData.createdBy = BeneficiaryDetailActivity.this.name;


                                                                String agentCode = BeneficiaryDetailActivity.this.agentCode;
                                                                if (agentCode != null) {
                                                                    String userId = BeneficiaryDetailActivity.this.userId;
                                                                    if (userId != null) {
                                                                        // formData is filled before this call, and only the
                                                                        // agent code and user id are passed directly.
                                                                        addBeneficiaryViewModel.submitReceiver(agentCode, userId);
                                                                        AddBeneficiaryViewModel resultViewModel = BeneficiaryDetailActivity.this.addBenefViewModel;
                                                                        if (resultViewModel != null) {
                                                                            resultViewModel.result.observe(BeneficiaryDetailActivity.this, new BeneficiaryDetailResultObserver(BeneficiaryDetailActivity.this));
                                                                            // The loading dialog is dismissed as soon as the
                                                                            // request is submitted and its result observed.
                                                                            BeneficiaryDetailActivity.this.loadingDialog.dismiss();
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("benefViewModel");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("benefViewModel");
                                                            throw null;
                                                        }
                                                    });
                                            // The negative button only closes the dialog.
                                            builder.setNegativeButton(BeneficiaryDetailActivity.this.getString(R.string.no), DismissClickListener.INSTANCE);
                                            builder.show();
                                        }
                                    });
                                    ((TextView) findCachedView(ViewIds.txt_send)).setOnClickListener(new ButtonClickListener(2, this));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        throw null;
    }

    /**
     * Static so that ButtonClickListener can trigger back navigation. Unlike onBackPressed it
     * applies no animation, so the caller adds one.
     */
    public static final void goBack(BeneficiaryDetailActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Looks each view up once and then reuses it: the first call for txt_edit runs findViewById
     * and stores the view, and later calls return the stored one. A null result is stored too, so
     * an id missing from the layout is searched for again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
