package com.android.billingclient.api;

import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;

// App helper that R8 merged into a library package: the hex digits
// ScriptManager.md5 writes each nibble with, and isValidRange(EditText, EditText), the min/max check of the
// anti-check dialog.
public final class f0_2 {
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};

    private f0_2() {
    }

    /**
     * True when both fields hold non-negative whole numbers and min is not above max; otherwise a
     * toast tells why.
     */
    public static boolean isValidRange(EditText minInput, EditText maxInput) {
        int min;
        int max;
        try {
            min = Integer.parseInt(minInput.getText().toString().trim());
            max = Integer.parseInt(maxInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            androidx.datastore.preferences.protobuf.e_2.showToast(minInput.getContext(), R.string.toast_range_not_number, minInput.getContext());
            return false;
        }
        if (min < 0 || max < 0 || min > max) {
            androidx.datastore.preferences.protobuf.e_2.showToast(minInput.getContext(), R.string.toast_range_min_above_max, minInput.getContext());
            return false;
        }
        return true;
    }
}
