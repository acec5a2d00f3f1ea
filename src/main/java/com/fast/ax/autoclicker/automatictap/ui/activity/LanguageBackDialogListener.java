/*
 * Callback for the language screen's back flow: confirm and cancel both apply the selected
 * language and then finish the activity, while dismiss leaves the screen open.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import ads.BackDialogCallback;

public final class LanguageBackDialogListener implements BackDialogCallback {
    public final LanguageBackClickListener clickListener;

    public LanguageBackDialogListener(LanguageBackClickListener languageBackClickListener) {
        this.clickListener = languageBackClickListener;
    }

    @Override
    public final void onConfirm() {
        LanguageBackClickListener languageBackClickListener = this.clickListener;
        // applyLanguage runs before finish because it reads the activity's selectedItem and starts
        // MainActivity from this activity's context.
        languageBackClickListener.owner.applyLanguage();
        languageBackClickListener.owner.finish();
    }

    @Override
    public final void onCancel() {
        LanguageBackClickListener languageBackClickListener = this.clickListener;
        languageBackClickListener.owner.applyLanguage();
        languageBackClickListener.owner.finish();
    }

    @Override
    public final void onDismiss() {
    }
}
