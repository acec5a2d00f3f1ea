/*
 * b() wraps the inherited list b in a new j3.k_2 typed t3.d_2 to t3.d_2.
 */
package m3;

import java.util.ArrayList;
import java.util.List;

public final class g_2 extends m1.c_2 {
	public g_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<t3.d_2, t3.d_2> b() {
		return new j3.k_2((List) b);
	}
}
