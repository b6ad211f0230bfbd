/*
 * Handles a pick in the fragment's how list: it writes the chosen item's name into etHowHear and
 * closes the bottom sheet.
 */
package app.registration.otherinfo;

import com.google.android.material.textfield.TextInputLayout;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.signup.model.adapters.HowItemListAdapter;
import app.util.FormUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HowHearListener implements HowItemListAdapter.ItemSelectListener {
    public final OtherInfoFragment fragment;

    public HowHearListener(OtherInfoFragment otherInfoFragment) {
        this.fragment = otherInfoFragment;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem catalogueItem) {
        // A null item falls through to the check below, which throws using the parameter name
        // "list".
        if (catalogueItem != null) {
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.etHowHear);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etHowHear");
            // The item's name is written through FormUtils rather than directly into the EditText.
            FormUtils.setText(textInputLayout, catalogueItem.name);
            // Dismissing through the fragment's shared bottom sheet closes the list after one
            // pick.
            OtherInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "list");
        throw null;
    }
}
