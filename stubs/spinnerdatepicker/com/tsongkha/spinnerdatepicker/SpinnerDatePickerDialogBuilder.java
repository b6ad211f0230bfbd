package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker, not served by Maven
 * Central): the library's builder for a DatePickerDialog (context, callback, default and maximum
 * dates; months zero-based).
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callBack;
    private final Calendar defaultDate = Calendar.getInstance();
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callBack) {
        this.callBack = callBack;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = Calendar.getInstance();
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    /**
     * Unlike the library's builder, this one offers no minimum date, spinner theme or title
     * settings, and builds the platform-based dialog.
     */
    public DatePickerDialog build() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        DatePickerDialog dialog = new DatePickerDialog(context, callBack, defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        if (maxDate != null) {
            dialog.setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }
}
