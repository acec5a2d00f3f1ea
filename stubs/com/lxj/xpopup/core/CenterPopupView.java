// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup is not on Maven Central): the content is centred and at most
// 80% of the screen wide, as XPopup's default.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentParams(FrameLayout.LayoutParams params) {
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT || params.width > maxWidth) params.width = maxWidth;
        params.gravity = Gravity.CENTER;
        return params;
    }
}
