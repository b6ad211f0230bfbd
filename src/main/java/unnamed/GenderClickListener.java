/*
 * Handles clicks in the gender chooser dialog of a personal info fragment. The mode fixed at
 * construction picks the action in onClick, and every accepted mode ends by dismissing the
 * fragment's dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ids.ViewIds;

import app.registration.otherinfo.PersonalInfoFragment;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Mode 0 writes MALE, mode 1 writes FEMALE and mode 2 only dismisses. The owner must be a
 * PersonalInfoFragment.
 */
public final class GenderClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public GenderClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void selectMale(View view) {
        // Fetches the field through the fragment's cached view lookup. A ClassCastException is
        // thrown here if the owner is not a PersonalInfoFragment.
        TextInputLayout textInputLayout = (TextInputLayout) ((PersonalInfoFragment) this.owner).findViewCached(ViewIds.etGender);
        EditText editText = textInputLayout.getEditText();
        // getEditText can return null when the layout holds no EditText; the text is then skipped,
        // but the dialog is still dismissed.
        if (editText != null) {
            editText.setText("MALE");
        }
        // The dialog comes from a static accessor on the owning fragment rather than from the
        // clicked view.
        PersonalInfoFragment.getDialog((PersonalInfoFragment) this.owner).dismiss();
    }

    private final void selectFemale(View view) {
        TextInputLayout textInputLayout = (TextInputLayout) ((PersonalInfoFragment) this.owner).findViewCached(ViewIds.etGender);
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setText("FEMALE");
        }
        PersonalInfoFragment.getDialog((PersonalInfoFragment) this.owner).dismiss();
    }

    private final void dismissDialog(View view) {
        PersonalInfoFragment.getDialog((PersonalInfoFragment) this.owner).dismiss();
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                selectMale(view);
                return;
            case 1:
                selectFemale(view);
                return;
            case 2:
                dismissDialog(view);
                return;
            default:
                // Any mode outside 0 to 2 throws a NullPointerException, and the dialog stays
                // open.
                throw null;
        }
    }
}
