/*
 * Dialog button handler that does nothing but close its dialog.
 */
package app.beneficiary;

import android.content.DialogInterface;

public final class SimpleDismissListener implements DialogInterface.OnClickListener {
    /**
     * A single stateless instance is shared, because the handler needs nothing from its creator.
     */
    public static final SimpleDismissListener instance = new SimpleDismissListener();

    public SimpleDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
