/*
 * Dialog button listener that dismisses the dialog whatever button was pressed; one static
 * instance serves every dialog that uses it.
 */
package app.referral.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener dismissListener = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
