package app.exchange.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.common.ApiResult;
import app.exchange.model.ServiceFeeViewModel;
import app.exchange.network.DeliveryListResponse;
import app.exchange.network.ExchangeDeliveryData;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.network.ServiceConfig;

import com.google.android.material.textfield.TextInputEditText;
import com.welvevik.welvevik.ui.exchangeRate.ExchangeRateActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import welvevik.com.R;

import app.ui.progress.LoadingFragment;
import androidx.lifecycle.Observer;

/**
 * Observes the delivery method list, fills the delivery spinner and requests the service fee.
 */
public final class DeliveryObserver implements Observer {
    public final ExchangeRateActivity activity;

    /**
     * Instantiates a new delivery observer.
     *
     * @param receiver  the parent context(activity)
     */
    public DeliveryObserver(ExchangeRateActivity receiver) {
        this.activity = receiver;
    }


    /**
     * Ordinal 0 fills the delivery spinner and then requests the service fee. Ordinal 1 hides the
     * calculation and shows the message. Null results and any other ordinal are ignored. These
     * branches depend on the declaration order of ResultStatus.
     */
    @Override
    public void onChanged(Object t) {
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int i = status.ordinal();
                if (i != 0) {
                    if (i == 1) {
                        this.activity.getLoadingFragment().dismiss();
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_calculation");
                        linearLayout.setVisibility(View.GONE);
                        AppUtilsKt.showErrorSnackbar(this.activity, (LinearLayout) activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    Object data = result.data;
                    // When data is missing or of another type, the spinner is left unchanged, but
                    // the fee request below still runs.
                    if (data != null && (data instanceof DeliveryListResponse)) {
                        DeliveryListResponse paymentTypeResponse = (DeliveryListResponse) data;

                        Log.i("benefList", paymentTypeResponse.toString());

                        ArrayList<ExchangeDeliveryData> deliveryDataModelList = new ArrayList<>();

                        // max is the last index. For 3 items it is 2, and the loop runs for i2 =
                        // 0, 1 and 2. An empty list gives -1, skips the loop and leaves an empty
                        // adapter.
                        int max = paymentTypeResponse.items.size() - 1;
                        if (max >= 0) {
                            int i2 = 0;
                            while (true) {
                                String deliveryCode = paymentTypeResponse.items.get(i2).code;
                                String deliveryName = paymentTypeResponse.items.get(i2).name;
                                // A null code or name aborts the whole update with
                                // NullPointerException. The spinner is then not replaced and the
                                // fee is not requested.
                                if (deliveryCode == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (deliveryName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Every entry uses the same icon.
                                ExchangeDeliveryData value = new ExchangeDeliveryData(R.drawable.icon_kabayan, deliveryName, deliveryCode);

                                deliveryDataModelList.add(value);
                                if (i2 == max) {
                                    break;
                                }
                                i2++;
                            }
                        }

                        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, deliveryDataModelList);
                        Spinner spinner = this.activity.delivery_spin;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delivery_spin");
                            throw null;
                        }
                        spinner.setAdapter(adapter);

                        Spinner spinner2 = this.activity.delivery_spin;
                        if (spinner2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delivery_spin");
                            throw null;
                        }
                        spinner2.setPrompt("Select Payment Method");
                    }

                    ExchangeRateActivity receiver = this.activity;
                    ServiceFeeViewModel viewModel = receiver.servicefeeViewModel;
                    // A missing servicefeeViewModel throws instead of skipping the fee request.
                    if (viewModel != null) {
                        String agentCode = receiver.getAgentCode();
                        // The fee request needs a non-null agentCode and userID. agentBranchCode
                        // is passed on even when null.
                        if (agentCode == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String userId = receiver.getUserID();
                        if (userId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String branchCode = receiver.getAgentBranchCode();
                        TextInputEditText sendAmtEditText = (TextInputEditText) receiver.findCachedView(ViewIds.amt_to_sent);
                        Intrinsics.checkExpressionValueIsNotNull(sendAmtEditText, "amt_to_sent");
                        // The amount is passed as the raw field text, possibly empty, without any
                        // parsing here.
                        String sendAmount = String.valueOf(sendAmtEditText.getText());
                        String payoutCountry = ServiceConfig.getCountry();

                        // The payment methods are asked for the configured payout country. The
                        // payment type is a fixed literal: no delivery type is chosen yet.
                        viewModel.loadServiceFeeForCountry(agentCode, userId, branchCode, sendAmount, "Bank Transfer", "", "a", payoutCountry);
                        ExchangeRateActivity owner = this.activity;
                        ServiceFeeViewModel feeViewModel = owner.servicefeeViewModel;
                        if (feeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
                            throw null;
                        }
                        feeViewModel.paymentTypeResult.observe(owner, new PaymentTypeObserver(owner));

                        LoadingFragment loadingFragment = this.activity.getLoadingFragment();
                        if (loadingFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lf");
                            throw null;
                        }

                        loadingFragment.dismiss();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
                        throw null;
                    }
                }
            }
        }
    }
}
