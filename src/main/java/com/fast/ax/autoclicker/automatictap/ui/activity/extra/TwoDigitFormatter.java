package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.NumberPicker;

import java.util.Locale;

/** Two digits, e.g. 5 as "05", as the stop time is stored ("HH:MM:SS"). */
public final class TwoDigitFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
