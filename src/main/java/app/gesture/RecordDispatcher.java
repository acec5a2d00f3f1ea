package app.gesture;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.fast.ax.autoclicker.automatictap.util.RandomUtil;

import java.util.List;

import config.AntiCheckConfig;

/**
 * The gesture of one record, dispatched on the accessibility service: a tap at the point of a
 * click, a press held for the duration of a long press, a path from start to end over the duration
 * of a swipe, one stroke per finger of a multi-finger gesture and one tap per point, all at once,
 * of a sync click.
 */
public final class RecordDispatcher {

    /**
     * Length of a tap whose record has no duration.
     */
    public static final long TAP_MILLIS = 10L;

    public final Record record;
    public final boolean antiCheck;

    public RecordDispatcher(Record record, boolean antiCheck) {
        this.record = record;
        this.antiCheck = antiCheck;
    }

    /**
     * Dispatches the gesture and reports it to callback as mode says. A gesture that cannot be
     * built or dispatched still reports onStarted in PLAYBACK, so play keeps its timing.
     */
    public void dispatch(GestureMode mode, final GestureCallback callback) {
        MyAccessibilityService service = MyAccessibilityService.instance;
        boolean dispatched = false;
        if (service != null) {
            try {
                AccessibilityService.GestureResultCallback result = null;
                if (mode == GestureMode.REPLAY && callback != null) {
                    result = new AccessibilityService.GestureResultCallback() {
                        @Override
                        public void onCompleted(GestureDescription gestureDescription) {
                            callback.onCompleted();
                        }

                        @Override
                        public void onCancelled(GestureDescription gestureDescription) {
                            callback.onStopped();
                        }
                    };
                }
                dispatched = service.dispatchGesture(build(), result, null);
            } catch (RuntimeException e) {
                Log.w("abc", "gesture of record type " + record.getType() + " not dispatched", e);
            }
        }
        if (callback == null) {
            return;
        }
        if (mode == GestureMode.PLAYBACK) {
            callback.onStarted();
        } else if (!dispatched) {
            callback.onStopped();
        }
    }

    /**
     * One stroke per finger; a record of an unknown kind throws IllegalStateException (no stroke).
     */
    public GestureDescription build() {
        GestureDescription.Builder builder = new GestureDescription.Builder();
        long max = GestureDescription.getMaxGestureDuration();
        int maxStrokes = GestureDescription.getMaxStrokeCount();
        if (record instanceof SyncClickRecord) {
            long duration = Math.min(durationOf(record), max);
            List<Point> points = ((SyncClickRecord) record).getPoints();
            for (int i = 0; points != null && i < points.size() && i < maxStrokes; i++) {
                builder.addStroke(new GestureDescription.StrokeDescription(path(points.subList(i, i + 1)), 0, duration));
            }
        } else if (record instanceof MultiGestureRecord) {
            List<GestureRecord> fingers = ((MultiGestureRecord) record).getGestureRecords();
            for (int i = 0; fingers != null && i < fingers.size() && i < maxStrokes; i++) {
                GestureRecord finger = fingers.get(i);
                // Each finger starts as late after the first one as it did when recorded.
                long start = Math.min(Math.max(0L, finger.getStartTime() - record.getStartTime()), max - 1);
                long duration = Math.min(durationOf(finger), max - start);
                builder.addStroke(new GestureDescription.StrokeDescription(path(finger.getPoints()), start, duration));
            }
        } else if (record instanceof GestureRecord) {
            builder.addStroke(new GestureDescription.StrokeDescription(path(((GestureRecord) record).getPoints()), 0,
                    Math.min(durationOf(record), max)));
        } else if (record instanceof PointRecord) {
            Point point = ((PointRecord) record).getPoint();
            builder.addStroke(new GestureDescription.StrokeDescription(path(java.util.Collections.singletonList(point)), 0,
                    Math.min(durationOf(record), max)));
        }
        return builder.build();
    }

    /**
     * The record's duration; a recorded record without one lasts from its start to its end time.
     */
    public static long durationOf(Record record) {
        long duration = record.getDurationMillis();
        if (duration <= 0) {
            duration = record.getEndTime() - record.getStartTime();
        }
        return duration > 0 ? duration : TAP_MILLIS;
    }

    /**
     * A line through the points (one point: a tap there), moved as a whole by the anti-check
     * offset and kept on the screen.
     */
    public Path path(List<Point> points) {
        int dx = offset();
        int dy = offset();
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            float x = clamp(point.x + dx, AntiCheckConfig.screenWidth);
            float y = clamp(point.y + dy, AntiCheckConfig.screenHeight);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    /**
     * A random AntiCheckConfig.pxMin..pxMax px in either direction, or 0 without anti-check.
     */
    public int offset() {
        if (!antiCheck) {
            return 0;
        }
        int min = Math.min(AntiCheckConfig.pxMin, AntiCheckConfig.pxMax);
        int max = Math.max(AntiCheckConfig.pxMin, AntiCheckConfig.pxMax);
        if (max <= 0) {
            return 0;
        }
        int px = RandomUtil.randomAdjust(max, Math.max(min, 0));
        return RandomUtil.random.nextBoolean() ? px : -px;
    }

    private static float clamp(int value, int size) {
        if (size > 0 && value > size - 1) {
            return size - 1;
        }
        return Math.max(value, 0);
    }
}
