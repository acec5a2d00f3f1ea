/*
 * b() wraps the inherited list b in a new j3.l_2 that maps n3.k_2 values to a Path.
 */
package m3;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class h_2 extends m1.c_2 {
	public h_2(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<n3.k_2, Path> b() {
		return new j3.l_2((List) b);
	}
}
