/*
 * BackDialogListener is the callback BackClickListener passes to VersionFlags.handleBack: confirm
 * and cancel both close the owning activity the same way, while dismiss leaves it open.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import ads.BackDialogCallback;

public final class BackDialogListener implements BackDialogCallback {
    public final BackClickListener clickListener;

    public BackDialogListener(BackClickListener backClickListener) {
        this.clickListener = backClickListener;
    }

    @Override
    public final void onConfirm() {
        BackClickListener backClickListener = this.clickListener;
        // finish() comes first because LifeBaseActivity's onBackPressed body is empty, so for
        // activities that keep that version, finish() is what closes the screen.
        backClickListener.owner.finish();
        backClickListener.owner.onBackPressed();
    }

    @Override
    public final void onCancel() {
        BackClickListener backClickListener = this.clickListener;
        backClickListener.owner.finish();
        backClickListener.owner.onBackPressed();
    }

    @Override
    public final void onDismiss() {
    }
}
