/*
 * Handles taps on the back arrow, the bank field and the update button of the bank info screen,
 * choosing its behaviour from the action code given at construction. A bank-field tap loads the
 * bank catalogue and shows it in the fragment's bottom sheet. An update tap copies the three bank
 * fields into the shared form data, marks it as an update and submits it, and BankResultObserver
 * handles the reply. All state lives in the fragment, whose fields are set up in onViewCreated
 * before any tap can arrive.
 */
package app.beneficiary.edit;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.beneficiary.network.AddBeneficiaryViewModel;
import app.beneficiary.network.BeneficiaryAction;
import app.beneficiary.network.BeneficiaryData;
import app.ids.ViewIds;
import app.ui.progress.ProgressDialogFragment;
import app.util.FormUtils;
import welvevik.com.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Click handler of the bank info screen: 0 goes back, 1 opens the bank picker, 2 submits the update.
 */
public final class BankInfoClickListener implements View.OnClickListener {
   /**
    * Fixed per instance: the fragment builds one listener per code (0, 1, 2) instead of having one
    * listener inspect the tapped view.
    */
   public final int action;
   public final BeneficiaryBankInfoFragment fragment;

   /**
    * Requests the bank catalogue (type "BNK") for the current customer, then opens the bottom
    * sheet. Observers owned by the fragment are removed before observing, so repeated taps leave
    * one DeliveryListObserver. The adapter's item click listener is replaced with a fresh
    * BankPickListener on each tap.
    */
   final void showBankDialog() {
      BeneficiaryBankInfoFragment bankInfo = this.fragment;
      bankInfo.catlogueLookUpViewModel.requestGenericCatalogue(bankInfo.agentCode, bankInfo.userID, "BNK", "", "", bankInfo.s_no, "PHILIPPINES");
      bankInfo.catlogueLookUpViewModel.deliveryResult.removeObservers(bankInfo);
      bankInfo.catlogueLookUpViewModel.deliveryResult.observe(bankInfo, new DeliveryListObserver(bankInfo));
      bankInfo.bottomSheetDialog.show();
      // The sheet's layout was set in onViewCreated, so its title view can be found here.
      TextView title = (TextView) bankInfo.bottomSheetDialog.findViewById(ViewIds.titleTextView);
      title.setText(bankInfo.getString(R.string.select_bank));
      bankInfo.recyclerView.setAdapter(bankInfo.whoListAdapter);
      bankInfo.whoListAdapter.itemClickListener = new BankPickListener(bankInfo);
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
      case 0:
         // Back returns to the contact step.
         ComponentActivity componentActivity = this.fragment.getActivity();
         componentActivity.onBackPressed();
         break;
      case 1:
         this.showBankDialog();
         break;
      case 2:
         // The progress dialog is shown first. It stays up until BankResultObserver dismisses it
         // on success, or until OK is tapped on the failure alert.
         ProgressDialogFragment loading = this.fragment.getLf();
         FragmentActivity hostActivity = this.fragment.getActivity();
         loading.show(hostActivity.getSupportFragmentManager(), "UpdatingBenef");
         BeneficiaryBankInfoFragment bankInfo = this.fragment;
         // Errors left from an earlier attempt are cleared on all three fields before their values
         // are read.
         TextInputLayout errorLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etBank);
         errorLayout.setError(null);
         errorLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etBranch);
         errorLayout.setError(null);
         errorLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etAccountNo);
         errorLayout.setError(null);
         // First and last name are joined with no separator, so "A" and "B" give "AB".
         String createdBy = bankInfo.fname + bankInfo.lname;
         AddBeneficiaryViewModel viewModel = bankInfo.benefViewModel;
         BeneficiaryData formData = viewModel.formData;
         TextInputLayout inputLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etBank);
         formData.bankName = FormUtils.getText(inputLayout);
         // An empty bankId leaves the id already held in formData untouched, while name, branch
         // and account number are always overwritten.
         CharSequence bankId = bankInfo.bankId;
         if (bankId != null && bankId.length() != 0) {
            formData.bankId = bankInfo.bankId;
         }

         inputLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etBranch);
         formData.bankBranch = FormUtils.getText(inputLayout);
         inputLayout = (TextInputLayout) bankInfo.findViewCached(ViewIds.etAccountNo);
         formData.bankAccountNo = FormUtils.getText(inputLayout);
         formData.createdBy = createdBy;
         formData.senderSno = bankInfo.s_no;
         // Flags the shared form data as an update through BeneficiaryAction.Update.
         formData.flag = BeneficiaryAction.Update.code;
         viewModel.submitReceiver(bankInfo.agentCode, bankInfo.userID);
         // A newly active LiveData observer gets the latest value, so a result set before this
         // line is still delivered. The observer of an earlier tap is removed first.
         viewModel.result.removeObservers(bankInfo);
         viewModel.result.observe(bankInfo, new BankResultObserver(bankInfo));
         break;
      default:
         // unknown action code
         throw null;
      }
   }

   public BankInfoClickListener(int action, BeneficiaryBankInfoFragment fragment) {
      this.action = action;
      this.fragment = fragment;
   }
}
