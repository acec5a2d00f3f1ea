/*
 * Clickable text span on the weekly subscription screen. On click it logs vip_c_policy and opens
 * PolicyActivity with the policy menu title and the privacy page address, started through
 * VersionFlags with the last flag false. It is drawn in the vip_white color without an underline.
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

public final class VipPolicySpan extends ClickableSpan {

    public final VIPSubWeeklyActivity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("vip_c_policy");
        VIPSubWeeklyActivity activity = this.activity;
        // The intent is built from the activity itself, not its application context.
        Intent intent = new Intent(activity, PolicyActivity.class);
        String title = activity.getString(R.string.home_menu_policy);
        intent.putExtra("extra_title", title);
        String url = "https://privacy.example/PRIVACY.html";
        intent.putExtra("extra_url", url);
        Class target = VersionFlags.keyOf(PolicyActivity.class);
        VersionFlags.startActivity(activity, intent, target, false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first. Both are then replaced with
        // vip_white and no underline.
        super.updateDrawState(ds);
        VIPSubWeeklyActivity activity = this.activity;
        int color = activity.getColor(R.color.vip_white);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public VipPolicySpan(VIPSubWeeklyActivity activity) {
        this.activity = activity;
    }
}
