/*
 * Dismisses the clicked dialog and nothing else; ProfileDataObserver puts the shared INSTANCE on
 * its error alert's OK button.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
