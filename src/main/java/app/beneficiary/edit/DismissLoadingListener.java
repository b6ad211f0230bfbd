/*
 * Closes the failure alert and then the progress dialog that the fragment kept open during the
 * submission.
 */
package app.beneficiary.edit;

import android.content.DialogInterface;

import app.common.ApiResult;

public final class DismissLoadingListener implements DialogInterface.OnClickListener {
   public final BankResultObserver observer;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.observer.fragment.getLf().dismiss();
   }

   public DismissLoadingListener(BankResultObserver observer, ApiResult result) {
      this.observer = observer;
   }
}
