package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backoffice.BackOffice;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the stand-in back office and the app's screens, and waits for the app's server calls. */
public final class Screens {
    private Screens() {
    }

    /** A back office on a free loopback port, with the app pointed at it. */
    public static BackOffice startBackOffice(int port) throws Exception {
        BackOffice backOffice = new BackOffice(port);
        System.setProperty("welvevik.baseUrl", backOffice.url());
        return backOffice;
    }

    /** Starts the app as the launcher does: the activity that the manifest's launcher intent names. */
    public static <T extends Activity> T launch(Class<T> launcher) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("welvevik.com");
        if (intent == null || !launcher.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("The manifest's launcher is not " + launcher.getName());
        }
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
