/*
 * Handles a choice in the relation list of the personal-info sheet. The chosen item's name goes
 * into the relation input field and the sheet's bottom-sheet dialog is closed. Unlike the bank
 * picker, no id is kept; only the name is shown.
 */
package app.beneficiary.edit;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter.ItemSelectListener;
import app.util.FormUtils;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class RelationPickListener implements ItemSelectListener {
    public final BeneficiaryPersonalInfoFragment sheet;

    public RelationPickListener(BeneficiaryPersonalInfoFragment beneficiaryPersonalInfoFragment) {
        this.sheet = beneficiaryPersonalInfoFragment;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem item) {
        if (item != null) {
            TextInputLayout textInputLayout = (TextInputLayout) this.sheet.findCachedView(ViewIds.etRelation);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etRelation");
            FormUtils.setText(textInputLayout, item.name);
            BeneficiaryPersonalInfoFragment.getBottomSheetDialog(this.sheet).dismiss();
            return;
        }
        // A null item throws before anything on the sheet changes.
        Intrinsics.checkNotNullParameter(item, "list");
        throw null;
    }
}
