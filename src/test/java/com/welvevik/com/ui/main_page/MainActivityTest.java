/*
 * Robolectric tests of the landing screen, each run against its own back office that is started
 * before the test and stopped after it. Each test launches MainActivity through the manifest's
 * launcher intent. It then pumps the main looper with waitFor until the screen shows the state to
 * check: the rate label, the update dialog, a log free of the two operation names, or the rate
 * error followed by a retry.
 */
package com.welvevik.com.ui.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.launch;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import welvevik.com.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port; startBackOffice also points the app at this server, so it
        // must run before any launch.
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        // Frees the port, so each test's server stands alone; in the retry test this stops the
        // restarted one.
        backOffice.stop();
    }

    private static String rate(MainActivity activity) {
        // An empty label means the rate has not arrived or its lookup failed.
        return ((TextView) activity.findViewById(R.id.txt_exchangeRateDisplay)).getText().toString();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the newest dialog is an AlertDialog still on screen, so a dismissed dialog
        // counts as none.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void showsTodaysRateFromTheBackOffice() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        waitFor("the rate", () -> !rate(activity).isEmpty());
        assertEquals("1 AED = 15.20 PHP", rate(activity));
    }

    @Test
    public void newerMandatoryVersionAsksForTheUpdate() throws Exception {
        // Set before launch, so the version check the screen makes on start already sees 2.3.0.
        backOffice.setLatestVersion("2.3.0", true);
        MainActivity activity = launch(MainActivity.class);
        waitFor("the update dialog", () -> latestAlert() != null);
        AlertDialog dialog = latestAlert();
        assertEquals("Update Available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("A new version of the app is available.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse("a mandatory update can't be put off", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void currentVersionShowsNoUpdateDialog() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        // Both calls are over once no fragment tagged "version" remains and the rate label has
        // text.
        waitFor("the version check and the rate", () -> activity.getSupportFragmentManager().findFragmentByTag("version") == null && !rate(activity).isEmpty());
        assertNull(latestAlert());
    }

    @Test
    public void theRateAndTheVersionCheckWriteNoRequestOrResponseToTheLog() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        waitFor("the version check and the rate", () -> activity.getSupportFragmentManager().findFragmentByTag("version") == null && !rate(activity).isEmpty());
        // ShadowLog keeps every android.util.Log call made in this test; a message naming either
        // operation fails, with the message shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("GetEXRate") || item.msg.contains("CheckAppVersion"));
        }
    }

    @Test
    public void failedRateLookupShowsTheErrorAndRetryBringsTheRate() throws Exception {
        // The greedy pattern keeps the digits after the last colon that precede a slash, so a url
        // ending in ":40123/path" gives 40123; the restart reuses it so the app's url still holds.
        int port = Integer.parseInt(backOffice.url().replaceAll(".*:(\\d+)/.*", "$1"));
        // Stopped before launch, so both the version check and the rate lookup fail.
        backOffice.stop();
        MainActivity activity = launch(MainActivity.class);
        // The version check fails too, and its snackbar may take the place of the rate's.
        waitFor("the error and the retry dialog", () -> latestAlert() != null
                && activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView error = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(!error.getText().toString().isEmpty());
        assertEquals("", rate(activity));

        backOffice = startBackOffice(port);
        // The retry dialog's positive button asks for the rate again, now from the restarted
        // server.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the rate after retry", () -> !rate(activity).isEmpty());
        assertEquals("1 AED = 15.20 PHP", rate(activity));
    }
}
