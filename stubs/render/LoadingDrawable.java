// Stand-in for LoadingDrawable of the LoadingDrawable library (dinuscxj, not on Maven Central): a Drawable the size
// of its renderer that redraws on each frame of the renderer's animator; start()/stop() run and cancel the animator.
package render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable implements Animatable {
    private final LoadingRenderer renderer;

    public LoadingDrawable(LoadingRenderer renderer) {
        this.renderer = renderer;
        renderer.animator.addUpdateListener(animation -> invalidateSelf());
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.draw(canvas, getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) renderer.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) renderer.height;
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!renderer.animator.isStarted()) {
            renderer.animator.start();
        }
    }

    @Override
    public void stop() {
        renderer.animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return renderer.animator.isRunning();
    }
}
