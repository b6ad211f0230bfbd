package app.profile;

import android.content.DialogInterface;

import com.welvevik.com.ui.profile.EditProfileActivity$b$a;

import app.common.ApiResult;

public final class ProfileExitListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity$b$a outer;

    public ProfileExitListener(EditProfileActivity$b$a outer, ApiResult apiResult) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Finishes the enclosing activity, then dismisses the dialog, so acknowledging this
        // message also leaves the screen.
        this.outer.this$1.this$0.finish();
        dialogInterface.dismiss();
    }
}
