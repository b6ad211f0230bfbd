/*
 * Static helpers the UI tests share: they start a back office and point the app at it through a
 * system property, launch screens as the launcher would, and drive the log-in. Work posted to the
 * main looper runs when the test idles it, so every wait goes through waitFor, which idles that
 * looper between checks.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.login.LoginActivity;
import com.welvevik.com.ui.main_page.MainActivity;

import org.robolectric.RuntimeEnvironment;

import backoffice.BackOffice;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import welvevik.com.R;

/** Starts the stand-in back office and the app's screens, and waits for the app's server calls. */
public final class Screens {
    private Screens() {
    }

    /** A back office on a free loopback port, with the app pointed at it. */
    public static BackOffice startBackOffice(int port) throws Exception {
        BackOffice backOffice = new BackOffice(port);
        // A later call, as on a restart, overwrites the url the app is given.
        System.setProperty("welvevik.baseUrl", backOffice.url());
        return backOffice;
    }

    /** Starts the app as the launcher does: the activity that the manifest's launcher intent names. */
    public static <T extends Activity> T launch(Class<T> launcher) {
        // The package manager gives the intent for the manifest's MAIN/LAUNCHER activity, or null
        // when there is none.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("welvevik.com");
        if (intent == null || !launcher.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("The manifest's launcher is not " + launcher.getName());
        }
        // setup takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs every task queued on the main looper before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one last check happens after the
            // time runs out.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** From the landing screen's log-in button to the log-in screen. */
    public static LoginActivity openLogin() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_logIn).performClick();
        // Removes and returns the intent the click recorded.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * The id must name a TextInputLayout; the text goes into its inner EditText.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Fills both fields and taps log-in, then waits for a started screen or a snackbar; returns
     * the intent, or null when only the snackbar appeared.
     */
    public static Intent logIn(LoginActivity login, String email, String password) throws InterruptedException {
        type(login, R.id.edt_email, email);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_logIn).performClick();
        Intent[] next = new Intent[1];
        // The intent is stored as soon as it is seen, since getNextStartedActivity removes it; a
        // lambda can assign to an array element but not to a local.
        waitFor("the answer to the log-in", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                || login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return next[0];
    }

}
