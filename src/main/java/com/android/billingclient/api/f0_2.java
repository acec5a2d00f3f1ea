package com.android.billingclient.api;

// App helper that R8 merged into a library package (GAPS.md §3): the hex digits
// ScriptManager.md5 writes each nibble with. (Its other member here, s(EditText, EditText), the
// min/max check of the anti-check dialog, belongs to that dialog's owner.)
public final class f0_2 {
    public static final String[] C = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};

    private f0_2() {
    }
}
