/*
 * Tests the log-in screen against the back office. It covers good and wrong credentials, the
 * update prompt for an outdated app, and fingerprint log-in, both once it has been switched on in
 * the profile and with an unrecognised finger. fingerprintReader fakes the device's reader through
 * Robolectric shadows, so a test can decide whether a finger succeeds or fails. The activity that
 * would be opened next is read from the intents each screen started, and Dashboard and
 * LoginActivity are built from those intents where a test goes on.
 */
package com.welvevik.com.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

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
        // The customer id is stored under CustomerID in LoginPreferences. The empty default makes
        // a missing key fail the comparison.
        assertEquals("1001", RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", 0).getString("CustomerID", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        assertNull(logIn(login, "maria@example.com", "wrong-password"));
        assertEquals("Invalid email or password", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // A failed log-in leaves the fingerprint icon hidden.
        assertEquals(View.GONE, login.findViewById(R.id.img_fingerprint).getVisibility());
    }

    /** The device's fingerprint reader, with one finger enrolled. */
    private static ShadowFingerprintManager fingerprintReader() {
        // Declares the fingerprint feature, then makes the shadow manager report detected hardware
        // and one enrolled finger.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        return reader;
    }

    @Test
    public void theProfilesBiometricSwitchLetsTheFingerprintLogIn() throws Exception {
        ShadowFingerprintManager reader = fingerprintReader();
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checklogin)).setChecked(true);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, logIn(login, "maria@example.com", "Secret#123")).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        waitFor("the profile tab", () -> dashboard.findViewById(R.id.switchFinger) != null);
        // Turning the switch on asks for confirmation, and the positive button accepts it.
        dashboard.findViewById(R.id.switchFinger).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Log-out also asks first, and its positive button confirms.
        dashboard.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] out = new Intent[1];
        waitFor("the log-in screen", () -> (out[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        // The back office no longer counts the customer as logged in once the log-out is done.
        assertFalse(backOffice.loggedIn("1001"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, out[0]).setup().get();
        // On the fresh log-in screen, the icon is visible because the switch was turned on.
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_fingerprint).getVisibility());
        // Both fields are emptied, so the log-in that follows can only come from what the
        // fingerprint step supplies.
        type(again, R.id.edt_email, "");
        type(again, R.id.edt_password, "");
        again.findViewById(R.id.img_fingerprint).performClick();
        // Reports a recognised finger to the callback that the tap registered.
        reader.authenticationSucceeds();
        Intent[] next = new Intent[1];
        waitFor("the dashboard", () -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(Dashboard.class.getName(), next[0].getComponent().getClassName());
        assertTrue(backOffice.loggedIn("1001"));
    }

    @Test
    public void anUnrecognisedFingerLogsNobodyIn() throws Exception {
        ShadowFingerprintManager reader = fingerprintReader();
        // Stores the enabled flag and credentials directly, instead of going through the profile
        // switch.
        RuntimeEnvironment.getApplication().getSharedPreferences("Biometrics", 0).edit().putString("Biometrics_enable", "true")
                .putString("Touch_Email", "maria@example.com").putString("Touch_Password", "Secret#123").apply();
        LoginActivity login = openLogin();
        login.findViewById(R.id.img_fingerprint).performClick();
        // Reports an unrecognised finger; the screen must show a message and start nothing.
        reader.authenticationFails();
        waitFor("the message", () -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Fingerprint not recognised. Try again.", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(backOffice.loggedIn("1001"));
    }

    @Test
    public void outdatedAppIsAskedToUpdateInsteadOfLoggingIn() throws Exception {
        LoginActivity login = openLogin();
        // The back office now reports a newer version, so pressing log-in is expected to raise the
        // update dialog instead.
        backOffice.setLatestVersion("2.3.0", true);
        type(login, R.id.edt_email, "maria@example.com");
        type(login, R.id.edt_password, "Secret#123");
        login.findViewById(R.id.btn_logIn).performClick();
        // The update dialog is told apart from other dialogs by its title.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Important!!".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No activity is started, so the outdated app never reaches the Dashboard.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
