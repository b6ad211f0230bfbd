package app.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvevik.com.ui.login.LoginActivity;
import com.welvevik.com.ui.profile.ChangePasswordActivity$b$a;

import app.common.ApiResult;

public final class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final ChangePasswordActivity$b$a outer;

    public LoginRedirectListener(ChangePasswordActivity$b$a outer, ApiResult apiResult) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.outer.this$1.this$0, LoginActivity.class);
        // CLEAR_TOP, CLEAR_TASK and NEW_TASK together start login in a fresh task with earlier
        // activities removed, so back cannot return here.
        intent.addFlags(67108864);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        this.outer.this$1.this$0.startActivity(intent);
        this.outer.this$1.this$0.finish();
    }
}
