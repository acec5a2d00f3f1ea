/*
 * b() wraps the inherited list b in a new j3.j_2 typed PointF to PointF.
 */
package m3;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class f extends m1.c_2 {
	public f(ArrayList arrayList) {
		super(arrayList, 1);
	}

	@Override
	public final j3.a_2<PointF, PointF> b() {
		return new j3.j_2((List) b);
	}
}
