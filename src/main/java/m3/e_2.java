/*
 * Serves three interfaces through one untyped field a whose content depends on the caller. The l_2
 * methods expect a list of t3.a_2 items, the m6.q callback an o6.a_2, and get() an hd.a_2 that
 * yields a Context. Each method casts a to the type it needs.
 */
package m3;

import android.content.Context;
import android.util.SparseArray;

import java.util.List;

import m6.q;
import m6.t_2;

public final class e_2
		implements l_2, q, d6.b_2 {
	public Object a;

	@Override // m6.q
	public final void a(m6.i_2 adValue) {
		Object obj = this.a;
		String adSourceName = "";
		if (obj != null) {
			if (((o6.a_2) obj) != null) {
				t_2 sr = ((o6.a_2) obj).getResponseInfo();
				if (sr != null) {
					adSourceName = sr.a();
				}
				// a is cleared after the first call that finds it set, so later calls log with an
				// empty source name.
				this.a = null;

			}

		}
		app.stats.StatUtils.logAdImpressionRevenue(adValue, adSourceName);
	}

	@Override // m3.l_2
	public final j3.a_2 b() {
		// Needs a non-empty list; the first item's c() picks j3.j_2 over j3.i_2.
		if (((t3.a_2) ((List) this.a).get(0)).c()) {
			return new j3.j_2((List) this.a);
		}
		return new j3.i_2((List) this.a);
	}

	@Override // d6.b_2
	public final Object get() {
		String packageName = ((Context) ((hd.a_2) this.a).get()).getPackageName();
		if (packageName == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return packageName;
	}

	public e_2(Object obj) {
		this.a = obj;
	}

	public e_2() {

		this.a = new SparseArray<>();
	}

	@Override // m3.l_2
	public final List c() {
		return (List) this.a;
	}

	@Override // m3.l_2
	public final boolean d() {
		return ((List) this.a).size() == 1
				&& ((t3.a_2) ((List) this.a).get(0)).c();
	}
}
