package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Popup that shows a looping asset image above a message. textResId must be a string resource id,
 * since it goes to setText(int).
 */
public class LoadingDialog extends CenterPopupView {
    public final int textResId;

    public LoadingDialog(Context context, int i) {
        super(context);
        this.textResId = i;
    }

    @Override
    public final void onCreate() {
        TextView textView = (TextView) findViewById(R.id.tv_loading_progress);
        ImageView imageView = (ImageView) findViewById(R.id.iv_loading_progress);
        // The gif is loaded from the APK assets folder by the request manager of the fragment or
        // activity hosting this view.
        Glide.with(this).load("file:///android_asset/loading.gif").into(imageView);
        textView.setText(this.textResId);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_loading;
    }
}
