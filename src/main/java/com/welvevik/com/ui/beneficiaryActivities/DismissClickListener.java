/*
 * Closes the dialog it is attached to, whichever button was pressed.
 */
package com.welvevik.com.ui.beneficiaryActivities;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final DismissClickListener instance = INSTANCE;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored, so the one shared instance works as a positive, negative or neutral
        // button.
        dialogInterface.dismiss();
    }
}
