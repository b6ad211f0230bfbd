package app.common;

import android.util.Patterns;

/** Checks on what the user types in the app's forms. */
public final class InputValidators {
    private InputValidators() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
