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
    public final void onClick(DialogInterface dialog, int which) {
        // The view model, agentCode, userId, processId and customerId must all be non-null. Any null
        // ends in throw null (a NullPointerException) before a logout is requested.
        LoginViewModel loginViewModel = this.dashboard.logoutViewModel;
        if (loginViewModel != null) {
            String agentCode = this.dashboard.getAgentCode();
            if (agentCode != null) {
                String userId = this.dashboard.getUserID();
                if (userId != null) {
                    String processId = this.dashboard.getProcessId();
                    if (processId != null) {
                        String customerId = this.dashboard.getCustomerId();
                        if (customerId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The request is sent before the observer is attached. The first click
                        // attaches it, tied to the dashboard's lifecycle; it handles later results too.
                        loginViewModel.requestLogout(agentCode, userId, processId, customerId);
                        LoginViewModel loginViewModel2 = this.dashboard.logoutViewModel;
                        if (loginViewModel2 != null) {
                            if (!loginViewModel2.resultData.hasObservers()) {
                                loginViewModel2.resultData.observe(this.dashboard, new MainActivityObserver<>(this.dashboard));
                            }
                            // The dialog is dismissed only after the request and the observer are
                            // both in place.
                            dialog.dismiss();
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
