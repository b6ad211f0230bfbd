package com.welvevik.com.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    @Test
    public void goodCredentialsOpenTheDashboardAndKeepTheCustomer() throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        assertNotNull(next);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", 0).getString("CustomerID", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        assertNull(logIn(login, "maria@example.com", "wrong-password"));
        assertEquals("Invalid email or password", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void outdatedAppIsAskedToUpdateInsteadOfLoggingIn() throws Exception {
        LoginActivity login = openLogin();
        backOffice.setLatestVersion("2.3.0", true);
        type(login, R.id.edt_email, "maria@example.com");
        type(login, R.id.edt_password, "Secret#123");
        login.findViewById(R.id.btn_logIn).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Important!!".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
