/*
 * Handles the sender country list result on the multi-country exchange screen. On ordinal 0 with a
 * SenderCountryList, it builds a CountryItem for each entry, wraps them in a CountryAdapter, and
 * sets that adapter and a prompt on country_type_spin. On ordinal 1 it hides the calculation panel
 * and spinner_country, shows img_country2 instead, and shows the message in a snackbar. Null
 * results, null status, other ordinals and other data change nothing.
 */
package app.exchange.ui2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ids.ViewIds;
import app.registration.country.CountryItem;
import app.network.AppUtilsKt;

import java.util.ArrayList;

import welvevik.com.ui.exchangeRate.ExchangeRateMultiCountryActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.exchange.network.SenderCountryList;

public final class CountryListObserver implements Observer {
   public final ExchangeRateMultiCountryActivity activity;

   public CountryListObserver(ExchangeRateMultiCountryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object obj) {
      ApiResult result = (ApiResult) obj;
      if (result != null) {
         ApiResult.ResultStatus status = result.status;
         if (status != null) {
            // Ordinal 0 with data that is null or not a SenderCountryList leaves country_type_spin
            // as it was.
            int ordinal = status.ordinal();
            int index = 0;
            // Only ordinal 1 is handled as an error. This observer never calls lf.dismiss.
            if (ordinal != 0) {
               if (ordinal == 1) {
                  LinearLayout calculationLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layout_calculation);
                  Intrinsics.checkExpressionValueIsNotNull(calculationLayout, "layout_calculation");
                  // On error, the country image replaces the country spinner and
                  // the calculation panel is hidden.
                  calculationLayout.setVisibility(View.GONE);
                  ImageView imgCountry2 = (ImageView) this.activity.findCachedView(ViewIds.img_country2);
                  Intrinsics.checkExpressionValueIsNotNull(imgCountry2, "img_country2");
                  imgCountry2.setVisibility(View.VISIBLE);
                  Spinner countrySpinner = (Spinner) this.activity.findCachedView(ViewIds.spinner_country);
                  Intrinsics.checkExpressionValueIsNotNull(countrySpinner, "spinner_country");
                  countrySpinner.setVisibility(View.GONE);
                  // A null message is shown as the text "null". The snackbar is anchored on
                  // exchangeLayout.
                  AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.exchangeLayout), String.valueOf(result.message));
               }
            } else {
               Object data = result.data;
               if (data != null && data instanceof SenderCountryList) {
                  SenderCountryList senderCountryList = (SenderCountryList) data;
                  Log.i("paymenttype", senderCountryList.toString());
                  ArrayList<CountryItem> countryItems = new ArrayList<>();
                  // size is read once. branchCode, countryCode, countryName and countryCodeIso2
                  // must all be non-null. A single null throws NullPointerException, and
                  // country_type_spin keeps its previous adapter.
                  int size = senderCountryList.countries.size();
                  while (index < size) {
                     String branchCode = senderCountryList.countries.get(index).branchCode;
                     String countryCode = senderCountryList.countries.get(index).countryCode;
                     String countryName = senderCountryList.countries.get(index).countryName;
                     String countryCodeIso2 = senderCountryList.countries.get(index).countryCodeIso2;
                     if (branchCode == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     if (countryCode == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     if (countryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     if (countryCodeIso2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                     }

                     // the fifth value is left to its default
                     CountryItem countryItem = new CountryItem(branchCode, countryCode, countryName, countryCodeIso2, null, 16);
                     countryItems.add(countryItem);
                     index++;
                  }

                  // The closed spinner shows countryCode, and each drop-down row shows
                  // "countryCode (countryName)".
                  CountryAdapter adapter = new CountryAdapter(this.activity, countryItems);
                  Spinner countryTypeSpinner = this.activity.country_type_spin;
                  if (countryTypeSpinner == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("country_type_spin");
                     throw null;
                  }

                  countryTypeSpinner.setAdapter(adapter);
                  // country_type_spin is read again with the same initialization check before the
                  // prompt is set.
                  countryTypeSpinner = this.activity.country_type_spin;
                  if (countryTypeSpinner == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("country_type_spin");
                     throw null;
                  }

                  // The prompt is set after the adapter. Spinner shows it as the title when its
                  // picker opens as a dialog.
                  countryTypeSpinner.setPrompt("Select country");
               }
            }
         }
      }
   }
}
