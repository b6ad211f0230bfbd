/*
 * Tests password reset against the back office. The flow asks for a code by email, refuses a wrong
 * code, accepts the mailed one, sets a new password on the confirm screen, and then logs in with
 * that password. The back office keeps the codes it mails, and sentCode reads them back. Each next
 * screen is built by hand from the intent the previous screen started, so the tests follow the
 * real chain of extras. Other tests cover an empty email, a connection lost while checking the
 * code, and passwords that do not match.
 */
package com.welvevik.com.ui.forgot_password;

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

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backoffice.BackOffice;

import com.google.android.material.textfield.TextInputLayout;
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
public class ForgotPasswordTest {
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
    public void resetWithTheMailedCodeThenLogInWithTheNewPassword() throws Exception {
        ForgotPassword forgot = askForTheCode();

        String code = backOffice.sentCode("maria@example.com");
        // Types a code that is sure to differ from the mailed one, whatever that code is.
        type(forgot, R.id.otpNumber, code.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.btnReset).performClick();
        waitFor("the refusal", () -> forgot.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // A wrong code is refused in a snackbar and the screen stays in place.
        assertEquals("The code is not valid", ((TextView) forgot.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        type(forgot, R.id.otpNumber, code);
        forgot.findViewById(R.id.btnReset).performClick();
        Intent[] confirmIntent = new Intent[1];
        // The assignment inside the lambda keeps the intent, because each call to
        // getNextStartedActivity takes the next intent off the queue.
        waitFor("the new-password screen", () -> (confirmIntent[0] = shadowOf(forgot).getNextStartedActivity()) != null);
        // Built from the intent the forgot screen started, so the confirm screen gets the extras
        // that screen put in it.
        ConfirmPasswordActivity confirm = Robolectric.buildActivity(ConfirmPasswordActivity.class, confirmIntent[0]).setup().get();
        type(confirm, R.id.et_new_password, "NewSecret#456");
        type(confirm, R.id.et_confirm_password, "NewSecret#456");
        confirm.findViewById(R.id.btn_change).performClick();
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your password has been changed", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Accepting the success dialog is what starts the log-in screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] backIntent = new Intent[1];
        waitFor("the log-in screen", () -> (backIntent[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        Intent back = backIntent[0];
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // Logging in with the new password must reach the Dashboard, which shows the change
        // reached the back office.
        Intent dashboard = logIn(again, "maria@example.com", "NewSecret#456");
        assertTrue(dashboard != null && Dashboard.class.getName().equals(dashboard.getComponent().getClassName()));
    }

    private static ForgotPassword openForgotPassword() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.textForgot).performClick();
        // The forgot screen is built from the intent that tapping the link started on the log-in
        // screen.
        return Robolectric.buildActivity(ForgotPassword.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Opens the screen and asks for Maria's code, up to the code field. */
    private static ForgotPassword askForTheCode() throws InterruptedException {
        ForgotPassword forgot = openForgotPassword();
        type(forgot, R.id.otpEmail, "maria@example.com");
        forgot.findViewById(R.id.btnReset).performClick();
        // The code field appears only once the email has been accepted and the code sent.
        waitFor("the code field", () -> forgot.findViewById(R.id.otpNumber).getVisibility() == View.VISIBLE);
        return forgot;
    }

    @Test
    public void anEmptyEmailIsRefusedWithoutTheLoaderAndAValidOneStillGetsTheCode() throws Exception {
        ForgotPassword forgot = openForgotPassword();
        forgot.findViewById(R.id.btnReset).performClick();
        // Idling the main looper lets the click's validation finish before the error is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Provide Valid Email", String.valueOf(((TextInputLayout) forgot.findViewById(R.id.otpEmail)).getError()));
        // The loader fragment was never added, so the empty email was refused before any request
        // started.
        assertFalse(forgot.getLf().isAdded());
        type(forgot, R.id.otpEmail, "maria@example.com");
        forgot.findViewById(R.id.btnReset).performClick();
        waitFor("the code field", () -> forgot.findViewById(R.id.otpNumber).getVisibility() == View.VISIBLE);
        assertNotNull(backOffice.sentCode("maria@example.com"));
    }

    @Test
    public void aLostConnectionWhileTheCodeIsCheckedKeepsTheCodeStepForAnotherTry() throws Exception {
        ForgotPassword forgot = askForTheCode();
        // Keeps the base URL so it can be put back for the retry.
        String url = System.getProperty("welvevik.baseUrl");
        // Points the base URL somewhere the code check fails, so the error path runs with the code
        // already typed.
        System.setProperty("welvevik.baseUrl", "http://127.0.0.1:9" + BackOffice.PATH);
        type(forgot, R.id.otpNumber, backOffice.sentCode("maria@example.com"));
        forgot.findViewById(R.id.btnReset).performClick();
        waitFor("the error", () -> forgot.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // After the error, the code field stays visible, keeping the user on the code step.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.otpNumber).getVisibility());

        System.setProperty("welvevik.baseUrl", url);
        // Retries with the same typed code once the base URL is restored; this time it must reach
        // the new-password screen.
        forgot.findViewById(R.id.btnReset).performClick();
        waitFor("the new-password screen", () -> shadowOf(forgot).getNextStartedActivity() != null);
    }

    @Test
    public void differingPasswordsAreRefusedBeforeAnythingIsSent() {
        // Supplies by hand the extras the confirm screen needs, skipping the code steps.
        Intent intent = new Intent().putExtra("ProcessId", "R1").putExtra("customerId", "1001").putExtra("Email", "maria@example.com");
        intent.setClassName("welvevik.com", ConfirmPasswordActivity.class.getName());
        ConfirmPasswordActivity confirm = Robolectric.buildActivity(ConfirmPasswordActivity.class, intent).setup().get();
        type(confirm, R.id.et_new_password, "NewSecret#456");
        type(confirm, R.id.et_confirm_password, "Other#4567");
        confirm.findViewById(R.id.btn_change).performClick();
        // The mismatch is shown as the error of the confirm field, using the app's own string.
        assertEquals(confirm.getString(R.string.password_mismathch),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) confirm.findViewById(R.id.et_confirm_password)).getError()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all, or none still showing, is taken to mean nothing ran past the check.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
