package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the SpinnerDatePicker library (com.tsongkha.spinnerdatepicker, not served by Maven
 * Central): the date picker view type that OnDateSetListener receives.
 */
public class DatePicker extends FrameLayout {
    /**
     * In this stub the view is empty, unlike the library's picker, which holds day, month and year
     * spinners and a date.
     */
    public DatePicker(Context context) {
        super(context);
    }
}
