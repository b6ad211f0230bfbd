/*
 * Walks the sign-up flow from the landing screen, through the sender country list, to
 * RegisterActivity. Its container shows one step fragment at a time: login info, personal info,
 * address, then other info. Helpers build on each other, registerIntent, openRegister,
 * openAddressStep and openOtherInfoStep, and each returns the activity at a later step so tests
 * start where they need. List rows are found by exact text, and dialogs are answered by title.
 * Results are checked by logging in with the new account, in the stored preferences, and in the
 * back office started fresh for each test.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.launch;
import static testsupport.Screens.logIn;
import static testsupport.Screens.startBackOffice;
import static testsupport.Screens.type;
import static testsupport.Screens.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ui.AddressInfoFragment;
import app.address.ui.LoginInfoFragment;
import app.registration.otherinfo.PersonalInfoFragment;
import app.registration.otherinfo.OtherInfoFragment;

import backoffice.BackOffice;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.login.LoginActivity;
import com.welvevik.com.ui.main_page.MainActivity;
import com.welvevik.com.ui.registration.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import welvevik.com.R;
import welvevik.com.ui.mainPage.Dashboard;
import welvevik.com.ui.registration.SenderCountryActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private BackOffice backOffice;

    @Before
    public void start() throws Exception {
        backOffice = startBackOffice(0);
    }

    @After
    public void stop() {
        backOffice.stop();
    }

    /** Taps the row of the list that shows this text. */
    private static void pick(RecyclerView list, String text) throws InterruptedException {
        // The array lets the wait condition hand the found row back out of the lambda.
        View[] row = new View[1];
        waitFor("the row " + text, () -> (row[0] = row(list, text)) != null);
        row[0].performClick();
        // The tap's handlers run on the main thread, so the looper is drained before the caller
        // reads what the pick changed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out as children are searched, so a row scrolled out of view is
        // not found and the wait keeps polling. A null result means no match yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth first for a TextView whose whole text equals the target. Partial matches do
     * not count, so Engineer would not match Senior Engineer.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText().getText().toString();
    }

    private static CharSequence error(RegisterActivity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    private static Object step(RegisterActivity activity) {
        // The active step is the fragment in the register container, and tests compare its type to
        // see which step is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.registerframelout);
    }

    /** From the landing screen's register button through the sender country to the first step's intent. */
    private static Intent registerIntent(String country) throws InterruptedException {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_register).performClick();
        SenderCountryActivity countries = Robolectric.buildActivity(SenderCountryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pick(countries.findViewById(R.id.recyclerView2), country);
        // With a country picked, the continue button starts the next screen, and this asserts that
        // it is RegisterActivity.
        countries.findViewById(R.id.btn_calculate).performClick();
        Intent next = shadowOf(countries).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static RegisterActivity openRegister(String country) throws InterruptedException {
        return Robolectric.buildActivity(RegisterActivity.class, registerIntent(country)).setup().get();
    }

    /** Login info and personal info filled in, up to the address step. */
    private static RegisterActivity openAddressStep(String email, String password) throws InterruptedException {
        RegisterActivity register = openRegister("UNITED KINGDOM");
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, password);
        type(register, R.id.et_confirm_password, password);
        register.findViewById(R.id.btn_next).performClick();
        // Each step swaps the fragment, so the wait checks both the fragment type and that its
        // first field exists before anything is typed into it.
        waitFor("the personal info step", () -> step(register) instanceof PersonalInfoFragment && register.findViewById(R.id.etFirstName) != null);

        type(register, R.id.etFirstName, "John");
        type(register, R.id.etMiddleName, "Paul");
        type(register, R.id.etLastName, "Smith");
        type(register, R.id.etNationality, "BRITISH");
        register.findViewById(R.id.dateOfBirth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June. The field below reads 1985-6-7,
        // with no zero padding.
        date.updateDate(1985, 5, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        register.findViewById(R.id.gender).performClick();
        // Gender is chosen in a dialog. Tapping its button and then idling lets the resulting
        // updates run before the fields are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sct_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1985-6-7", text(register, R.id.etDOB));
        register.findViewById(R.id.btn_next).performClick();
        waitFor("the address step", () -> step(register) instanceof AddressInfoFragment && register.findViewById(R.id.etPostalCode) != null);
        // The country field of the address step is filled from the country picked on the sender
        // country screen.
        assertEquals("UNITED KINGDOM", text(register, R.id.etCountry));
        return register;
    }

    /** Up to the last step, with the address filled in and an occupation and a source picked. */
    private static RegisterActivity openOtherInfoStep(String email, String password) throws InterruptedException {
        RegisterActivity register = openAddressStep(email, password);
        type(register, R.id.etPostalCode, "SW1A 2AA");
        type(register, R.id.etBuilding, "10");
        type(register, R.id.etAddress1, "Downing Street");
        type(register, R.id.etCity, "London");
        type(register, R.id.etMobileNo, "07700900123");
        // The address step has its own next button, with the id btn_next1.
        register.findViewById(R.id.btn_next1).performClick();
        waitFor("the other info step", () -> step(register) instanceof OtherInfoFragment && register.findViewById(R.id.btn_register) != null);

        // The fragment is read directly to reach its recyclerView, which the occupation list and
        // the how-did-you-hear list share.
        OtherInfoFragment other = (OtherInfoFragment) step(register);
        register.findViewById(R.id.occupation).performClick();
        pick(other.recyclerView, "Engineer");
        register.findViewById(R.id.how_hear).performClick();
        // Tapping how_hear swaps the shared list's adapter. Waiting for howListAdapter stops pick
        // from matching a leftover occupation row instead of a source.
        waitFor("the how-did-you-hear list", () -> other.recyclerView.getAdapter() == other.howListAdapter);
        pick(other.recyclerView, "Google");
        return register;
    }

    /** Waits for the alert dialog with this title and taps its OK. */
    private static void answer(String title) throws InterruptedException {
        // The latest dialog may still be an earlier one. It is taken only once it is a showing
        // AlertDialog with this title.
        waitFor("the dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCustomerRegistersInFourStepsAndLogsIn() throws Exception {
        RegisterActivity register = openOtherInfoStep("john.smith@example.com", "Passw0rd!");
        ((CheckBox) register.findViewById(R.id.chkbox_email)).setChecked(true);
        // The occupation picked earlier shows in its field. The email consent ticked just above is
        // what makes Accept_Email read y after log-in.
        assertEquals("Engineer", text(register, R.id.etOccupation));
        register.findViewById(R.id.btn_register).performClick();
        waitFor("the all-done dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All done!", ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the All done! dialog starts the log-in screen and finishes the registration
        // screen.
        Intent login = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(register.isFinishing());

        // The log-in screen is built from the intent registration started, so the new account's
        // credentials are tried on the screen the app hands over to.
        Intent next = logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "john.smith@example.com", "Passw0rd!");
        assertNotNull(next);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        // After log-in, LoginPreferences holds the account's details. The middle name, sender
        // country and consent checked here were all entered during sign-up.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", 0);
        assertEquals("Paul", prefs.getString("CustomerMiddleName", ""));
        assertEquals("UNITED KINGDOM", prefs.getString("SenderCountry", ""));
        assertEquals("y", prefs.getString("Accept_Email", ""));
        // The customer id written at log-in must match a session the back office holds.
        assertTrue(backOffice.loggedIn(prefs.getString("CustomerID", "")));
    }

    @Test
    public void consentUntickedAfterAFailedAttemptIsSentAsWithdrawn() throws Exception {
        RegisterActivity register = openOtherInfoStep("ann.lee@example.com", "Passw0rd!");
        CheckBox email = register.findViewById(R.id.chkbox_email);
        email.setChecked(true);
        // With the back office stopped, the first register attempt fails and is answered through
        // the Alert!! dialog, while the form keeps its values.
        backOffice.stop();
        register.findViewById(R.id.btn_register).performClick();
        answer("Alert!!");
        // The new back office is assigned to the field, so the after-test stop shuts down this
        // one. The consent is then unticked before the retry.
        backOffice = startBackOffice(0);
        email.setChecked(false);
        register.findViewById(R.id.btn_register).performClick();
        answer("All done!");

        Intent login = shadowOf(register).getNextStartedActivity();
        assertNotNull(logIn(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "ann.lee@example.com", "Passw0rd!"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LoginPreferences", 0);
        // The retry must send the current, unticked state, so the stored consent is n rather than
        // the y ticked before the failure.
        assertEquals("n", prefs.getString("Accept_Email", ""));
    }

    @Test
    public void loginInfoStepSurvivesRotation() throws Exception {
        // setup brings the activity to resumed. recreate then rebuilds it as a configuration
        // change would, and controller.get returns the new instance.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, registerIntent("UNITED KINGDOM")).setup();
        controller.recreate();
        RegisterActivity register = controller.get();
        type(register, R.id.et_email, "turned@example.com");
        type(register, R.id.et_password, "Passw0rd!");
        type(register, R.id.et_confirm_password, "Passw0rd!");
        register.findViewById(R.id.btn_next).performClick();
        waitFor("the personal info step", () -> step(register) instanceof PersonalInfoFragment);
        // A second rebuild, after moving to the personal info step, checks that the current step
        // is restored and not only the first one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("still on the personal info step", step(controller.get()) instanceof PersonalInfoFragment);
    }

    @Test
    public void emptyEmailIsRefusedWithItsMessage() throws Exception {
        RegisterActivity register = openRegister("UNITED ARAB EMIRATES");
        type(register, R.id.et_password, "Passw0rd!");
        type(register, R.id.et_confirm_password, "Passw0rd!");
        register.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // message rather than a NullPointerException.
        assertEquals(register.getString(R.string.empty_field), String.valueOf(error(register, R.id.et_email)));
        // After the refusal, the login info step must still be the one showing.
        assertTrue(step(register) instanceof LoginInfoFragment);
    }

    @Test
    public void postalCodeLookupFillsTheAddress() throws Exception {
        RegisterActivity register = openAddressStep("jane@example.com", "Passw0rd!");
        AddressInfoFragment address = (AddressInfoFragment) step(register);
        type(register, R.id.etPostalCode, "ec1a 1bb");
        register.findViewById(R.id.searchPostalCode).performClick();
        pick(address.recyclerView, "Rose Court 12, King Street");
        waitFor("the address", () -> !text(register, R.id.etAddress1).isEmpty());
        assertEquals("Rose Court 12", text(register, R.id.etBuilding));
        assertEquals("King Street", text(register, R.id.etAddress1));
        assertEquals("Clerkenwell", text(register, R.id.etAddress2));
        assertEquals("London", text(register, R.id.etCity));
    }
}
