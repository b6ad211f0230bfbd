/*
 * Logs an account in, opens the dashboard's profile tab, taps log out and confirms the dialog. It
 * then checks that a log-in screen was started and that the back office no longer holds the
 * session of account 1001. Each test gets a back office that is started before it and stopped
 * after it.
 */
package app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvevik.com.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class ProfileLogoutTest {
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
    public void logOutFromTheProfileTabEndsTheSessionAndReturnsToLogIn() throws Exception {
        Intent next = logIn(openLogin(), "maria@example.com", "Secret#123");
        // This guards the final check. The session must exist before log-out, or the later
        // assertFalse would pass without any log-out taking place.
        assertTrue(backOffice.loggedIn("1001"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        waitFor("the profile tab", () -> dashboard.findViewById(R.id.btn_logout) != null);
        dashboard.findViewById(R.id.btn_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand out the intent it pulls, since a lambda may
        // only capture effectively final locals. Each poll takes the next started intent, so
        // intents for other screens are passed over until one names LoginActivity.
        Intent[] login = new Intent[1];
        waitFor("the log-in screen", () -> (login[0] = shadowOf(dashboard).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(login[0].getComponent().getClassName()));
        assertFalse(backOffice.loggedIn("1001"));
    }
}
