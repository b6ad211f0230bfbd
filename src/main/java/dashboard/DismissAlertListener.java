/*
 * Stateless click listener that dismisses the clicked dialog whichever button was pressed; the
 * shared INSTANCE saves creating a listener per dialog.
 */
package dashboard;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    public DismissAlertListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
