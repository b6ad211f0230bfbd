/*
 * Gender picker handling for the profile edit activity. Mode 0 writes MALE and mode 1 writes
 * FEMALE into the etGender field. Mode 2 only closes the action sheet, and both writing modes
 * close it as well.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ids.ViewIds;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.profile.EditProfileActivity;

public final class ProfileGenderClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ProfileGenderClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void selectMale(View view) {
        // Uses the activity's plain findViewById, so the owner must be an EditProfileActivity or
        // the cast fails.
        TextInputLayout textInputLayout = (TextInputLayout) ((EditProfileActivity) this.owner).findViewById(ViewIds.etGender);
        EditText editText = textInputLayout.getEditText();
        // A layout without an EditText skips the write, but the action sheet is still dismissed
        // below.
        if (editText != null) {
            editText.setText("MALE");
        }
        EditProfileActivity.getActionsheet((EditProfileActivity) this.owner).dismiss();
    }

    private final void selectFemale(View view) {
        TextInputLayout textInputLayout = (TextInputLayout) ((EditProfileActivity) this.owner).findViewById(ViewIds.etGender);
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setText("FEMALE");
        }
        EditProfileActivity.getActionsheet((EditProfileActivity) this.owner).dismiss();
    }

    private final void dismissActionsheet(View view) {
        EditProfileActivity.getActionsheet((EditProfileActivity) this.owner).dismiss();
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
                dismissActionsheet(view);
                return;
            default:
                // Unknown modes throw a NullPointerException, leaving the action sheet showing.
                throw null;
        }
    }
}
