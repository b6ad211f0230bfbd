/*
 * Returns an EditText's text length and fails fast with a NullPointerException whose message is
 * the caller's expression, so the failure names the missing view.
 */
package app.support.text.field.helper;

import android.widget.EditText;

/** Reads the text of a form field that the layout must hold. */
public final class TextFieldHelper {
    /**
     * Never instantiated; only the static method is used.
     */
    private TextFieldHelper() {
    }

    /** The length of the field's text; a missing field fails with the given expression. */
    public static int textLength(EditText editText, String expression) {
        if (editText == null) {
            throw new NullPointerException(expression);
        }
        return editText.getText().length();
    }
}
