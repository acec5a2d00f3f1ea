/*
 * Back-button handler for the language screen: logs an analytics click named after the activity's
 * simple class name, then passes the activity to VersionFlags.handleBack with a
 * LanguageBackDialogListener, so leaving applies the chosen language.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

public final class LanguageBackClickListener implements View.OnClickListener {
    public final LanguageActivity owner;

    public LanguageBackClickListener(LanguageActivity languageActivity) {
        this.owner = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        LanguageActivity languageActivity = this.owner;
        AnalyticsHelper.trackClick("back_" + languageActivity.getClass().getSimpleName());
        VersionFlags.handleBack(languageActivity, new LanguageBackDialogListener(this));
    }
}
