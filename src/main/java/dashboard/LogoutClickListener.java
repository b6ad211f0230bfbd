package dashboard;

import android.content.DialogInterface;

import app.login.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.ui.mainPage.Dashboard;

/**
 * Starts the logout request from the confirmation dialog and watches the request's result.
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Dashboard dashboard;

    public LogoutClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        // The view model, branchCode, transNo, cusNo and userId must all be non-null. Any null
        // ends in throw null (a NullPointerException) before a logout is requested.
        LoginViewModel loginViewModel = this.dashboard.logoutViewModel;
        if (loginViewModel != null) {
            String branchCode = this.dashboard.getAgentCode();
            if (branchCode != null) {
                String transNo = this.dashboard.getUserID();
                if (transNo != null) {
                    String cusNo = this.dashboard.getProcessId();
                    if (cusNo != null) {
                        String userId = this.dashboard.getCustomerId();
                        if (userId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The request is sent before the observer is attached. The first click
                        // attaches it, tied to the dashboard's lifecycle; it handles later results too.
                        loginViewModel.requestLogout(branchCode, transNo, cusNo, userId);
                        LoginViewModel loginViewModel2 = this.dashboard.logoutViewModel;
                        if (loginViewModel2 != null) {
                            if (!loginViewModel2.resultData.hasObservers()) {
                                loginViewModel2.resultData.observe(this.dashboard, new MainActivityObserver<>(this.dashboard));
                            }
                            // The dialog is dismissed only after the request and the observer are
                            // both in place.
                            it.dismiss();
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
        Intrinsics.throwUninitializedPropertyAccessException("logoutViewModel");
        throw null;
    }
}
