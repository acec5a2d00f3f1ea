// Stand-in for XPopup's AttachListPopupView (com.lxj.xpopup is not on Maven Central), with the member names the
// app uses: data, iconIds, contentGravity, selectListener. A plain list placed below the anchor (atView), or above it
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
    public String[] data;
    /** Icon of each item, parallel to data; may be null. */
    public int[] iconIds;
    /** Gravity of the item texts. */
    public int contentGravity = Gravity.CENTER;
    public OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int k = 0; k < data.length; k++) {
            final int position = k;
            TextView item = new TextView(getContext());
            item.setText(data[k]);
            item.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            if (iconIds != null && k < iconIds.length) {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[k], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            item.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position);
                dismiss();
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
        View anchor = popupInfo == null ? null : popupInfo.atView;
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
