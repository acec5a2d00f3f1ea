/*
 * Makes a stretch of text on VIPSubActivity act as a privacy-policy link: a tap logs vip_c_policy
 * and opens PolicyActivity with a title and page address through VersionFlags.startActivity, and
 * the span is drawn in the VIP white color with no underline.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.PolicyActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

public final class PolicyLinkSpan extends ClickableSpan {
    public final VIPSubActivity activity;

    public PolicyLinkSpan(VIPSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        AnalyticsHelper.trackClick("vip_c_policy");
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("extra_title", activity.getString(R.string.home_menu_policy));
        intent.putExtra("extra_url", "https://policy-host.example/PRIVACY.html");
        VersionFlags.startActivity(activity, intent,
                VersionFlags.keyOf(PolicyActivity.class),
                false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base call applies the default link style first, and the color and underline settings
        // after it override that style.
        super.updateDrawState(ds);
        ds.setColor(activity.getColor(R.color.vip_white));
        ds.setUnderlineText(false);
    }
}
