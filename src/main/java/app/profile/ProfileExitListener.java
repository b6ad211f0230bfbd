/*
 * Dialog button listener for EditProfileActivity: a click finishes the activity first and then
 * dismisses the dialog, so the user leaves the profile editing screen.
 */
package app.profile;

import android.content.DialogInterface;

import com.welvevik.com.ui.profile.EditProfileActivity;

import app.common.ApiResult;

public final class ProfileExitListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity outer;

    public ProfileExitListener(EditProfileActivity outer, ApiResult apiResult) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.outer.finish();
        dialogInterface.dismiss();
    }
}
