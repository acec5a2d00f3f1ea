/*
 * Builds dialogs that open as accessibility overlay windows with no title, a transparent
 * background, wrap-content height and the OutDialogAnim animation, then show the layout id that
 * the subclass returns from getLayoutId. The canceledOnTouchOutside field records every
 * setCanceledOnTouchOutside call, so onCreate reapplies the latest value when the window is first
 * built. dismiss is final, so every subclass notifies the optional PopupDismissListener after the
 * dialog closes.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fast.ax.autoclicker.automatictap.R;

public abstract class BaseWindowDialog extends Dialog {
  public final Context context;
  /**
   * Defaults to true; the overridden setter keeps this field and the platform flag in step.
   */
  public boolean canceledOnTouchOutside = true;

  public PopupDismissListener dismissListener;

  public BaseWindowDialog(Context context) {
    super(context);
    this.context = context;
  }

  public BaseWindowDialog(Context context, PopupDismissListener dismissListener) {
    super(context);
    this.context = context;
    this.dismissListener = dismissListener;
  }

  public BaseWindowDialog(Context context, int flag) {
    super(context);
    this.context = context;
    // Dialogs made with this constructor never close on an outside touch.
    this.canceledOnTouchOutside = false;
  }

  @Override
  public void setCanceledOnTouchOutside(boolean cancel) {
    this.canceledOnTouchOutside = cancel;
    super.setCanceledOnTouchOutside(cancel);
  }

  @Override
  public final void dismiss() {
    super.dismiss();
    if(dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is added, so this has to come before
    // setContentView at the end of onCreate.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    final Window window = this.getWindow();
    final WindowManager.LayoutParams layoutParams = null == window
        ? null
        : window.getAttributes();
    if (window != null) {
      // This overlay type lets the dialog draw over other apps when its context is an
      // accessibility service, which is what the show runnables in this package pass.
      window.setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
      window.setWindowAnimations(R.style.OutDialogAnim);
    }
    this.setCancelable(true);
    // Applied at first creation; setCanceledOnTouchOutside calls made before show() are kept in
    // the field, so they are not undone here.
    this.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    this.setContentView(getLayoutId());
  }

  public abstract int getLayoutId();
}
