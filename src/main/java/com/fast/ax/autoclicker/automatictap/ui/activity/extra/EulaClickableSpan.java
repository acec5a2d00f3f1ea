/*
 * Makes a span of text act as a link to the user agreement. A tap logs an analytics click and
 * opens WebActivity with a title and page address as extras. Drawing recolours the text with
 * R.color.vip_white and drops the underline.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.WebActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class EulaClickableSpan extends ClickableSpan {

    public final VIPSubActivity activity;

    public EulaClickableSpan(VIPSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AnalyticsHelper.trackClick("vip_c_eula");
        VIPSubActivity act = activity;
        Context appCtx = act.getApplicationContext();
        // The intent is built on the application context, while the launch itself goes through
        // VersionFlags.startActivity with the activity.
        Intent intent = new Intent(appCtx, WebActivity.class);
        intent.putExtra("extra_title", act.getString(R.string.title_user_rule));
        intent.putExtra("extra_url", "https://docs.example/EULA.html");
        VersionFlags.startActivity(act, intent, VersionFlags.keyOf(WebActivity.class), false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link colour and underline; both are overridden right
        // after, so this order must stay.
        super.updateDrawState(ds);
        VIPSubActivity act = activity;
        ds.setColor(act.getColor(R.color.vip_white));
        ds.setUnderlineText(false);
    }
}
