/*
 * Closes the dialog whose button was pressed.
 */
package app.beneficiary.bankinfo;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one shared instance serves every alert that uses it.
     */
    public static final DismissListener dismissListener = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
