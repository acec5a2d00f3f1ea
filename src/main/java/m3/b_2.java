/*
 * b() wraps the inherited list b in a new j3.d_2 typed Float to Float, which i_2 casts back to
 * j3.d_2.
 */
package m3;

import java.util.ArrayList;
import java.util.List;

public final class b_2 extends m1.c_2 {
	public b_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<Float, Float> b() {
		return new j3.d_2((List) b);
	}
}
