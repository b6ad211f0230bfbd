/*
 * Handles the delivery method list result for the exchange rate screen and then starts the service
 * fee request. On status ordinal 0, a DeliveryListResponse is turned into ExchangeDeliveryData
 * rows and bound to activity.delivery_spin through an ExchangeSpinnerAdapter. After that, whatever
 * the data was, it calls servicefeeViewModel.loadServiceFeeForCountry with the agent, user,
 * branch, typed send amount and configured country, registers a PaymentTypeObserver on
 * paymentTypeResult and dismisses the loader. On ordinal 1 it dismisses the loader, hides
 * layout_calculation and shows the error message in a snackbar.
 */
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
    /**
     * Gives access to the spinners, the view model, the agent and user values and the cached
     * views; it is set once in the constructor.
     */
    public final ExchangeRateActivity activity;

    /**
     * Instantiates a new delivery observer.
     *
     * @param activity  the parent context(activity)
     */
    public DeliveryObserver(ExchangeRateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object t) {
        // A null result or a null status does nothing, and ordinals other than 0 and 1 are ignored
        // as well.
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus status = result.status;
            if (status != null) {
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        this.activity.getLoadingFragment().dismiss();
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layout_calculation);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout_calculation");
                        linearLayout.setVisibility(View.GONE);
                        // String.valueOf makes a null message show as the text "null".
                        AppUtilsKt.showErrorSnackbar(this.activity, activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
                    }
                } else {
                    Object data = result.data;
                    // If data is absent or of another type, the spinner keeps its old adapter, but
                    // the fee request below still runs.
                    if (data != null && (data instanceof DeliveryListResponse)) {
                        DeliveryListResponse deliveryList = (DeliveryListResponse) data;

                        Log.i("benefList", deliveryList.toString());

                        ArrayList<ExchangeDeliveryData> deliveryDataModelList = new ArrayList<>();

                        // max is the last index. For 3 items it is 2, and the loop runs for index =
                        // 0, 1 and 2. An empty list gives -1, skips the loop and leaves an empty
                        // adapter.
                        int max = deliveryList.items.size() - 1;
                        if (max >= 0) {
                            int index = 0;
                            while (true) {
                                String deliveryCode = deliveryList.items.get(index).code;
                                String deliveryName = deliveryList.items.get(index).name;
                                // A null code or name in any item throws NullPointerException.
                                // Because the adapter is only set after the whole loop, the
                                // spinner is then left unchanged.
                                if (deliveryCode == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (deliveryName == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Every row gets the same icon_kabayan drawable; name and code
                                // come from the item as read above.
                                ExchangeDeliveryData delivery = new ExchangeDeliveryData(R.drawable.icon_kabayan, deliveryName, deliveryCode);

                                deliveryDataModelList.add(delivery);
                                if (index == max) {
                                    break;
                                }
                                index++;
                            }
                        }

                        // Setting a new adapter replaces the previous options, so each emission
                        // rebuilds the list from scratch.
                        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, deliveryDataModelList);
                        Spinner spinner = this.activity.delivery_spin;
                        // delivery_spin is read and checked twice; if the spinner is unset,
                        // UninitializedPropertyAccessException is thrown naming it.
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delivery_spin");
                            throw null;
                        }
                        spinner.setAdapter(adapter);

                        spinner = this.activity.delivery_spin;
                        if (spinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("delivery_spin");
                            throw null;
                        }
                        spinner.setPrompt("Select Payment Method");
                    }

                    // A null view model throws from the else branch below, so servicefeeViewModel
                    // must be assigned before this observer receives a result.
                    ServiceFeeViewModel viewModel = this.activity.servicefeeViewModel;
                    if (viewModel != null) {
                        // Agent code and user ID must be non-null or NullPointerException is
                        // thrown; the branch code is passed as returned, null included.
                        String agentCode = this.activity.getAgentCode();
                        if (agentCode == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String userId = this.activity.getUserID();
                        if (userId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String branchCode = this.activity.getAgentBranchCode();
                        TextInputEditText sendAmtEditText = (TextInputEditText) this.activity.findCachedView(ViewIds.amt_to_sent);
                        Intrinsics.checkExpressionValueIsNotNull(sendAmtEditText, "amt_to_sent");
                        // The typed text is passed as it is, with no parsing: an empty field gives
                        // an empty string and a null text gives "null".
                        String sendAmount = String.valueOf(sendAmtEditText.getText());
                        String payoutCountry = ServiceConfig.getCountry();

                        // The payment methods are asked for the configured payout country. The
                        // payment type is a fixed literal: no delivery type is chosen yet.
                        viewModel.loadServiceFeeForCountry(agentCode, userId, branchCode, sendAmount, "Bank Transfer", "", "a", payoutCountry);
                        ServiceFeeViewModel feeViewModel = this.activity.servicefeeViewModel;
                        if (feeViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
                            throw null;
                        }
                        // The PaymentTypeObserver fills payment_type_spin when paymentTypeResult
                        // emits. Because the activity is the LifecycleOwner, delivery stops once
                        // the activity is destroyed.
                        feeViewModel.paymentTypeResult.observe(this.activity, new PaymentTypeObserver(this.activity));

                        LoadingFragment loadingFragment = this.activity.getLoadingFragment();
                        if (loadingFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lf");
                            throw null;
                        }

                        // The loader is dismissed right after the request is started, not when the
                        // fees arrive; PaymentTypeObserver dismisses it again when its result
                        // comes.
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
