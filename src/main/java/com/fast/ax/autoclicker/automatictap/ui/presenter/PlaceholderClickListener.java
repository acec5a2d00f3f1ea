package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
  public final ScriptNameStandardDialog dialog;

  public PlaceholderClickListener(ScriptNameStandardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // No action is wired to this button; every click fails.
    throw new NullPointerException();
  }
}
