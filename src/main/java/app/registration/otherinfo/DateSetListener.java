/*
 * Writes the date chosen in the spinner date picker into the fragment's etDOB field as
 * year-month-day.
 */
package app.registration.otherinfo;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PersonalInfoFragment fragment;

    public DateSetListener(PersonalInfoFragment personalInfoFragment) {
        this.fragment = personalInfoFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The view is looked up through the fragment's cached lookup each time a date is set.
        TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findViewCached(ViewIds.etDOB);
        // Throws if the fragment has no etDOB view at this point.
        Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etDOB");
        EditText editText = textInputLayout.getEditText();
        // A layout without an inner EditText drops the chosen date silently.
        if (editText != null) {
            // Month is zero-based in the picker
            String date = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
            Intrinsics.checkExpressionValueIsNotNull(date, "java.lang.String.format(this, *args)");
            editText.setText(date);
        }
    }
}
