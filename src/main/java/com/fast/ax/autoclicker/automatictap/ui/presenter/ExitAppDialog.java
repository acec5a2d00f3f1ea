/*
 * Bottom popup for leaving the app. Its onCreate overlays a skeleton placeholder on the native ad
 * template view and shows it.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fast.ax.autoclicker.automatictap.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.lxj.xpopup.core.BottomPopupView;
import skeleton.SkeletonLoader;

public class ExitAppDialog extends BottomPopupView {

    public ExitAppDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate() {
        final TemplateView templateView = (TemplateView) findViewById(R.id.admob_native_template);
        // The builder wraps the template view. The fields set below choose the skeleton layout,
        // its angle, a white colour resolved from the template's context, and the duration; show()
        // then applies them.
        final SkeletonLoader.NativeAdBuilder builder = new SkeletonLoader.NativeAdBuilder(templateView);
        builder.layoutRes = R.layout.layout_default_item_skeleton;
        builder.angle = 30;
        builder.color = ContextCompat.getColor(templateView.getContext(), R.color.white);
        builder.duration = 1000;
        builder.show();
        final View loading = findViewById(R.id.ll_loading);
    }
}
