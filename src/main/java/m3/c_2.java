/*
 * b() wraps the inherited list b in a new j3.e_2 typed n3.c_2 to n3.c_2.
 */
package m3;

import java.util.ArrayList;
import java.util.List;

public final class c_2 extends m1.c_2 {
	public c_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<n3.c_2, n3.c_2> b() {
		return new j3.e_2((List) b);
	}
}
