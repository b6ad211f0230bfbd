/*
 * Button listener that just closes the dialog it fires on; the stateless INSTANCE can be shared by
 * any number of dialogs.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissInfoListener implements DialogInterface.OnClickListener {
    public static final DismissInfoListener INSTANCE = new DismissInfoListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
