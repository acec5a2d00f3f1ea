package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NeedVIPDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.BasePopupView;

import app.overlay.ActionListener;
import app.backup.BackupRestorer;
import ui.drag.ClickHandler;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;

/**
 * An activity for handling data backup and recovery operations such as script synchronization.
 */
public class BackupActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_backup;
  }

  @Override
  public final void initView() {
    setToolbarTitle(R.string.home_button_sync);
    setNavigationBack(R.mipmap.v2_toolbar_back);

    DebouncedClick.setDebouncedClickListener(
        findViewById(R.id.btn_backup_scripts),
        new ActionListener(this, 2)
    );
    DebouncedClick.setDebouncedClickListener(
        findViewById(R.id.btn_restore_scripts),
        new ClickHandler(this, 7)
    );

    // The token is requested only when the "terminal.info.vv" flag is on and no token is stored.
    // An empty string counts as missing, so a stored token skips the request on later visits.
    if (SettingsStore.getBoolean("terminal.info.vv")) {
      String terminalToken = SettingsStore.getString("terminal.info.token");
      if (terminalToken == null || terminalToken.isEmpty()) {
        BackupRestorer backupRestorer = new BackupRestorer();
        backupRestorer.signIn(this, new LoginCallback(this));
      }
    }
  }

  /**
   * The confirm and cancel views are looked up on the dialog itself inside onCreate(), so both ids must
   * exist in the dialog's own layout.
   */
  public final void showNeedVipDialog() {
    BasePopupView popup = new NeedVipPopup(this);
    // A new PopupInfo is set on every call, so repeated calls do not share configuration.
    popup.popupInfo = new PopupInfo();
    popup.show();
  }

  /**
   * The need-VIP dialog of this screen: confirm goes to the subscription page, cancel closes it.
   */
  public static final class NeedVipPopup extends NeedVIPDialog {
    public static final int DEFAULT_VALUE = 0;
    public final BackupActivity activity;

    public NeedVipPopup(BackupActivity activity) {
      super(activity);
      this.activity = activity;
    }

    @Override
    public final void onCreate() {
      this.findViewById(R.id.dialog_standard_confirm).setOnClickListener(new ActionClickListener(this, 0));
      this.findViewById(R.id.dialog_standard_cancel).setOnClickListener(new DialogCloseListener(this));
    }
  }
}
