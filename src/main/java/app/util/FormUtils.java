/*
 * Static helpers the registration steps use to move text between TextInputLayout fields and the
 * shared form, and to swap one wizard step for the next.
 */
package app.util;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

/** Helpers for the app's forms: the text of a TextInputLayout field, and wizard steps. */
public final class FormUtils {
    private FormUtils() {
    }

    /** The text of the layout's field, "" when it has none. */
    public static String getText(TextInputLayout layout) {
        // getEditText() is null when the layout wraps no EditText; reading then yields "" and
        // writing does nothing.
        EditText editText = layout.getEditText();
        return editText == null ? "" : editText.getText().toString();
    }

    /** Puts the text (null clears it) into the layout's field. */
    public static void setText(TextInputLayout layout, String text) {
        EditText editText = layout.getEditText();
        if (editText != null) {
            editText.setText(text);
        }
    }

    /** Shows the next step in the container, on the back stack so that Back returns to the current one. */
    public static void replaceFragment(Fragment current, Fragment next, int containerId) {
        // Replace removes the current step's view, and addToBackStack(null) keeps the transaction
        // so popBackStack brings the current step back. commit() only schedules the change, which
        // runs later on the main thread.
        current.requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(containerId, next)
                .addToBackStack(null)
                .commit();
    }
}
