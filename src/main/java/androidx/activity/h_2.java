package androidx.activity;

// App helper that R8 merged into a library package.
public final class h_2 {
    private h_2() {
    }

    /** Concatenation, e.g. concat("0", 5) gives "05". */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
