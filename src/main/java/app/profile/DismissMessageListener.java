/*
 * Closes the clicked dialog only; LogoutResultObserver attaches the shared INSTANCE to the OK
 * button of its logout failure alert.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissMessageListener implements DialogInterface.OnClickListener {
    public static final DismissMessageListener INSTANCE = new DismissMessageListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
