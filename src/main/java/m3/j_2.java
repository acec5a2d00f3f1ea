/*
 * b() wraps the inherited list b in a new j3.n_2, with no type arguments.
 */
package m3;

import j3.n_2;

import java.util.ArrayList;
import java.util.List;

public final class j_2 extends m1.c_2 {
	public j_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2 b() {
		return new n_2((List) b);
	}
}
