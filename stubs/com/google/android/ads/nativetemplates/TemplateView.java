// Stand-in for Google's native-ad TemplateView (com.google.android.ads.nativetemplates, not on Maven Central): an empty
// FrameLayout the layouts can hold where a native ad would show; no ad is ever loaded into it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
