/*
 * Holds up to nine optional parts, and a() always returns null; the no-argument constructor leaves
 * every part null.
 */
package m3;

import android.graphics.PointF;

public final class k_2 implements n3.b_2 {
	public final e_2 a;
	public final l_2<PointF, PointF> b;
	public final g_2 c;
	public final b_2 d;
	public final d_2 e;
	public final b_2 h;
	public final b_2 i;

	public final b_2 f;
	public final b_2 g;

	@Override // n3.b_2
	public final i3.b_2 a(com.airbnb.lottie.l_2 l_2Var,
			o3.b_2 b_2) {
		return null;
	}

	public k_2() {
		this(null, null, null, null, null, null, null, null, null);
	}

	public k_2(e_2 valueHolder,
			l_2<PointF, PointF> animatableValue, g_2 animatableScaleValue,
			b_2 animatableFloatValue, d_2 animatableKeyframeValue,
			b_2 animatableFloatValue2, b_2 animatableFloatValue3,
			b_2 animatableFloatValue4, b_2 animatableFloatValue5) {
		// Parameters are not assigned in letter order: the sixth and seventh go to h and i, the
		// eighth and ninth to f and g.
		this.a = valueHolder;
		this.b = animatableValue;
		this.c = animatableScaleValue;
		this.d = animatableFloatValue;
		this.e = animatableKeyframeValue;
		this.f = animatableFloatValue4;
		this.g = animatableFloatValue5;
		this.h = animatableFloatValue2;
		this.i = animatableFloatValue3;
	}
}
