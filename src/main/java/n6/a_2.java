package n6;

import m6.g_2;

public final class a_2 extends g_2 {
    protected a_2() {
        // Passes null to the g_2 constructor and sets no other state.
        super(null);
    }
}
