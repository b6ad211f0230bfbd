/*
 * A stateless dialog button listener that only closes the dialog, so the one shared instance can
 * serve any dialog.
 */
package app.exchange.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
