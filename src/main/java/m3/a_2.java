/*
 * Passes its list with 1 to the superclass; b() wraps the inherited list b in a new j3.b_2 typed
 * Integer to Integer.
 */
package m3;

import java.util.ArrayList;
import java.util.List;

public final class a_2 extends m1.c_2 {
	public a_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<Integer, Integer> b() {
		return new j3.b_2((List) b);
	}
}
