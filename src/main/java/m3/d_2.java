/*
 * Takes a typed list of t3.a_2 Integer items; b() wraps it in a new j3.f.
 */
package m3;

import java.util.List;

public final class d_2 extends m1.c_2 {
	public d_2(List<t3.a_2<Integer>> list) {
		super(list, 1);
	}

	@Override
	public final j3.a_2<Integer, Integer> b() {
		return new j3.f((List) b);
	}
}
