/*
 * When an entry is chosen from an OccupationListAdapter list, copies its name into the sheet's
 * etRelation field through FormUtils.setText and then closes the bottom sheet dialog.
 */
package app.beneficiary.bankinfo;

import app.profile.OccupationListAdapter;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RelationPickListener implements OccupationListAdapter.ItemSelectListener {
    public final BenefPersonalInfo bottomSheet;

    public RelationPickListener(BenefPersonalInfo bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onItemSelected(final int position, final CatalogueItem list) {
        // A null item fails the parameter check with an exception before any view is touched.
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "list");
            throw null;
        }
        TextInputLayout etRelation = (TextInputLayout) bottomSheet.findCachedView(ViewIds.etRelation);
        Intrinsics.checkExpressionValueIsNotNull(etRelation, "etRelation");
        FormUtils.setText(etRelation,list.getName() );
        bottomSheet.getBottomSheetDialog().dismiss();
    }
}
