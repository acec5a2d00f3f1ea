// Stand-in for XPopup's AttachListPopupView (com.lxj.xpopup is not on Maven Central), with the shrunk member names the
// app uses: T data, U icon ids, S gravity, V select listener. A plain list placed below the anchor (a.f), or above it
// when there is no room below; centred when there is no anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    public String[] T;
    /** Icon of each item, parallel to T; may be null. */
    public int[] U;
    /** Gravity of the item texts. */
    public int S = Gravity.CENTER;
    public OnSelectListener V;

    public AttachListPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int k = 0; k < T.length; k++) {
            final int position = k;
            TextView item = new TextView(getContext());
            item.setText(T[k]);
            item.setGravity(S | Gravity.CENTER_VERTICAL);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            if (U != null && k < U.length) {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(U[k], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            item.setOnClickListener(v -> {
                if (V != null) V.onSelect(position);
                i();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return list;
    }

    @Override
    protected FrameLayout.LayoutParams contentParams(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        return params;
    }

    /** Moves the list next to the anchor once both have their size. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = a == null ? null : a.f;
        View list = getChildAt(0);
        if (anchor == null || list == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int x = at[0] - self[0];
        int y = at[1] - self[1];
        int w = list.getWidth();
        int h = list.getHeight();
        int listLeft = x + w <= getWidth() ? x : x + anchor.getWidth() - w;
        int listTop = y + anchor.getHeight() + h <= getHeight() ? y + anchor.getHeight() : y - h;
        listLeft = Math.max(0, listLeft);
        listTop = Math.max(0, listTop);
        list.layout(listLeft, listTop, listLeft + w, listTop + h);
    }
}
