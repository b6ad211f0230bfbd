/*
 * Handles the four delivery choices on the beneficiary confirmation fragment. Each mode asks the
 * fragment's delivery view model for a PLOC catalogue for PHILIPPINES, keyed by the extra string.
 * It then registers a response observer with the option number, one to four. Mode 0 first checks
 * whether an account number is required; if so, it shows a non-cancellable message instead and
 * requests nothing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sendmoney.confirm.AlertOkListener;
import app.sendmoney.confirm.SendBeneficiaryInfoFragment;

import welvevik.com.R;

public final class RemittanceClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    /**
     * The target must be a SendBeneficiaryInfoFragment. The extra must be a String or null, or the
     * casts in the handlers fail.
     */
    public RemittanceClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    private final void selectFirstOption(View view) {
        // Only the first option carries this guard; options two to four always request the
        // catalogue.
        if (((SendBeneficiaryInfoFragment) this.target).isAccountNumberRequired) {
            AlertDialog.Builder builder = new AlertDialog.Builder(((SendBeneficiaryInfoFragment) this.target).requireContext());
            builder.setTitle("Message");
            builder.setMessage("To change the bank name & account number, please go to the Dashboard and update your beneficiary details.");
            // Because the dialog is not cancellable, only the OK button closes it.
            builder.setCancelable(false);
            builder.setPositiveButton(((SendBeneficiaryInfoFragment) this.target).getString(R.string.ok), AlertOkListener.INSTANCE);
            builder.show();
            // Returning here skips both the catalogue request and the observer registration.
            return;
        }
        ((SendBeneficiaryInfoFragment) this.target).getDeliverViewModel().requestGenericCatalogue(((SendBeneficiaryInfoFragment) this.target).apiAgentCode, ((SendBeneficiaryInfoFragment) this.target).apiUserId, "PLOC", (String) this.extra, "", "", "PHILIPPINES");
        // The observer gets the same extra string plus the option tag "1", after the request has
        // been issued.
        SendBeneficiaryInfoFragment.observeDeliveryResponse((SendBeneficiaryInfoFragment) this.target, (String) this.extra, "1");
    }

    private final void selectSecondOption(View view) {
        ((SendBeneficiaryInfoFragment) this.target).getDeliverViewModel().requestGenericCatalogue(((SendBeneficiaryInfoFragment) this.target).apiAgentCode, ((SendBeneficiaryInfoFragment) this.target).apiUserId, "PLOC", (String) this.extra, "", "", "PHILIPPINES");
        // Each tag is the mode plus one, so mode 1 passes "2" and mode 3 passes "4".
        SendBeneficiaryInfoFragment.observeDeliveryResponse((SendBeneficiaryInfoFragment) this.target, (String) this.extra, "2");
    }

    private final void selectThirdOption(View view) {
        ((SendBeneficiaryInfoFragment) this.target).getDeliverViewModel().requestGenericCatalogue(((SendBeneficiaryInfoFragment) this.target).apiAgentCode, ((SendBeneficiaryInfoFragment) this.target).apiUserId, "PLOC", (String) this.extra, "", "", "PHILIPPINES");
        SendBeneficiaryInfoFragment.observeDeliveryResponse((SendBeneficiaryInfoFragment) this.target, (String) this.extra, "3");
    }

    private final void selectFourthOption(View view) {
        ((SendBeneficiaryInfoFragment) this.target).getDeliverViewModel().requestGenericCatalogue(((SendBeneficiaryInfoFragment) this.target).apiAgentCode, ((SendBeneficiaryInfoFragment) this.target).apiUserId, "PLOC", (String) this.extra, "", "", "PHILIPPINES");
        SendBeneficiaryInfoFragment.observeDeliveryResponse((SendBeneficiaryInfoFragment) this.target, (String) this.extra, "4");
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                selectFirstOption(view);
                return;
            case 1:
                selectSecondOption(view);
                return;
            case 2:
                selectThirdOption(view);
                return;
            case 3:
                selectFourthOption(view);
                return;
            default:
                // Any mode outside 0 to 3 throws a NullPointerException without starting a
                // request.
                throw null;
        }
    }
}
