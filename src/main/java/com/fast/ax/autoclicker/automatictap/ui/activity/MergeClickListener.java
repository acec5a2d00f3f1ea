/*
 * Close-button listener for the merge popup. It only dismisses the popup, setting no result and
 * leaving the current script unchanged, unlike kind 0 of ActionClickListener2.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

public final class MergeClickListener implements View.OnClickListener {

    public final ScriptMergeActivity$5 popup;

    public MergeClickListener(ScriptMergeActivity$5 popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
