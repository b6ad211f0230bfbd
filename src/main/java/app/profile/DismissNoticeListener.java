/*
 * Dismisses whichever dialog fires the click, regardless of the button index passed in; INSTANCE
 * holds the one shared, stateless object.
 */
package app.profile;

import android.content.DialogInterface;

public final class DismissNoticeListener implements DialogInterface.OnClickListener {
    public static final DismissNoticeListener INSTANCE = new DismissNoticeListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
