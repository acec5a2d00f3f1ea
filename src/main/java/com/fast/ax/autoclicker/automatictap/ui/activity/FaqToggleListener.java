/*
 * Toggles an FAQ answer between shown and gone on each click, and swaps the arrow icon to match.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

public final class FaqToggleListener implements View.OnClickListener {
    public final TextView answerView;
    public final ImageView arrowView;

    public FaqToggleListener(TextView textView, ImageView imageView) {
        this.answerView = textView;
        this.arrowView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only VISIBLE counts as open; a view that is INVISIBLE or GONE is shown on the next
        // click, with the up arrow.
        if (answerView.getVisibility() == View.VISIBLE) {
            answerView.setVisibility(View.GONE);
            arrowView.setImageResource(R.mipmap.v2_faq_icon_down);
            return;
        }
        answerView.setVisibility(View.VISIBLE);
        arrowView.setImageResource(R.mipmap.v2_faq_icon_up);
    }
}
