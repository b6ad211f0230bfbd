/*
 * A dialog click handler that closes the screen it was built with, by calling finish() when the
 * stored context is an Activity.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public FinishOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context current = this.context;
        // Any other context type is set aside, so the click then does nothing.
        if (!(current instanceof Activity)) {
            current = null;
        }
        Activity activity = (Activity) current;
        if (activity != null) {
            activity.finish();
        }
    }
}
