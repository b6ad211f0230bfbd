/*
 * Handles a choice in the bank list of the bank-info sheet. It writes the chosen item's name into
 * the bank input field, keeps its id on the sheet and closes the sheet's bottom-sheet dialog so
 * the list goes away.
 */
package app.beneficiary.edit;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter.ItemSelectListener;
import app.util.FormUtils;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class BankPickListener implements ItemSelectListener {
    public final BeneficiaryBankInfoFragment sheet;

    public BankPickListener(BeneficiaryBankInfoFragment beneficiaryBankInfoFragment) {
        this.sheet = beneficiaryBankInfoFragment;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem item) {
        if (item != null) {
            TextInputLayout textInputLayout = (TextInputLayout) this.sheet.findViewCached(ViewIds.etBank);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etBank");
            FormUtils.setText(textInputLayout, item.name);
            // bankId keeps the picked item's id alongside the name shown in the field.
            this.sheet.bankId = item.id;
            BeneficiaryBankInfoFragment.getBottomSheetDialog(this.sheet).dismiss();
            return;
        }
        // A null item is rejected here with a thrown exception before any field or dialog is
        // touched.
        Intrinsics.checkNotNullParameter(item, "list");
        throw null;
    }
}
