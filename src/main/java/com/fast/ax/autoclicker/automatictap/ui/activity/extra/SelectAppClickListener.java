package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.SelectAppActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Opens app selection from the home dialog. The event suffix is fixed, so it always logs
 * "from_app_start_0", and the intent carries mode 0.
 */
public final class SelectAppClickListener implements View.OnClickListener {

    public final HomeFragment$7 dialog;

    @Override
    public final void onClick(View view) {
        BasePopupView dialog = this.dialog;
        AnalyticsHelper.trackClick("from_app_start_" + 0);
        Intent intent = new Intent(dialog.getActivity(), SelectAppActivity.class).putExtra("mode", 0);
        throw null;
    }

    public SelectAppClickListener(HomeFragment$7 dialog) {
        this.dialog = dialog;
    }
}
