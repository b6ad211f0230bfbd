/*
 * Stateless click listener that dismisses the clicked dialog for any button; MainActivityObserver
 * uses its shared INSTANCE for the logout error alert.
 */
package dashboard;

import android.content.DialogInterface;

public final class DismissErrorListener implements DialogInterface.OnClickListener {
    public static final DismissErrorListener INSTANCE = new DismissErrorListener();

    public DismissErrorListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
