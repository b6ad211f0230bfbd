/*
 * Dismisses the clicked dialog and does nothing more; the single INSTANCE is stateless, so one
 * object can serve every dialog.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissErrorListener implements DialogInterface.OnClickListener {
    public static final DismissErrorListener INSTANCE = new DismissErrorListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
