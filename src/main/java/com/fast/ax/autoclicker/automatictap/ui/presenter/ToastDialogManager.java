package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;

/**
 * Keeps at most one overlay toast at a time and closes each one 2000 ms after it is shown.
 */
public final class ToastDialogManager {
    /**
     * A single shared instance, because removeCallbacks only cancels the exact Runnable that was
     * posted.
     */
    public static final ToastDialogManager.ToastDismissTask dismissTask = new ToastDismissTask();
    public static Dialog toastDialog;

    public ToastDialogManager() {
    }

    /**
     * The reference is kept after dismissing, so a later call dismisses the same dialog again.
     */
    public static void dismissToast() {
        if (toastDialog != null) {
            EasyClickApplication.instance.handler.removeCallbacks(dismissTask);
            toastDialog.dismiss();
        }
    }

    public static void showToastRes(Context context, int resId) {
        androidx.datastore.preferences.protobuf.e_2.showToast(context, resId, context);
    }

    public static void showToast(Context context, String main) {
        // Cancels the old timer before replacing the dialog. Otherwise it would fire later and
        // close the new toast early.
        if (toastDialog != null) {
            EasyClickApplication.instance.handler.removeCallbacks(dismissTask);
            toastDialog.dismiss();
        }

        toastDialog = new Dialog(context, R.style.DialogToast);
        Window dialogWindow = toastDialog.getWindow();
        // Accessibility overlay window, so the toast shows above other apps
        dialogWindow.setType(2032);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Offsets the window 300 px along y from its gravity position.
        attributes.y = 300;
        dialogWindow.setAttributes(attributes);
        // Color 0 is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        toastDialog.setCanceledOnTouchOutside(true);
        toastDialog.setContentView(R.layout.item_dialog);
        TextView mainView = dialogWindow.findViewById(R.id.dialog_alert);
        mainView.setText(main);
        toastDialog.show();
        EasyClickApplication.instance.handler.postDelayed(dismissTask, 2000L);
    }


    static class ToastDismissTask implements Runnable {
        ToastDismissTask() {
        }

        public void run() {
            if (toastDialog != null) {
                toastDialog.dismiss();
            }

        }
    }
}
