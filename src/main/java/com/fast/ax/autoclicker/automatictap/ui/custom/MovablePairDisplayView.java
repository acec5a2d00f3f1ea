/*
 * A single full-screen overlay view, added to the window manager as an accessibility overlay,
 * draws connections for the MovablePairTextView items in previewViews. For each visible item, it
 * draws a line from the item's start point to its end point. If the item's preview is a
 * GestureRecord, it also draws arrowheads along the gesture path. attachToWindow adds the view
 * only the first time and counts each call. A global layout listener records the view's screen
 * offset and sizes.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class MovablePairDisplayView extends View
{
	/**
	 * Created lazily by getInstance with the first context passed in. Later calls return this same
	 * view whatever context they pass.
	 */
	public static MovablePairDisplayView instance;
	/**
	 * Copy-on-write, so onDraw can iterate over the items while other code adds or removes them,
	 * without a ConcurrentModificationException.
	 */
	public final CopyOnWriteArrayList previewViews;
	/**
	 * Set on layout to 1 minus the on-screen position. For a view placed at y = 63, originY
	 * becomes -62.
	 */
	public int originY;
	public int originX;

	// Paint objects for drawing
	public Paint clearPaint;
	public Paint dotPaint;
	public Paint strokePaint;
	public Paint fillPaint;

	// Used to draw direction arrows along gesture paths
	public final PathMeasure pathMeasure;
	public final float[] positionBuffer; // Reused to avoid allocation

	/**
	 * Only a count of 0 adds the view to the window. Every call increments it, including calls
	 * where adding fails.
	 */
	public volatile int attachCount;
	public int displayRight;
	public int displayBottom;
	/**
	 * Used as the stroke width of the dotPaint connecting line. drawLine uses the stroke width
	 * even though the paint style is FILL.
	 */
	public int dotSize; // Stroke width of the connecting line
	public int windowWidth;
	public int windowHeight;

	public static MovablePairDisplayView getInstance(Context context)
	{
		if (instance != null)
		{
			return instance;
		}
		else
		{
			return instance = new MovablePairDisplayView(context);
		}
	}

	public MovablePairDisplayView(Context context)
	{
		super(context);
		this.previewViews = new CopyOnWriteArrayList();
		this.positionBuffer = new float[2];
		this.pathMeasure = new PathMeasure();
		this.initPaints();
	}

	public MovablePairDisplayView(Context context, @Nullable AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.previewViews = new CopyOnWriteArrayList();
		this.positionBuffer = new float[2];
		this.pathMeasure = new PathMeasure();
		this.initPaints();
	}

	public MovablePairDisplayView(Context context, @Nullable AttributeSet attributeSet, int i)
	{
		super(context, attributeSet, i);
		this.previewViews = new CopyOnWriteArrayList();
		this.positionBuffer = new float[2];
		this.pathMeasure = new PathMeasure();
		this.initPaints();
	}

	public final void initPaints()
	{
		this.dotSize = 20;
		this.fillPaint = new Paint(1);
		this.fillPaint.setColor(0);
		this.fillPaint.setStyle(android.graphics.Paint.Style.FILL);
		this.clearPaint = new Paint(1);
		this.clearPaint.setStyle(android.graphics.Paint.Style.FILL);
		this.clearPaint.setColor(0);
		this.dotPaint = new Paint(1);
		this.dotPaint.setColor(Color.parseColor("#4D6788FF"));
		this.dotPaint.setStrokeWidth(this.dotSize);
		this.dotPaint.setStyle(android.graphics.Paint.Style.FILL);
		this.strokePaint = new Paint();
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(4.0F);
		this.strokePaint.setColor(Color.parseColor("#6788FF"));
	}

	public final void attachToWindow()
	{
		// Any earlier registration is removed first, and the exception thrown when the view is not
		// attached is swallowed.
		if (this.attachCount == 0)
		{
			ViewManager manager = EasyClickApplication.instance.getWindowManager();
			WindowManager.LayoutParams p = new WindowManager.LayoutParams();
			p.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
			p.format = 1;
			p.gravity = Gravity.LEFT | Gravity.TOP;
			p.flags = 56;
			p.width = -1;
			p.height = -1;
			try
			{
				manager.removeView(this);
			}
			catch (Exception exception)
			{

			}
			try
			{
				// This listener is never removed, so the offsets and sizes are refreshed after
				// every layout pass.
				this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

					@Override
					public void onGlobalLayout()
					{
						int[] position = new int[2];
						MovablePairDisplayView.this.getLocationOnScreen(position);
						MovablePairDisplayView.this.originX = 1 - position[0];
						MovablePairDisplayView.this.originY = 1 - position[1];
						MovablePairDisplayView.this.displayRight = MovablePairDisplayView.this.getDisplayWidth() - position[0];
						MovablePairDisplayView.this.displayBottom = MovablePairDisplayView.this.getDisplayHeight() - position[1];
						MovablePairDisplayView.this.windowWidth = MovablePairDisplayView.this.getMeasuredWidth();
						MovablePairDisplayView.this.windowHeight = MovablePairDisplayView.this.getMeasuredHeight();
					}
				});
				// An exception from addView is swallowed, leaving the view off screen while
				// attachCount still increases.
				manager.addView(this, p);
			}
			catch (Exception exception)
			{
			}
		}

		attachCount++;
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		for (MovablePairTextView textBox : (CopyOnWriteArrayList<MovablePairTextView>)
				this.previewViews)
		{
			// Hidden items draw nothing, neither their line nor their arrows.
			if (textBox.getVisibility() == View.VISIBLE)
			{
				canvas.drawLine(textBox.startX, textBox.startY, textBox.endX, textBox.endY, this.dotPaint);
				Record preview = textBox.getPreview();
				if (preview instanceof GestureRecord)
				{
					Path path = ((GestureRecord) preview).getPath();
					this.pathMeasure.setPath(path, false);
					float totalLength = this.pathMeasure.getLength();
					float lastX;
					float lastY;
					// Seeds the previous point 10 px along the path, so the first arrow's angle
					// follows the path. Paths of 10 px or less fall back to (0, 0).
					if (totalLength > 10f)
					{
						this.pathMeasure.getPosTan(10f, this.positionBuffer, null);
						lastX = this.positionBuffer[0];
						lastY = this.positionBuffer[1];
					}
					else
					{
						lastY = 0f;
						lastX = 0f;
					}

					// Paths shorter than 20 px get no arrows.
					if (!(totalLength < 20f))
					{
						// One arrow per 100 px, each shifted by the item's move distance, with at
						// least 20 px from the start. For a length of 250 and a move distance of
						// 5, the arrows fall at 20, 105 and 205. Distances past the end are pinned
						// to the path's end.
						for (float dis = 0f; dis < totalLength; dis += 100f)
						{
							float fictionalStep = textBox.getMoveDistance();
							if (dis + fictionalStep < 20f)
							{
								fictionalStep = 20f - dis;
							}
							this.pathMeasure.getPosTan(dis + fictionalStep, this.positionBuffer, null);
							// The angle runs from the previous arrow's point to this one, so each
							// arrow points along the path's direction of travel.
							float angle = (float) Math.toDegrees(Math.atan2(
									this.positionBuffer[1] - lastY,
									this.positionBuffer[0] - lastX));
							lastX = this.positionBuffer[0];
							lastY = this.positionBuffer[1];
							canvas.save();
							canvas.translate(lastX, lastY);
							canvas.rotate(angle);
							// Two 10 px strokes going back from the point form a chevron pointing
							// along the rotated x-axis.
							canvas.drawLine(0f, 0f, -10f, -10f, this.strokePaint);
							canvas.drawLine(0f, 0f, -10f, 10f, this.strokePaint);
							canvas.restore();
						}
					}
					// Detaches the gesture path from the shared PathMeasure before the next item
					// is measured.
					this.pathMeasure.setPath(null, false);
				}
			}
		}
	}

	/**
	 * Measured size from the last layout pass. It is 0 before the first layout.
	 */
	public final int getWindowWidth()
	{
		return this.windowWidth;
	}

	public final int getWindowHeight()
	{
		return this.windowHeight;
	}


	/**
	 * Width in pixels from DisplayUtil's metrics for this view's context. It is used with the
	 * screen offset to compute displayRight.
	 */
	public final int getDisplayWidth()
	{
		return DisplayUtil.getDisplayMetrics(this.getContext()).widthPixels;
	}

	public final int getDisplayHeight()
	{
		return DisplayUtil.getDisplayMetrics(this.getContext()).heightPixels;
	}
}
