/*
 * Redraws on each animation frame: every update invalidates the parent of the owner's d view, so
 * its container repaints the moving view.
 */
package app.ui.compat;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.x_2$c;

public final class AnimatorUpdateAdapter
        implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatorOwner owner;
    public final View view;

    /**
     * owner is cast back to x_2$c on every frame, so it must be of that type.
     */
    public AnimatorUpdateAdapter(x_2$c owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((View) ((x_2$c) this.owner).this$0.d.getParent()).invalidate();
    }
}
