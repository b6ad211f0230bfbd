/*
 * Handles a row chosen in BankInfoFragment's picker: the item's name is shown in the etBank field
 * and, with its id, stored in the fragment's bankName and bankId, and then the sheet is closed.
 */
package app.beneficiary.bankinfo;

import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.profile.OccupationListAdapter;
import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class WhoItemSelectListener implements OccupationListAdapter.ItemSelectListener {
    public final BankInfoFragment fragment;

    public WhoItemSelectListener(BankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, CatalogueItem list) {
        TextInputLayout etBank = (TextInputLayout) this.fragment.findCachedViewById(ViewIds.etBank);
        FormUtils.setText(etBank, list.name);
        fragment.bankName = list.name;
        fragment.bankId = list.id;
        fragment.bottomSheetDialog
                .dismiss();
    }
}
