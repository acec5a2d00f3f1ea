/*
 * Records touch input on a transparent overlay, draws the traced paths in blue and turns each
 * finished touch into a click or gesture record for a listener. Each pointer id gets its own
 * GestureRecord in pointerRecords; recordFor creates it on first use, and onTouchEvent and
 * addPoint extend it. onDraw paints the paths after each invalidate(). When the last pointer
 * lifts, the result of the latest move's slop test picks the output: a ClickRecord, a single
 * GestureRecord, or a MultiGestureRecord that spans all pointers. Records remain until reset()
 * empties them.
 */
package app.autoclicker.overlay;

import android.graphics.Color;
import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GestureOverlayView extends RelativeLayout {

  // Raw movement beyond which a touch is recorded as a gesture instead of a click.
  public static float touchSlop = 3.0F;

  /**
   * Used by onDraw for every pointer's path; the constructor makes it blue with a width of 3
   * passed through dpToPx.
   */
  public final Paint strokePaint;
  /**
   * Maps each pointer id (boxed Integer) to its GestureRecord. Insertion order sets the order in
   * which onDraw draws the strokes and MultiGestureRecord lists them.
   */
  public final LinkedHashMap pointerRecords;
  public WindowManager windowManager;
  public WindowManager.LayoutParams layoutParams;
  /**
   * Holds the result of the latest move's slop test and does not latch. A touch that moves out
   * past touchSlop and then back inside it sets this to false again, so lifting it yields a click.
   */
  public boolean moved;
  /**
   * Screen-relative down position, compared against getRawX and getRawY on each move. The stored
   * points use view-relative coordinates instead.
   */
  public float downRawX;
  public float downRawY;
  public RecordListener recordListener;

  public GestureOverlayView(Context context) {
    super(context);
    this.pointerRecords = new LinkedHashMap();
    this.moved = false;
    this.setBackgroundResource(R.color.transparent);
    Paint paint = new Paint();
    paint.setColor(Color.BLUE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(com.google.android.play.core.appupdate.d_2.dpToPx(context, 3f));
    this.strokePaint = paint;
    // Overwrites the static slop shared by every instance with the value dpToPx gives for 4, so
    // the initial 3.0F applies only until the first view is built.
    touchSlop = com.google.android.play.core.appupdate.d_2.dpToPx(context, 4f);
  }

  /**
   * Clears the drawn paths only after a later invalidate(), as the cancel and pointer-down
   * branches do.
   */
  public final void reset() {
    this.pointerRecords.clear();
    this.moved = false;
    this.downRawX = 0.0F;
    this.downRawY = 0.0F;
  }

  /**
   * Keeps a move sample only if it differs from the last kept point by more than 3 pixels on
   * either axis. For example, after (100,100) the point (102,104) is kept because dy is 4, while
   * (102,102) is dropped. This fixed 3 is separate from touchSlop.
   */
  public final void addPoint(float pointX, float pointY, int pointerIndex) {
    GestureRecord pointerRecord = this.recordFor(pointerIndex);
    if (pointerRecord.getPoints().size() != 0) {
      Point lastPoint = (Point) pointerRecord.getPoints().get(pointerRecord.getPoints().size() - 1);
      boolean farEnough = false;
      if (!(Math.abs(pointX - lastPoint.x) > 3.0F) && !(Math.abs(pointY - lastPoint.y) > 3.0F)) {
        farEnough = false;
      } else {
        farEnough = true;
      }

      if (farEnough) {
        pointerRecord.getPoints().add(new Point((int) pointX, (int) pointY));
        pointerRecord.getPath().lineTo((int) pointX, (int) pointY);
        Log.d("MotionEvent", "fingerMove, index: " + pointerIndex + ", x: " + pointX + ", y: " + pointY);
      }
    } else {
      // The first point for a pointer starts its path. The guard avoids restarting a path that a
      // down event already began.
      pointerRecord.getPoints().add(new Point((int) pointX, (int) pointY));
      if (pointerRecord.getPath().isEmpty()) {
        pointerRecord.getPath().moveTo((int) pointX, (int) pointY);
      }
    }

  }

  /**
   * Creates missing records with an empty point list and an empty Path, so callers can always use
   * getPoints() and getPath() on the result.
   */
  public final GestureRecord recordFor(int pointerIndex) {
    LinkedHashMap records = this.pointerRecords;
    Object existing = records.get(pointerIndex);
    GestureRecord pointerRecord = (GestureRecord) existing;
    if (pointerRecord == null) {
      pointerRecord = new GestureRecord();
      pointerRecord.setPoints(new ArrayList());
      pointerRecord.setPath(new Path());
      records.put(pointerIndex, pointerRecord);
    }

    return pointerRecord;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.pointerRecords.size() == 1) {
      GestureRecord record = (GestureRecord) this.pointerRecords.get(0);
      if (record != null && record.getPath() != null) canvas.drawPath(record.getPath(), this.strokePaint);
    } else if (this.pointerRecords.size() > 1) {
      Iterator entryIterator = this.pointerRecords.entrySet().iterator();

      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        canvas.drawPath(((GestureRecord) entry.getValue()).getPath(), this.strokePaint);
      }
    } else {
      // With no records, clears the canvas to transparent, which removes the paths from a
      // recording that was reset.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6 pointer
    // up. After each case, the result of super.onTouchEvent is returned.
    switch (event.getActionMasked()) {
      case 0: {
        float pointX = event.getX();
        float pointY = event.getY();
        this.downRawX = event.getRawX();
        this.downRawY = event.getRawY();
        if (pointX < 0.0F) {
          pointX = 0.0F;
        }

        if (pointY < 0.0F) {
          pointY = 0.0F;
        }

        try {
          GestureRecord pointerRecord = this.recordFor(event.getPointerId(event.getActionIndex()));
          // Times are stored as offsets from recordTimeBase rather than as raw elapsedRealtime, so
          // all records share one time origin.
          pointerRecord.setStartTime(SystemClock.elapsedRealtime() - com.google.android.play.core.appupdate.d_2.recordTimeBase);
          if (pointerRecord.getPath().isEmpty()) {
            pointerRecord.getPath().moveTo((int) pointX, (int) pointY);
          }

          pointerRecord.getPoints().add(new Point((int) pointX, (int) pointY));
        } catch (Exception e) {
          this.reset();
        }
        break;
      }
      case 1: {
        float pointX = event.getX();
        float pointY = event.getY();

        int pointerId;
        try {
          pointerId = event.getPointerId(event.getActionIndex());
        } catch (Exception e) {
          this.reset();
          break;
        }

        GestureRecord pointerRecord = this.recordFor(pointerId);
        pointerRecord.setEndTime(SystemClock.elapsedRealtime() - com.google.android.play.core.appupdate.d_2.recordTimeBase);
        if (pointX < 0.0F) {
          pointX = 0.0F;
        }

        if (pointY < 0.0F) {
          pointY = 0.0F;
        }

        // An unmoved touch becomes a click made from the lifting pointer's first point and its
        // start and end times.
        if (!this.moved) {
          if (this.recordListener != null) {
            // Nothing is cleared here; records stay until reset().
            if (pointerRecord.getPoints() != null && pointerRecord.getPoints().size() != 0) {
              ClickRecord clickRecord = new ClickRecord();
              clickRecord.setStartTime(pointerRecord.getStartTime());
              clickRecord.setEndTime(pointerRecord.getEndTime());
              clickRecord.setPoint((Point) pointerRecord.getPoints().get(0));
              this.recordListener.onRecord(clickRecord);
            }
          }
        } else {
          if (this.pointerRecords.size() == 1) {
            Object firstRecord = this.pointerRecords.values().iterator().next();
            GestureRecord singleRecord = (GestureRecord) firstRecord;
            RecordListener listener = this.recordListener;
            if (listener != null) {
              listener.onRecord(singleRecord);
            }
          } else {
            Iterator recordIterator = this.pointerRecords.values().iterator();
            MultiGestureRecord multiGestureRecord = new MultiGestureRecord();
            // The combined record runs from the earliest start to the latest end. For example,
            // strokes starting at 120 and 150 and ending at 400 and 380 give a span of 120 to 400.
            long startTime = Long.MAX_VALUE;
            long endTime = 0L;
            ArrayList gestureRecords = new ArrayList();

            while (recordIterator.hasNext()) {
              Record gestureRecord = (GestureRecord) recordIterator.next();
              if (gestureRecord.getStartTime() < startTime) {
                startTime = gestureRecord.getStartTime();
              }

              if (gestureRecord.getEndTime() > endTime) {
                endTime = gestureRecord.getEndTime();
              }
              gestureRecords.add(gestureRecord);
            }
            multiGestureRecord.setStartTime(startTime);
            multiGestureRecord.setEndTime(endTime);
            multiGestureRecord.setGestureRecords(gestureRecords);
            RecordListener listener = this.recordListener;
            if (listener != null) {
              listener.onRecord(multiGestureRecord);
            }
          }
        }
        Log.d("MotionEvent", "ACTION_UP, x: " + pointX + ", y: " + pointY);
        break;
      }
      case 5:
        try {
          int pointerId = event.getPointerId(event.getActionIndex());
          int pointerIndex = event.findPointerIndex(pointerId);
          GestureRecord pointerRecord = this.recordFor(pointerId);
          pointerRecord.setStartTime(SystemClock.elapsedRealtime() - com.google.android.play.core.appupdate.d_2.recordTimeBase);
          float pointX = event.getX(pointerIndex);
          float pointY = event.getY(pointerIndex);
          if (pointX < 0.0F) {
            pointX = 0.0F;
          }

          if (pointY < 0.0F) {
            pointY = 0.0F;
          }

          if (pointerRecord.getPath().isEmpty()) {
            pointerRecord.getPath().moveTo((int) pointX, (int) pointY);
          }

          pointerRecord.getPoints().add(new Point((int) pointX, (int) pointY));
        } catch (Exception e) {
          this.reset();
          this.invalidate();
          break;
        }

        // Keeps the recording within the stroke count that GestureDescription allows. Once a new
        // pointer pushes the count past getMaxStrokeCount(), everything recorded so far is
        // dropped.
        if (this.pointerRecords.size() > GestureDescription.getMaxStrokeCount()) {
          this.reset();
        }
        this.invalidate();
        break;
      case 3:
        // A cancelled touch stream shows the record_system_gesture message and discards the
        // recording.
        ToastDialogManager.showToast(this.getContext(), this.getContext().getString(R.string.record_system_gesture));
        this.reset();
        this.invalidate();
        break;
      // A secondary pointer lifting only stamps its end time. Its record stays in the map and is
      // reported with the others when the last pointer goes up.
      case 6: {
        event.getX();
        event.getY();
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        GestureRecord pointerRecord = this.recordFor(pointerId);
        pointerRecord.setEndTime(SystemClock.elapsedRealtime() - com.google.android.play.core.appupdate.d_2.recordTimeBase);
        break;
      }
      case 2: {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float startRawX = this.downRawX;
        boolean movedFar = false;
        // Compares the event's raw screen position with the stored down position, using touchSlop
        // as the threshold on either axis.
        if (!(Math.abs(rawX - startRawX) > touchSlop) && !(Math.abs(rawY - this.downRawY) > touchSlop)) {
          movedFar = false;
        } else {
          movedFar = true;
        }

        this.moved = movedFar;
        int pointerCount = event.getPointerCount();

        for (int i = 0; i < pointerCount; ++i) {
          try {
            int pointerId = event.getPointerId(i);
            // Points are stored by pointer id, not by index, because indices can shift as other
            // pointers go down or up while a pointer's id stays fixed.
            int pointerIndex = event.findPointerIndex(pointerId);
            float pointX = event.getX(pointerIndex);
            float pointY = event.getY(pointerIndex);
            if (pointX < 0.0F) {
              pointX = 0.0F;
            }

            if (pointY < 0.0F) {
              pointY = 0.0F;
            }

            this.addPoint(pointX, pointY, pointerId);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        this.invalidate();
        break;
      }
    }

    return super.onTouchEvent(event);
  }

  public WindowManager getWindowManager() {
    return this.windowManager;
  }

  /**
   * Returns the WindowManager params stored by setLayoutParams below, not the params the view
   * system assigned.
   */
  @Override
  public WindowManager.LayoutParams getLayoutParams() {
    return this.layoutParams;
  }

  public void setWindowManager(WindowManager windowManager) {
    this.windowManager = windowManager;
  }

  /**
   * This overload only stores the params in the field. It does not call the View layout-params
   * setter or request a layout.
   */
  public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
    this.layoutParams = layoutParams;
  }

  public void setRecordListener(RecordListener recordListener) {
    this.recordListener = recordListener;
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }


}
