/*
 * A RecyclerView whose measured height is capped by a layout attribute read at construction. With
 * no positive value, it measures normally.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

public class MaxHeightRecyclerView extends RecyclerView
{
	public int maxHeight;

	public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attributeSet)
	{
		super(context, attributeSet);
		TypedArray ta = context.obtainStyledAttributes(attributeSet, CommonUtils.maxHeightAttrs);
		// Reads index 0 of the attribute array, falling back to the current value of 0 when the
		// attribute is absent. A match_parent or wrap_content value comes back negative, so no cap
		// applies.
		maxHeight = ta.getLayoutDimension(0, maxHeight);
		ta.recycle();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (maxHeight > 0)
		{
			// The parent's height spec is replaced, not combined. With a maxHeight of 600 under an
			// EXACTLY 300 spec, the list may measure up to 600.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attributeSet, int i)
	{
		super(context, attributeSet, i);
		TypedArray ta = context.obtainStyledAttributes(attributeSet, CommonUtils.maxHeightAttrs);
		maxHeight = ta.getLayoutDimension(0, maxHeight);
		ta.recycle();
	}
}
