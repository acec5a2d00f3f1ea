/*
 * A BaseWindowDialog whose layout depends on the constructor used. The service constructor sets
 * layoutType 0, which gives dialog_only_progress. The context-and-listener constructor sets 1,
 * which gives dialog_not_tip_again.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;

/**
 * Simple layout dialog
 */
public class SimpleLayoutDialog extends BaseWindowDialog {

  public SimpleLayoutDialog(MyAccessibilityService service) {
    super(service);
    layoutType = 0;
  }

  public SimpleLayoutDialog(Context context, PopupDismissListener dismissListener) {
    super(context, dismissListener);
    layoutType = 1;
  }

  @Override
  public final int getLayoutId() {
    switch (layoutType) {
      case 0:
        return R.layout.dialog_only_progress;
      default:
        return R.layout.dialog_not_tip_again;
    }
  }

  /**
   * Final and set once in each constructor, so a given instance always returns the same layout.
   */
  public final int layoutType;
}
