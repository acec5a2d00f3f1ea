/*
 * Operations a preview host supplies: showing, enabling or disabling, clearing and dismissing the
 * preview, and returning its Record.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import com.fast.ax.autoclicker.automatictap.bean.Record;

public interface PreviewCallback {
    void showPreview();

    void setPreviewEnabled(boolean enabled);

    void clearPreview();

    void dismiss();

    Record getPreview();
}
