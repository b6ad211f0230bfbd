/*
 * Dialog button handler that only closes the dialog it is attached to.
 */
package app.beneficiary;

import android.content.DialogInterface;

public final class ListDismissListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so this one shared instance can serve any number of dialogs.
     */
    public static final ListDismissListener instance = new ListDismissListener();

    public ListDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
