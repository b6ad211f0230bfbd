/*
 * Holds stateless checks that forms run on raw field text. Each one rejects null, trims, and then
 * needs the whole trimmed string to match, so an empty or all-space value always fails.
 */
package app.common;

import android.util.Patterns;

/** Checks on what the user types in the app's forms. */
public final class InputValidators {
    private InputValidators() {
    }

    public static boolean isValidEmail(String email) {
        // Spaces around the value are dropped before Android's email pattern is matched against
        // the whole string.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A person's name: letters (any alphabet), spaces, dots, apostrophes and hyphens. */
    public static boolean isValidName(String name) {
        // \p{L} accepts letters of any script, so "a.b c" passes, while "ab2" fails on the digit.
        return name != null && name.trim().matches("[\\p{L} .'-]+");
    }

    /** Free text of the name kind: letters, spaces, dots, apostrophes and hyphens. */
    public static boolean isValidString(String text) {
        return isValidName(text);
    }

    /** A city or province name: letters, spaces, dots, apostrophes and hyphens. */
    public static boolean isValidPlaceName(String place) {
        return place != null && place.trim().matches("[\\p{L} .'-]+");
    }

    /** An address line (also used for postal codes): letters, digits, spaces and , . # / ' ( ) -. */
    public static boolean isValidAddress(String address) {
        // The hyphen comes last in the class, so it is literal; "12/B (2)" passes, and "12; B"
        // fails on the semicolon.
        return address != null && address.trim().matches("[\\p{L}\\p{N} .,#/'()-]+");
    }

    /** A beneficiary's postal code: a Philippine ZIP code, four digits (the beneficiary forms' country). */
    public static boolean isValidPostalCode(String postalCode) {
        // Needs exactly four ASCII digits after trimming: " 1000 " passes, while "10000" and
        // "10a0" fail.
        return postalCode != null && postalCode.trim().matches("[0-9]{4}");
    }

    /** A city name: letters, spaces, dots, apostrophes and hyphens. */
    public static boolean isValidCity(String city) {
        return isValidPlaceName(city);
    }

    /** The value of an address-lookup field, trimmed; a missing value (null) throws. */
    public static String parseValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("no value");
        }
        // An empty or space-only value comes back as "" rather than throwing.
        return value.trim();
    }
}
