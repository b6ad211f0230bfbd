/*
 * Handles the delivery list result on the multi-country exchange screen. On ordinal 0 it turns
 * each delivery's name and code into a spinner entry with a fixed icon and sets the entries on
 * delivery_spin. It then asks servicefeeViewModel to load the service fee for the entered amount
 * and payout country. The fee request runs on ordinal 0 even when data is null or not a
 * DeliveryListResponse, and this observer does not dismiss lf on that path. Ordinal 1 dismisses
 * lf, hides the calculation panel and shows the message in a snackbar.
 */
package app.exchange.ui2;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ids.ViewIds;
import app.network.AppUtilsKt;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import welvevik.com.R;
import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.exchange.model.ServiceFeeViewModel;
import app.exchange.adapter.ExchangeSpinnerAdapter;
import app.exchange.network.DeliveryListResponse;
import app.exchange.network.ExchangeDeliveryData;

public final class BenefitListObserver implements Observer {
   public final ExchangeRateMultiCountryActivity activity;

   public BenefitListObserver(ExchangeRateMultiCountryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object obj) {
      ApiResult result = (ApiResult) obj;
      if (result != null) {
         ApiResult.ResultStatus status = result.status;
         if (status != null) {
            int ordinal = status.ordinal();
            int index = 0;
            // Ordinal 0 handles success and ordinal 1 handles the error. Other ordinals do
            // nothing, including no lf.dismiss call.
            if (ordinal != 0) {
               if (ordinal == 1) {
                  this.activity.getLf().dismiss();
                  LinearLayout calculationLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layout_calculation);
                  Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                  // View.GONE hides the calculation panel on error.
                  calculationLayout.setVisibility(View.GONE);
                  // String.valueOf turns a null message into the text "null", so the snackbar
                  // always gets a string. It is anchored on exchangeLayout.
                  AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
               }
            } else {
               Object data = result.data;
               if (data != null && data instanceof DeliveryListResponse) {
                  DeliveryListResponse response = (DeliveryListResponse) data;
                  Log.i("benefList", response.toString());
                  ArrayList<ExchangeDeliveryData> deliveries = new ArrayList<>();
                  // size is read once before the loop. Each delivery needs a non-null name and
                  // code, and a single null throws before delivery_spin gets the new adapter or
                  // any fee request is made.
                  int size = response.deliveries.size();
                  while (index < size) {
                     String name = response.deliveries.get(index).name;
                     String code = response.deliveries.get(index).code;
                     if (name == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     if (code == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                     // Every entry uses the same ic_custom_profile drawable. Only name and code
                     // vary.
                     deliveries.add(new ExchangeDeliveryData(R.drawable.ic_custom_profile, name, code));
                     index++;
                  }

                  ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(this.activity, deliveries);
                  Spinner deliverySpinner = this.activity.delivery_spin;
                  if (deliverySpinner == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("delivery_spin");
                     throw null;
                  }

                  // The new adapter replaces whatever delivery_spin listed before.
                  deliverySpinner.setAdapter(adapter);
               }

               // servicefeeViewModel is read after the spinner step, so on ordinal 0 the fee
               // request always follows any adapter update.
               ServiceFeeViewModel viewModel = this.activity.servicefeeViewModel;
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("servicefeeViewModel");
                  throw null;
               }

               // agentCode and userId must be non-null or this throws NullPointerException.
               // agentBranchCode is passed without a check.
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

               String agentBranchCode = this.activity.getAgentBranchCode();
               TextInputEditText amountField = (TextInputEditText) this.activity.findCachedView(ViewIds.amt_to_sent);
               Intrinsics.checkExpressionValueIsNotNull(amountField, "amt_to_sent");
               // The amount is the current text of amt_to_sent, which becomes "null" if the text
               // is null. "Bank Transfer", "" and "a" are fixed arguments, and the payout country
               // comes from the activity.
               viewModel.loadServiceFeeForCountry(agentCode, userId, agentBranchCode, String.valueOf(amountField.getText()), "Bank Transfer", "", "a", this.activity.getPayoutCountry());
            }
         }
      }
   }
}
