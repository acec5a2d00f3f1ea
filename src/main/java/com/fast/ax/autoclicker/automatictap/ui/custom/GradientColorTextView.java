/*
 * Draws the view's own text centred in its measured box, using a horizontal linear gradient whose
 * stops are both the current text color, so the text comes out in one solid color.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView
{
	public TextPaint paint;
	public int measuredWidth = 0;

	public final Rect textBounds = new Rect();

	public GradientColorTextView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		// The width is read on every draw, so the gradient always spans the current measured
		// width.
		measuredWidth = getMeasuredWidth();
		this.paint = getPaint();
		final String showText = getText().toString();
		this.paint.getTextBounds(showText, 0, showText.length(), textBounds);
		final LinearGradient mLinearGradient = new LinearGradient(0, 0, measuredWidth, 0, new int[]{
				getCurrentTextColor(),
				getCurrentTextColor()
		}, null, Shader.TileMode.REPEAT);
		this.paint.setShader(mLinearGradient);
		// Integer division sets the position. For a width of 200 and text 61 wide, this gives 100
		// - 30 = 70. The baseline sits at the centre plus half the text-bounds height.
		float xPos = getMeasuredWidth() / 2 - textBounds.width() / 2;
		int yPos = getMeasuredHeight() / 2 + textBounds.height() / 2;
		canvas.drawText(showText, xPos, yPos, this.paint);
	}
}
