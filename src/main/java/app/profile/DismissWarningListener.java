/*
 * Only dismisses the clicked dialog and keeps no state, so the single INSTANCE may be reused
 * across dialogs and buttons.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissWarningListener implements DialogInterface.OnClickListener {
    public static final DismissWarningListener INSTANCE = new DismissWarningListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
