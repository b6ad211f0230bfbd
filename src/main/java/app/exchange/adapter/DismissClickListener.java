/*
 * Dialog button listener that dismisses the dialog it is clicked in; DISMISS is one shared
 * instance any dialog can use.
 */
package app.exchange.adapter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
