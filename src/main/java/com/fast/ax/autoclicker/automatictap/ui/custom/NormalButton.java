/*
 * Plain AppCompatButton subclass with no added behavior; both constructors pass their arguments
 * straight to the superclass.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * NormalButton 普通按钮
 */
public class NormalButton extends AppCompatButton {

	public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NormalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
