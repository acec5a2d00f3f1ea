package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;

public final class PlaceholderAltClickListener implements View.OnClickListener {
  public final ScriptNameStandardDialog dialog;

  public PlaceholderAltClickListener(ScriptNameStandardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // No action is wired to this button; every click fails.
    throw new NullPointerException();
  }
}
