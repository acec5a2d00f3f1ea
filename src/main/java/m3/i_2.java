/*
 * Combines two b_2 values into one PointF result: b() builds a j3.m_2 from the j3.d_2 that each
 * part produces, d() holds only when both parts' d() hold, and c() always throws because there is
 * no single list to return.
 */
package m3;

import android.graphics.PointF;

import j3.m_2;

import java.util.List;

public final class i_2 implements l_2<PointF, PointF> {
	public final b_2 a;
	public final b_2 b;

	@Override
	public final j3.a_2<PointF, PointF> b() {
		return new m_2((j3.d_2) a.b(), (j3.d_2) b.b());
	}

	@Override
	public final List<t3.a_2<PointF>> c() {
		throw new UnsupportedOperationException(
				"Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
	}

	@Override
	public final boolean d() {
		return a.d() && b.d();
	}

	public i_2(b_2 animatableFloatValue,
			b_2 animatableFloatValue2) {
		this.a = animatableFloatValue;
		this.b = animatableFloatValue2;
	}
}
