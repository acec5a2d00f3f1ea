/*
 * Loading dialog built on the accessibility service. It uses the dialog_loading layout, plays a
 * GIF from the app assets in its image view with Glide, and shows the message from the string
 * resource passed to the constructor.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;

public final class LoadingDialog2 extends BaseWindowDialog {
    public final int messageRes;

    public LoadingDialog2(MyAccessibilityService accessibilityService, int messageRes) {
        super(accessibilityService);
        this.messageRes = messageRes;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView txtSteps = findViewById(R.id.tv_loading_progress);
        final ImageView ivLoading = findViewById(R.id.iv_loading_progress);
        Glide.with(getContext()).load("file:///android_asset/loading.gif").into(ivLoading);
        // messageRes is a string resource id, so setText(int) looks up the text instead of showing
        // the number.
        txtSteps.setText(messageRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_loading;
    }
}
