package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.overlay.DialogActionListener;
import app.settings.SettingsStore;
import common.VersionFlags;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.custom.TickView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.lxj.xpopup.core.CenterPopupView;
import skeleton.SkeletonLoader;

/**
 * Result popup with a tick, an OK button and a native ad area that is hidden when the stored VIP
 * flag is set.
 */
public class ResultDialog extends CenterPopupView
{

    protected ResultDialog(Context context)
    {
        super(context);
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.dialog_permission_result;
    }

    @Override
    public final void onCreate()
    {
        TextView resultText = findViewById(R.id.tv_result_text);
        TextView resultOk = findViewById(R.id.tv_result_ok);
        resultOk.setOnClickListener(new DialogActionListener(this, 8));
        TickView tick_view = findViewById(R.id.tick_view);
        // Inverts whatever checked state the tick view currently holds.
        tick_view.setChecked(!tick_view.checked);

        // Also copies the stored flag into VersionFlags.vip, so this read updates the shared state
        // too.
        boolean hideAd = VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
        if (hideAd)
        {
            findViewById(R.id.dialog_native).setVisibility(View.GONE);
        } else
        {
            TemplateView template_view = findViewById(R.id.admob_native_template);
            // Placeholder shown over the ad template while it loads
            SkeletonLoader.NativeAdBuilder builder = new SkeletonLoader.NativeAdBuilder(template_view);
            builder.layoutRes = R.layout.layout_default_item_skeleton;
            builder.angle = 30;
            builder.color = ContextCompat.getColor(template_view.getContext(), R.color.white);
            builder.duration = 1000;
            builder.show();
            findViewById(R.id.ll_loading);
        }
    }

    /**
     * Calls dismiss() on the given dialog. A null argument throws NullPointerException.
     */
    public static void dismissDialog(ResultDialog dialog)
    {
        dialog.dismiss();
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
    }

}
