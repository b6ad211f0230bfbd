/*
 * Reacts to the result of the beneficiary update submitted from the bank info screen. A successful
 * result carrying an AddBeneficiaryResult closes the progress dialog and shows an alert whose OK
 * button opens the beneficiary list. A failed result shows an alert whose OK button closes it
 * together with the progress dialog. Null results, null statuses and any other status are ignored.
 */
package app.beneficiary.edit;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;
import welvevik.com.R;

public final class BankResultObserver<T> implements Observer {
   public final BeneficiaryBankInfoFragment fragment;

   @Override
   public void onChanged(Object value) {
      ApiResult result = (ApiResult) value;
      if (result != null) {
         ApiResult.ResultStatus status = result.status;
         if (status != null) {
            switch (status) {
            case SUCCESS:
               Object data = result.data;
               if (data != null && data instanceof AddBeneficiaryResult) {
                  AddBeneficiaryResult response = (AddBeneficiaryResult) data;
                  this.fragment.getLf().dismiss();
                  Context context = this.fragment.getContext();
                  // getContext is null once the fragment is detached, and then no alert is shown.
                  if (context != null) {
                     AlertDialog.Builder builder = new AlertDialog.Builder(context);
                     builder.setTitle(result.message);
                     builder.setMessage(response.message);
                     // Non-cancelable, so the only way out is OK, which runs the redirect.
                     builder.setCancelable(false);
                     builder.setPositiveButton(this.fragment.getString(R.string.ok), new ListRedirectListener(this, result, response));
                     builder.show();
                  }
               }
               break;
            // The progress dialog stays visible behind this alert until DismissLoadingListener
            // dismisses it.
            case FAILED:
               Context context = this.fragment.getContext();
               if (context != null) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(context);
                  builder.setTitle("Alert!!");
                  builder.setMessage(result.message);
                  builder.setCancelable(false);
                  builder.setPositiveButton(this.fragment.getString(R.string.ok), new DismissLoadingListener(this, result));
                  builder.show();
               }
               break;
            default:
               break;
            }
         }
      }
   }

   public BankResultObserver(BeneficiaryBankInfoFragment fragment) {
      this.fragment = fragment;
   }
}
