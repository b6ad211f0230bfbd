/*
 * Tests the dashboard's profile tab and the screens it opens: the customer details shown, the
 * biometric switch, profile editing, password change and marketing consents. A back office is
 * started fresh for each test. Every test logs the account in through openProfileTab, taps a link,
 * and builds the started screen with open, so each screen gets the exact intent the dashboard
 * produced. Dialogs are found by title with shownAlert and answered with press, which drains the
 * main looper so a button's work finishes before the next assertion. Results are read back by
 * logging in again or from SharedPreferences.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.logIn;
import static testsupport.Screens.openLogin;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.profile.ChangePasswordActivity;
import com.welvevik.com.ui.profile.EditProfileActivity;
import com.welvevik.com.ui.profile.MarketingPrefernceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** Logs Maria in and opens the dashboard's profile tab. */
    private static Dashboard openProfileTab(String password) throws InterruptedException {
        Intent next = logIn(openLogin(), "maria@example.com", password);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        // Selecting the tab does not show that its views exist yet, so this waits until the name
        // field can be found. Callers may then read any view of the tab.
        waitFor("the profile tab", () -> dashboard.findViewById(R.id.txt_profile_name) != null);
        return dashboard;
    }

    /** Taps a link of the profile tab and starts the screen it opens. */
    private static <T extends Activity> T open(Dashboard dashboard, int link, Class<T> screen) {
        dashboard.findViewById(link).performClick();
        // getNextStartedActivity hands back the next intent the dashboard started, so this relies
        // on the tap being the only start since the last read. The class-name check makes a wrong
        // link fail here rather than during the screen's setup.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the typed text of a TextInputLayout's inner edit field. The id must name a
     * TextInputLayout, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText().getText().toString();
    }

    /**
     * A dialog stays the latest until another is shown, so the title match stops a stale dialog
     * from being taken for the new one. For example, an already answered Alert!! confirmation must
     * not be mistaken for the Success dialog that follows it.
     */
    private static AlertDialog shownAlert(String title) throws InterruptedException {
        waitFor("the dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // A button's click handler can post follow-up work to the main thread. Idling the main
        // looper runs that work before the caller asserts on dismissal, saved values or a
        // finishing screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileTabShowsTheCustomersDetails() throws Exception {
        Dashboard dashboard = openProfileTab("Secret#123");
        assertEquals("Maria Santos", ((TextView) dashboard.findViewById(R.id.txt_profile_name)).getText().toString());
        assertEquals("maria@example.com", ((TextView) dashboard.findViewById(R.id.txt_profile_email)).getText().toString());
        assertEquals("Approved", ((TextView) dashboard.findViewById(R.id.txt_kyc_status)).getText().toString());
        assertEquals("2.2.0", ((TextView) dashboard.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void biometricLogInIsTurnedOnAndOff() throws Exception {
        // The package manager now reports a fingerprint feature. This is set before the dashboard
        // is built, so every later check of the feature sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Dashboard dashboard = openProfileTab("Secret#123");
        // These are the same named preferences the app writes, so reads through this object see
        // what the switch stores.
        SharedPreferences biometrics = dashboard.getSharedPreferences("Biometrics", 0);
        // The first tap, once confirmed, turns biometric log-in on. It stores the flag as the
        // string true together with the account's email.
        dashboard.findViewById(R.id.switchFinger).performClick();
        press(shownAlert("Alert!!"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("true", biometrics.getString("Biometrics_enable", ""));
        assertEquals("maria@example.com", biometrics.getString("Touch_Email", ""));

        dashboard.findViewById(R.id.switchFinger).performClick();
        press(shownAlert("Alert!!"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("false", biometrics.getString("Biometrics_enable", ""));
        // The default x tells a missing key apart from a stored empty string. This passes only if
        // turning off wrote an empty Touch_Email rather than removing the key.
        assertEquals("", biometrics.getString("Touch_Email", "x"));
        // The switch itself must end unchecked, not only the stored flag.
        assertFalse(((CompoundButton) dashboard.findViewById(R.id.switchFinger)).isChecked());
    }

    @Test
    public void editedCityIsKeptAfterAReload() throws Exception {
        Dashboard dashboard = openProfileTab("Secret#123");
        EditProfileActivity edit = open(dashboard, R.id.btn_calculate, EditProfileActivity.class);
        // The city field fills once the profile has loaded, so the field becoming non-empty marks
        // the load as done.
        waitFor("the profile", () -> !text(edit, R.id.etCity).isEmpty());
        assertEquals("Maria Santos", ((TextView) edit.findViewById(R.id.txt_profile1_name)).getText().toString());
        assertEquals("1990-03-14", ((TextView) edit.findViewById(R.id.txt_profile1_DOB)).getText().toString());
        type(edit, R.id.etCity, "Abu Dhabi");
        edit.findViewById(R.id.btn_next).performClick();
        AlertDialog saved = shownAlert("Congratulation!");
        assertEquals("Your profile has been updated", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        press(saved, DialogInterface.BUTTON_POSITIVE);
        // Pressing OK on the saved dialog must close the edit screen.
        assertTrue(edit.isFinishing());

        EditProfileActivity reloaded = Robolectric.buildActivity(EditProfileActivity.class, new Intent(dashboard, EditProfileActivity.class)).setup().get();
        waitFor("the profile again", () -> !text(reloaded, R.id.etCity).isEmpty());
        assertEquals("Abu Dhabi", text(reloaded, R.id.etCity));
        assertEquals("Al Wasl Road", text(reloaded, R.id.etAaddress1));
        assertEquals("1990-03-14", ((TextView) reloaded.findViewById(R.id.txt_profile1_DOB)).getText().toString());
    }

    @Test
    public void aProfileWithoutADateOfBirthStillFillsTheForm() throws Exception {
        // Blanks the date of birth in the back office record of account 1001, the account these
        // tests log in as, before the log-in. The form then loads a profile without a date of
        // birth.
        backOffice.customer("1001").put("DateOfBirth", "");
        EditProfileActivity edit = open(openProfileTab("Secret#123"), R.id.btn_calculate, EditProfileActivity.class);
        waitFor("the profile", () -> !text(edit, R.id.etCity).isEmpty());
        assertEquals("Al Wasl Road", text(edit, R.id.etAaddress1));
        assertEquals("", ((TextView) edit.findViewById(R.id.txt_profile1_DOB)).getText().toString());
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOneAndThenLogsIn() throws Exception {
        Dashboard dashboard = openProfileTab("Secret#123");
        ChangePasswordActivity change = open(dashboard, R.id.txt_change_password, ChangePasswordActivity.class);
        // A wrong old password with matching new ones must be refused with a snackbar. The same
        // screen is reused afterwards, so only the old password is retyped.
        type(change, R.id.et_old_password, "NotMyPassword");
        type(change, R.id.et_new_password, "NewSecret#456");
        type(change, R.id.et_confirm_password, "NewSecret#456");
        change.findViewById(R.id.btn_change).performClick();
        waitFor("the refusal", () -> change.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Your old password is not correct",
                ((TextView) change.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        type(change, R.id.et_old_password, "Secret#123");
        change.findViewById(R.id.btn_change).performClick();
        AlertDialog success = shownAlert("Success");
        assertEquals("Your password has been changed", ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        press(success, DialogInterface.BUTTON_POSITIVE);
        assertTrue(change.isFinishing());

        // Logging in with the new password and reaching the dashboard shows that the change was
        // stored.
        Intent next = logIn(openLogin(), "maria@example.com", "NewSecret#456");
        assertNotNull(next);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void marketingConsentsAreKeptByTheBackOffice() throws Exception {
        Dashboard dashboard = openProfileTab("Secret#123");
        MarketingPrefernceActivity marketing = open(dashboard, R.id.btn_marketing, MarketingPrefernceActivity.class);
        // The account starts with SMS consent ticked, and this save swaps it for phone.
        assertTrue(((CheckBox) marketing.findViewById(R.id.checkBoxSms)).isChecked());
        ((CheckBox) marketing.findViewById(R.id.checkBoxSms)).setChecked(false);
        ((CheckBox) marketing.findViewById(R.id.checkBoxPhone)).setChecked(true);
        marketing.findViewById(R.id.btn_update).performClick();
        press(shownAlert("Success"), DialogInterface.BUTTON_POSITIVE);

        // A new log in brings the consents back from the back office.
        Dashboard again = openProfileTab("Secret#123");
        MarketingPrefernceActivity reopened = open(again, R.id.btn_marketing, MarketingPrefernceActivity.class);
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkBoxSms)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkBoxPhone)).isChecked());
        // The email box, left alone here, must come back ticked.
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkBoxEmail)).isChecked());
    }

    @Test
    public void optingOutOfAllMarketingClearsEveryConsent() throws Exception {
        Dashboard dashboard = openProfileTab("Secret#123");
        MarketingPrefernceActivity marketing = open(dashboard, R.id.btn_marketing, MarketingPrefernceActivity.class);
        marketing.findViewById(R.id.btn_clear).performClick();
        // Opting out first asks for confirmation under the title Alert!! and then reports Success.
        // Both dialogs must be answered in that order.
        press(shownAlert("Alert!!"), DialogInterface.BUTTON_POSITIVE);
        press(shownAlert("Success"), DialogInterface.BUTTON_POSITIVE);
        // The opt-out is recorded locally as y under Accept_Opt_Out.
        assertEquals("y", marketing.getSharedPreferences("LoginPreferences", 0).getString("Accept_Opt_Out", ""));

        Dashboard again = openProfileTab("Secret#123");
        MarketingPrefernceActivity reopened = open(again, R.id.btn_marketing, MarketingPrefernceActivity.class);
        // All six boxes, with and without the 1 suffix, must be clear after a fresh log-in.
        for (int box : new int[] {R.id.checkBoxEmail, R.id.checkBoxSms, R.id.checkBoxPhone, R.id.checkBoxEmail1, R.id.checkBoxSms1, R.id.checkBoxPhone1}) {
            assertFalse(((CheckBox) reopened.findViewById(box)).isChecked());
        }
        assertEquals("y", reopened.getSharedPreferences("LoginPreferences", 0).getString("Accept_Opt_Out", ""));
    }

    @Test
    public void theStoredConsentsFollowASaveAnOptOutAndANewSaveOnOneScreen() throws Exception {
        // All three actions happen on one screen instance, and the stored preferences are read
        // directly, with no new log-in.
        MarketingPrefernceActivity marketing = open(openProfileTab("Secret#123"), R.id.btn_marketing, MarketingPrefernceActivity.class);
        SharedPreferences prefs = marketing.getSharedPreferences("LoginPreferences", 0);
        // The first save keeps the consents as loaded, and then the account opts out.
        marketing.findViewById(R.id.btn_update).performClick();
        press(shownAlert("Success"), DialogInterface.BUTTON_POSITIVE);
        marketing.findViewById(R.id.btn_clear).performClick();
        press(shownAlert("Alert!!"), DialogInterface.BUTTON_POSITIVE);
        press(shownAlert("Success"), DialogInterface.BUTTON_POSITIVE);
        // The three values are joined, so this passes only when every one is empty. Any y left
        // behind, as in "" + "y" + "", would show up in the result.
        assertEquals("", prefs.getString("Accept_Email", "") + prefs.getString("Accept_Sms", "") + prefs.getString("Accept_Email1", ""));
        assertEquals("y", prefs.getString("Accept_Opt_Out", ""));

        ((CheckBox) marketing.findViewById(R.id.checkBoxSms)).setChecked(true);
        marketing.findViewById(R.id.btn_update).performClick();
        press(shownAlert("Success"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("y", prefs.getString("Accept_Sms", ""));
        // A save after opting out stores the ticked SMS consent as y and sets the opt-out flag
        // back to an empty string.
        assertEquals("", prefs.getString("Accept_Opt_Out", ""));
    }
}
