/*
 * Stateless click listener that dismisses the clicked dialog for any button; KycObserver uses its
 * shared INSTANCE for its error alert.
 */
package dashboard;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
