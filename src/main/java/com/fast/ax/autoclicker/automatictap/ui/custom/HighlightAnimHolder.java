/*
 * Runs a highlight sweep across a ShineTextView. An ObjectAnimator drives the
 * "startHighlightOffset" property, whose setter writes the offset into the host's highlight draw
 * state and invalidates the view. startHighlight computes the start and end offsets from the view
 * size, the shine mode and the tilt angle, so the tilted band starts and ends fully outside the
 * view. Attach listeners restart the animator when the view is attached and cancel it when it is
 * detached. A lifecycle observer pauses the animator on stop, resumes it on start and cancels it
 * on destroy. Width and height are read when startHighlight runs, so calling it before layout
 * yields a range built from zero sizes.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class HighlightAnimHolder
{
	public final HighlightProvider host;
	public final ShineTarget view;
	public final LifecycleEventObserver lifecycleObserver;
	public final DecelerateInterpolator interpolator;
	/**
	 * Stays null until the first startHighlight call, and is reused after that. Every listener
	 * below returns early while it is null.
	 */
	public ObjectAnimator animator;
	public long duration;
	public int repeatCount;
	public int repeatMode;
	/**
	 * Tilt in degrees. The trig helpers use only its absolute value, so 30 and -30 give the same
	 * sweep.
	 */
	public float angle;
	public boolean reverse;
	public boolean ended;

	public HighlightAnimHolder(HighlightProvider highlightProvider, ShineTarget shineTarget)
	{
		this.repeatCount = 0;
		this.repeatMode = 1;
		this.interpolator = new DecelerateInterpolator();
		this.angle = 0.0F;
		// Ignores every event until an animator exists. Only a paused animator is resumed and only
		// a running one is paused.
		this.lifecycleObserver = new LifecycleEventObserver(){

			@Override
			public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
			{
				if (animator == null)
				{
					return;
				}
				if (event == Lifecycle.Event.ON_START && animator.isPaused())
				{
					animator.resume();
				}
				else if (event == Lifecycle.Event.ON_STOP && animator.isRunning())
				{
					animator.pause();
				}
				else if (event == Lifecycle.Event.ON_DESTROY)
				{
					animator.cancel();
				}
			}
		};
		this.host = highlightProvider;
		this.view = shineTarget;
		((ShineTextView) view).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){

			@Override
			public final void onViewAttachedToWindow(View view)
			{
				if (HighlightAnimHolder.this.animator != null && !animator.isStarted())
				{
					animator.start();
				}
			}

			@Override
			public final void onViewDetachedFromWindow(View view)
			{
				if (HighlightAnimHolder.this.animator != null)
				{
					animator.removeAllListeners();
					animator.cancel();
				}
			}
		});
		((ShineTextView) view).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){

			@Override
			public final void onViewAttachedToWindow(View view)
			{
				view.removeOnAttachStateChangeListener(this);
				if (view.getContext() instanceof LifecycleOwner)
				{
					final LifecycleOwner lifecycleOwner = (LifecycleOwner)view.getContext();
					final HighlightAnimHolder holder = HighlightAnimHolder.this;
					if (lifecycleOwner != null) {
						LifecycleOwner viewLifecycleOwner;
						// A Fragment context is switched to its view lifecycle owner. This throws
						// if the fragment's view does not exist.
						if (lifecycleOwner instanceof Fragment) {
							viewLifecycleOwner = ((Fragment) lifecycleOwner).getViewLifecycleOwnerLiveData().getValue();
							if (viewLifecycleOwner == null) {
								throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
							}
						} else {
							viewLifecycleOwner = lifecycleOwner;
						}
						Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
						LifecycleEventObserver observer = holder.lifecycleObserver;
						lifecycle.removeObserver(observer);
						viewLifecycleOwner.getLifecycle().addObserver(observer);
					}
				}
			}

			@Override
			public final void onViewDetachedFromWindow(View view)
			{
				view.removeOnAttachStateChangeListener(this);
			}
		});
	}

	public final double cosAngle()
	{
		return Math.cos(Math.toRadians(Math.abs(this.angle)));
	}

	public final float getHighlightSize()
	{
		return this.host.getHighlightDraw().highlightWidth;
	}

	public final double sinAngle()
	{
		return Math.sin(Math.toRadians(Math.abs(this.angle)));
	}

	/**
	 * Either creates the animator or cancels the running one. It then recomputes the range from
	 * the current size, applies duration, interpolator and repeat settings, and starts.
	 */
	public final void startHighlight()
	{
		if (this.animator == null)
		{
			int width = ((ShineTextView)view).getWidth();
			// The property name must match setStartHighlightOffset, because ObjectAnimator finds
			// the setter by that name. The values given here are replaced by setFloatValues below.
			this.animator = ObjectAnimator.ofFloat(this, "startHighlightOffset", new float[]{-this.getHighlightSize(), width + this.getHighlightSize()});
		}
		else
		{
			this.animator.cancel();
		}
		ObjectAnimator animator = this.animator;
		int width = ((ShineTextView)view).getWidth();
		int height = ((ShineTextView)view).getHeight();
		int boundsWidth = ((ShineTextView)view).getWidth();
		int boundsHeight = ((ShineTextView)view).getHeight();
		// Extra travel so the tilted highlight band fully leaves the view at both ends
		double extent;
		double halfSpan;
		// Modes 1 and 2 measure the band along the width and compare against half the height. All
		// other modes swap these roles.
		if (this.host.getHighlightDraw().shineMode != 2 && this.host.getHighlightDraw().shineMode != 1)
		{
			double tan = this.tanAngle();
			double span = boundsHeight;
			double rise = tan * span / 2.0;
			// When the tilted band's rise over half the span reaches the opposite half-size, the
			// band exits through the far side, and the extent is built from the sine instead of
			// the cosine.
			if (!(rise < boundsWidth / 2.0F))
			{
				double halfWidth = boundsWidth / 2.0;
				double overflow = (rise - halfWidth) / this.tanAngle();
				double overflowShift = this.cosAngle() * overflow;
				double sin = this.sinAngle();
				extent = halfWidth / sin + overflowShift;
				halfSpan = span / 2.0;
			}
			else
			{
				// Example with angle 0: tan is 0, so rise is 0. The shift is 0 and the extent is
				// halfSpan / 1. The offset is then 0, and the sweep runs plainly from -size to the
				// edge.
				double shift = this.sinAngle() * (boundsWidth / 2.0 - rise);
				halfSpan = span / 2.0;
				double cos = this.cosAngle();
				extent = halfSpan / cos + shift;
			}
		}
		else
		{
			double tan = this.tanAngle();
			double span = boundsWidth;
			double rise = tan * span / 2.0;
			if (!(rise < boundsHeight / 2.0F))
			{
				double halfHeight = boundsHeight / 2.0;
				double overflow = (rise - halfHeight) / this.tanAngle();
				double overflowShift = this.cosAngle() * overflow;
				double sin = this.sinAngle();
				extent = halfHeight / sin + overflowShift;
				halfSpan = span / 2.0;
			}
			else
			{
				double shift = this.sinAngle() * (boundsHeight / 2.0 - rise);
				double cos = this.cosAngle();
				halfSpan = span / 2.0;
				extent = halfSpan / cos + shift;
			}
		}
		// The extra travel beyond the plain edge-to-edge sweep, added at both ends of the range.
		float offset = (float) (extent - halfSpan);
		// Mode 2 runs right to left, mode 3 top to bottom and mode 4 bottom to top. Any other mode
		// runs left to right.
		animator.setFloatValues(this.host.getHighlightDraw().shineMode == 2 ? new float[]{width + offset, -(this.getHighlightSize() + offset)}
				: this.host.getHighlightDraw().shineMode == 3 ? new float[]{-(this.getHighlightSize() + offset), height + offset}
				: this.host.getHighlightDraw().shineMode == 4 ? new float[]{height + offset, -(this.getHighlightSize() + offset)}
				: new float[]{-(this.getHighlightSize() + offset), width + offset});
		// The duration field defaults to 0 if it is never set, so the sweep would jump straight to
		// its end.
		this.animator.setDuration(this.duration);
		this.animator.setInterpolator(this.interpolator);
		this.animator.setRepeatCount(this.repeatCount);
		this.animator.setRepeatMode(this.repeatMode);
		this.animator.start();
	}

	/** Property setter for the animator's "startHighlightOffset": moves the band and redraws. */
	public final void setStartHighlightOffset(float offset)
	{
		// The draw state lives on the host, so the band moves only after the invalidate below
		// triggers a redraw.
		this.host.getHighlightDraw().shineOffset = offset;
		((ShineTextView)view).invalidate();
	}

	public final double tanAngle()
	{
		return Math.tan(Math.toRadians(Math.abs(this.angle)));
	}
}
