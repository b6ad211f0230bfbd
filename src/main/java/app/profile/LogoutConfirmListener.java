package app.profile;

import android.content.DialogInterface;

import app.login.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the logout request when the user confirms, using identifiers held by the fragment.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public LogoutConfirmListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment profileFragment = this.fragment;
        LoginViewModel loginViewModel = profileFragment.logoutViewModel;
        // agentCode, userID, processId and cusId must all be non-null. Otherwise the chain ends in
        // throw null and no request is sent.
        if (loginViewModel != null) {
            String str = profileFragment.agentCode;
            if (str != null) {
                String str2 = profileFragment.userID;
                if (str2 != null) {
                    String str3 = profileFragment.processId;
                    if (str3 != null) {
                        String str4 = profileFragment.cusId;
                        if (str4 != null) {
                            loginViewModel.requestLogout(str, str2, str3, str4);
                            ProfileFragment profileFragment2 = this.fragment;
                            LoginViewModel loginViewModel2 = profileFragment2.logoutViewModel;
                            if (loginViewModel2 != null) {
                                // A new LogoutResultObserver is handed to resultData on every
                                // confirm, after the request is sent.
                                loginViewModel2.resultData.observe(profileFragment2, new LogoutResultObserver(profileFragment2));
                                // The dialog is dismissed only on the path where the request went
                                // out.
                                dialogInterface.dismiss();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("logoutViewModel");
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logoutViewModel");
        throw null;
    }
}
