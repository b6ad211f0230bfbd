package com.tsongkha.spinnerdatepicker;

import android.content.Context;

/**
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker, not served by Maven
 * Central): a date picker dialog built on android.app.DatePickerDialog. Setting a date calls the
 * OnDateSetListener with the library's DatePicker and a zero-based month, as the library does.
 */
public class DatePickerDialog {
    private final android.app.DatePickerDialog dialog;

    public DatePickerDialog(Context context, final OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        final DatePicker picker = new DatePicker(context);
        // Shows the platform dialog, not the library's spinners; the callback gets a new empty
        // picker, not the one shown.
        this.dialog = new android.app.DatePickerDialog(context, (view, y, m, d) -> {
            if (callBack != null) {
                callBack.onDateSet(picker, y, m, d);
            }
        }, year, monthOfYear, dayOfMonth);
    }

    void setMaxDate(long millis) {
        dialog.getDatePicker().setMaxDate(millis);
    }

    public void show() {
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
