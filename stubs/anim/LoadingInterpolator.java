// Stand-in for the interpolator of the LoadingDrawable library (dinuscxj, not on Maven Central) that the app's
// MaterialLoadingRenderer keeps in a static field: only constructed, never called; the stand-in renderer spins at an
// even pace.
package anim;

public class LoadingInterpolator {
}
