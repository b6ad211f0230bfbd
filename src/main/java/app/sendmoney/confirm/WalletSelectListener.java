/*
 * Callback for the wallet-amount picker. It writes the chosen item's name into etwallet_amount and
 * closes SendMoneyInfoFragment's shared bottom sheet; the position argument is unused.
 */
package app.sendmoney.confirm;

import com.google.android.material.textfield.TextInputLayout;

import app.exchange.adapter.SingleItemAdapter;
import app.exchange.network.CatalogueItem;
import app.ids.ViewIds;
import app.util.FormUtils;

public final class WalletSelectListener implements SingleItemAdapter.PurposeSelectCallback {

    public final SendMoneyInfoFragment fragment;

    @Override
    public void onPurposeSelected(int position, CatalogueItem item) {
        // Unlike PurposeSelectListener, no extra field is shown or hidden for any item.
        FormUtils.setText((TextInputLayout) this.fragment.findViewCached(
                ViewIds.etwallet_amount), item.name);
        SendMoneyInfoFragment.getBottomSheetDialog(this.fragment).dismiss();
    }
    public WalletSelectListener(SendMoneyInfoFragment sendMoneyInfoFragment){
        this.fragment = sendMoneyInfoFragment;
    }

}
