/*
 * Dialog button handler that resets the wallet amount input on a send-money fragment, which it
 * reaches through its HowListObserver owner.
 */
package unnamed;

import android.content.DialogInterface;

import app.ids.ViewIds;

import app.sendmoney.confirm.HowListObserver;

import app.util.FormUtils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * All three modes do the same thing: empty the wallet amount field, then dismiss the dialog. The
 * button index i is never read. The owner must be a HowListObserver whose fragment holds the field.
 */
public final class WalletAmountClearListener implements DialogInterface.OnClickListener {
    /**
     * The mode chooses among three identical paths, so its only effect is whether onClick runs or
     * throws.
     */
    public final int mode;
    public final Object owner;

    public WalletAmountClearListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void clearOnFirstButton(DialogInterface dialogInterface, int i) {
        // Reads the field through the owner's fragment and its cached view lookup. The cast fails
        // if the owner is not a HowListObserver.
        TextInputLayout textInputLayout = (TextInputLayout) ((HowListObserver) this.owner).fragment._$_findCachedViewById(ViewIds.etwallet_amount);
        // Passes an empty string to the FormUtils helper together with the layout, rather than
        // touching the EditText directly.
        FormUtils.setText(textInputLayout, "");
        // The dialog is dismissed only after the field has been cleared.
        dialogInterface.dismiss();
    }

    private final void clearOnSecondButton(DialogInterface dialogInterface, int i) {
        TextInputLayout textInputLayout = (TextInputLayout) ((HowListObserver) this.owner).fragment._$_findCachedViewById(ViewIds.etwallet_amount);
        FormUtils.setText(textInputLayout, "");
        dialogInterface.dismiss();
    }

    private final void clearOnThirdButton(DialogInterface dialogInterface, int i) {
        TextInputLayout textInputLayout = (TextInputLayout) ((HowListObserver) this.owner).fragment._$_findCachedViewById(ViewIds.etwallet_amount);
        FormUtils.setText(textInputLayout, "");
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                clearOnFirstButton(dialogInterface, i);
                return;
            case 1:
                clearOnSecondButton(dialogInterface, i);
                return;
            case 2:
                clearOnThirdButton(dialogInterface, i);
                return;
            default:
                // A mode outside 0 to 2 throws a NullPointerException before anything is cleared
                // or dismissed.
                throw null;
        }
    }
}
