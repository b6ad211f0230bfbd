/*
 * Handles OK on the success alert. It closes the alert, finishes the host activity and starts
 * BeneficiaryListActivity, using the fragment reached through the observer. Finishing the host
 * activity means the edit screen does not remain behind the list.
 */
package app.beneficiary.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.beneficiary.network.AddBeneficiaryResult;
import app.common.ApiResult;

import com.welvevik.com.ui.beneficiaryActivities.BeneficiaryListActivity;

public final class ListRedirectListener implements DialogInterface.OnClickListener {
   public final BankResultObserver observer;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      Activity activity = this.observer.fragment.getActivity();
      activity.finish();
      this.observer.fragment.startActivity(new Intent(this.observer.fragment.getContext(), BeneficiaryListActivity.class));
   }

   public ListRedirectListener(BankResultObserver observer, ApiResult result, AddBeneficiaryResult response) {
      this.observer = observer;
   }
}
