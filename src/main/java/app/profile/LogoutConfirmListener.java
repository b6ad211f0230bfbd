/*
 * Confirm-button handler for the logout dialog in ProfileFragment. On click it reads the
 * fragment's logoutViewModel and four identifiers and passes them to requestLogout. It then
 * registers a LogoutResultObserver on the view model's resultData, with the fragment as lifecycle
 * owner, and dismisses the dialog. The fragment fields must be set before the click, because the
 * listener keeps no state of its own.
 */
package app.profile;

import android.content.DialogInterface;

import app.login.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public LogoutConfirmListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProfileFragment profileFragment = this.fragment;
        LoginViewModel loginViewModel = profileFragment.logoutViewModel;
        // A missing view model throws UninitializedPropertyAccessException, and any null
        // identifier throws NullPointerException; in both cases requestLogout is never called and
        // the dialog stays open.
        if (loginViewModel != null) {
            String agentCode = profileFragment.agentCode;
            if (agentCode != null) {
                String userId = profileFragment.userID;
                if (userId != null) {
                    String processId = profileFragment.processId;
                    if (processId != null) {
                        String customerId = profileFragment.cusId;
                        if (customerId != null) {
                            loginViewModel.requestLogout(agentCode, userId, processId, customerId);
                            // The observer is attached only after requestLogout returns, and the
                            // dialog is dismissed last, once both steps have succeeded.
                            LoginViewModel loginViewModel2 = profileFragment.logoutViewModel;
                            if (loginViewModel2 != null) {
                                loginViewModel2.resultData.observe(profileFragment, new LogoutResultObserver(profileFragment));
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
