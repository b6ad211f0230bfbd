/*
 * Dialog button handler that only dismisses its dialog; the single shared INSTANCE serves every
 * dialog that uses it.
 */
package app.registration.otherinfo;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
