/*
 * Closes whichever dialog was clicked, whatever the button index, and DISMISS_LISTENER is one
 * shared stateless instance.
 */
package app.address.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
