/*
 * Handles a tap in the occupation list shown in EditProfileActivity's bottom sheet. The chosen
 * item's name goes into the etOccupation field. The etOccupationOther field is shown only for the
 * name "Others" and hidden otherwise, and the bottom sheet is then dismissed.
 */
package app.profile;

import android.view.View;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.profile.EditProfileActivity;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OccupationSelectListener implements OccupationListAdapter.ItemSelectListener {
    public final EditProfileActivity activity;

    public OccupationSelectListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem catalogueItem) {
        if (catalogueItem != null) {
            TextInputLayout occupationField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupation);
            Intrinsics.checkExpressionValueIsNotNull(occupationField, "etOccupation");
            FormUtils.setText(occupationField, catalogueItem.name);
            // Exact, case-sensitive match: "Others" shows the extra field, while "others" or
            // "Other" hides it with GONE.
            if (Intrinsics.areEqual(catalogueItem.name, "Others")) {
                TextInputLayout occupationOtherField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                Intrinsics.checkExpressionValueIsNotNull(occupationOtherField, "etOccupationOther");
                occupationOtherField.setVisibility(View.VISIBLE);
            } else {
                TextInputLayout occupationOtherField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                Intrinsics.checkExpressionValueIsNotNull(occupationOtherField, "etOccupationOther");
                occupationOtherField.setVisibility(View.GONE);
            }
            EditProfileActivity.getBottomSheetDialog(this.activity).dismiss();
        } else {
            // A null item makes checkNotNullParameter throw, so no field changes and the sheet
            // stays open.
            Intrinsics.checkNotNullParameter(catalogueItem, "list");
            throw null;
        }
    }
}
