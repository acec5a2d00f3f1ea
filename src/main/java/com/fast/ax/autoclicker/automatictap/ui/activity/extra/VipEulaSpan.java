/*
 * Clickable text span on the weekly subscription screen. On click it logs vip_c_eula and opens
 * WebActivity with the user rule title and the EULA page address, started through VersionFlags
 * with the last flag false. It is drawn in the vip_white color without an underline.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.WebActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import common.VersionFlags;

public final class VipEulaSpan extends ClickableSpan {

    public final VIPSubWeeklyActivity activity;

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.trackClick("vip_c_eula");
        VIPSubWeeklyActivity activity = this.activity;
        // The intent is built with the application context but started from the activity through
        // VersionFlags.
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, WebActivity.class);
        String title = activity.getString(R.string.title_user_rule);
        intent.putExtra("extra_title", title);
        String url = "https://terms.example/EULA.html";
        intent.putExtra("extra_url", url);
        Class target = VersionFlags.keyOf(WebActivity.class);
        VersionFlags.startActivity(activity, intent, target, false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        VIPSubWeeklyActivity activity = this.activity;
        int color = activity.getColor(R.color.vip_white);
        ds.setColor(color);
        // super.updateDrawState applies the default link color and underline first. Both are then
        // overridden here.
        ds.setUnderlineText(false);
    }

    public VipEulaSpan(VIPSubWeeklyActivity activity) {
        this.activity = activity;
    }
}
