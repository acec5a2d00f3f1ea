/*
 * Handles a tap on the toolbar's back button. It logs an analytics click named "back_" plus the
 * owning activity's simple class name, then hands the owner to VersionFlags.handleBack with a
 * BackDialogListener that decides what happens next.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity owner;

    public BackClickListener(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.owner;
        AnalyticsHelper.trackClick("back_" + baseActivity.getClass().getSimpleName());
        VersionFlags.handleBack(baseActivity, new BackDialogListener(this));
    }
}
