// Stand-in for the ethanhua Skeleton library's view skeleton builder (not on Maven Central), under the name the app
// imports: set layoutRes (and angle, color, duration of the shimmer, which the stand-in ignores), then show() lays the
// skeleton layout over the target view (inside it when it is a ViewGroup, such as the native-ad TemplateView).
// No shimmer, and nothing takes it away again: the ad it waits for never loads here.
package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SkeletonLoader {
    public static class NativeAdBuilder {
        public final View view;
        public int layoutRes;
        public int angle;
        public int color;
        public int duration;

        public NativeAdBuilder(View view) {
            this.view = view;
        }

        public void show() {
            if (view instanceof ViewGroup) {
                LayoutInflater.from(view.getContext()).inflate(layoutRes, (ViewGroup) view, true);
            }
        }
    }
}
