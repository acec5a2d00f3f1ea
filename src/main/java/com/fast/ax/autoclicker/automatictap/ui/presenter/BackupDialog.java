/*
 * Centre popup on the backup layout. Its setup hook s() wires three debounced click handlers: one
 * on the go-to-backup image, one on the confirm button and one on the close image. Each handler
 * receives this dialog and an integer argument.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import app.overlay.ActionListener;
import ui.drag.ClickHandler;
import com.lxj.xpopup.core.CenterPopupView;

public class BackupDialog extends CenterPopupView {


    protected BackupDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_backup;
    }

    @Override
    public final void s() {
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_go_to_backup),
                new ActionListener(this, 3));

        View btn1 = findViewById(R.id.dialog_backup_script_confirm);
        DebouncedClick.setDebouncedClickListener(btn1, new ClickHandler(this, 8));

        View btn2 = findViewById(R.id.iv_backup_script_dialog_close);
        DebouncedClick.setDebouncedClickListener(btn2, new DialogClickListener(this, 2));
    }
}
