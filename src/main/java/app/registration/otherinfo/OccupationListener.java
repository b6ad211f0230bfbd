/*
 * Handles a pick in the occupation list of OtherInfoFragment. It writes the item's name into
 * etOccupation, closes the bottom sheet and logs the name and id. It then shows et_sourceof_Income
 * only when the field now reads "Others", and hides it otherwise. A null item throws.
 */
package app.registration.otherinfo;

import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.util.FormUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OccupationListener implements OccupationListAdapter.ItemSelectListener {
    public final OtherInfoFragment fragment;

    public OccupationListener(OtherInfoFragment otherInfoFragment) {
        this.fragment = otherInfoFragment;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem catalogueItem) {
        if (catalogueItem == null) {
            // Throws with the parameter name "list" when the adapter reports a null item.
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        } else {
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.etOccupation);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etOccupation");
            FormUtils.setText(textInputLayout, catalogueItem.name);
            // The sheet closes before the income field is updated; the update below does not
            // depend on the sheet.
            OtherInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
            // The name and id are logged under separate tags for each pick.
            Log.i("Value1", String.valueOf(catalogueItem.name));
            Log.i("Value2", String.valueOf(catalogueItem.id));
            // The text is read back from the field just set rather than taken from
            // catalogueItem.name, so the test sees whatever FormUtils stored.
            TextInputLayout textInputLayout2 = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.etOccupation);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout2, "etOccupation");
            // The income source field is only shown for the "Others" occupation
            if (FormUtils.getText(textInputLayout2).equals("Others")) {
                TextInputLayout textInputLayout3 = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.et_sourceof_Income);
                Intrinsics.checkExpressionValueIsNotNull(textInputLayout3, "et_sourceof_Income");
                textInputLayout3.setVisibility(View.VISIBLE);
                // Returns early so the hide step below does not undo the show.
                return;
            }
            // Every other occupation reaches this point, which also hides the field again after a
            // switch away from "Others".
            TextInputLayout textInputLayout4 = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.et_sourceof_Income);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout4, "et_sourceof_Income");
            // View.GONE also takes the field out of the layout.
            textInputLayout4.setVisibility(View.GONE);
            return;
        }
    }
}
