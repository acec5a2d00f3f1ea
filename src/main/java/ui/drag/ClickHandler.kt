package ui.drag

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.f
import com.fast.ax.autoclicker.automatictap.R
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity
import com.fast.ax.autoclicker.automatictap.ui.activity.LoginRestoreCallback
import com.fast.ax.autoclicker.automatictap.ui.activity.ValidateRestoreTask
import com.fast.ax.autoclicker.automatictap.ui.presenter.BackupDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptStopCondDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraiseDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.ProgressDialogHelper
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptBackupDialog
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper
import app.backup.BackupRestorer
import app.clicker.CloseFloatDialog
import app.clicker.CommonPopupDialogBuilder
import app.clicker.HostedDialog
import app.clicker.NotTipDialog2
import app.clicker.PopupDialogDelegate
import app.clicker.SettingsRefreshRunnable
import app.flags.VersionFlags
import app.overlay.RenameScriptDialog
import app.settings.SettingsStore
import app.stats.StatUtils

class ClickHandler(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    /**
     * clickType decides what target is cast to, and a mismatched target throws ClassCastException.
     * Any value not listed is treated as a ScriptBackupDialog.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val h = target as LoadMoreHelper

                // A click in load-more state 3 or 1 moves it to state 2 and refreshes the load-more item
                if (h.loadMoreStatus == 3) {
                    if (h.loadMoreStatus != 2) {
                        h.loadMoreStatus = 2
                        val adapter = h.adapter
                        // The changed index is e.size, plus one when v() is true. For example, 10
                        // items with v() true notifies index 11.
                        adapter.a.d(adapter.e.size + (if (adapter.v()) 1 else 0))
                        h.loadMoreStatus = 2
                        // If k is null, nothing is posted, but the status stays 2.
                        h.adapter.k?.post(f(h, 3))
                    }
                } else if (h.loadMoreStatus == 1) {
                    if (h.loadMoreStatus != 2) {
                        h.loadMoreStatus = 2
                        val adapter = h.adapter
                        adapter.a.d(adapter.e.size + (if (adapter.v()) 1 else 0))
                        h.loadMoreStatus = 2
                        h.adapter.k?.post(f(h, 3))
                    }
                }
            }
            1 -> {
                val d = target as RenameScriptDialog

                d.dismiss()
            }
            2 -> {
                val builder = target as CommonPopupDialogBuilder

                builder.dismiss()
                // The host flag is cleared only after dismiss, so it stays in step with the
                // dialog.
                builder.host.dialogShowing = false
            }

            3 -> {
                val dg = target as HostedDialog
                dg.dismiss()
            }
            4 -> {
                val d = target as NotTipDialog2
                d.dismiss()
                d.host.controller.dialogShowing = false
            }
            5-> {
                val d = target as CloseFloatDialog
                val controller = d.controller
                // Usage time is recorded before the dialog closes and before the settings refresh
                // is dispatched.
                StatUtils.recordModeUsageTime(controller.modeProvider.getMode())

                d.dismiss()
                controller.dispatch(SettingsRefreshRunnable())

            }

            6-> {
                val delegate = target as PopupDialogDelegate
                delegate.dismiss()
            }

            7-> {
                val a = target as BackupActivity

                // The flag is re-read from the store on every click, not taken from the cached
                // value. Without it, restore is refused and a dialog is shown.
                VersionFlags.vipActive = SettingsStore.getBoolean("terminal.info.vv")
                if (!VersionFlags.vipActive) {
                    a.showNeedVipDialog()
                    return
                }

                val token = SettingsStore.getString("terminal.info.token")
                // A stored non-empty token is validated behind a progress dialog. A null or empty
                // token starts the login-based restore instead.
                if (!token.isNullOrEmpty()) {
                    val t = ValidateRestoreTask(a, token)
                    ProgressDialogHelper.show(a, t, R.string.text_restore_progress)
                } else {
                    BackupRestorer().restore(
                        a,
                        LoginRestoreCallback(
                            a
                        )
                    )
                }

            }
            8-> {
                target as BackupDialog
                val token = SettingsStore.getString("terminal.info.token")
                if (!token.isNullOrEmpty()) {
                    throw NullPointerException()
                }
                throw NullPointerException()

            }
            9-> {
                val dlg = target as EditScriptStopCondDialog
                // i() runs before the cancel callback, and the callback may be null.
                dlg.i()
                dlg.callback?.onCancel()
            }
            10-> {
                val dlg = target as PraiseDialog
                // The event name carries the rating, for example "praise_rate_4".
                AnalyticsHelper.trackClick("praise_rate_"+dlg.rating)
                when(dlg.rating){
                    // Only a 5-star rating opens the store. Any other rating opens feedback with
                    // the rating in the "star" extra. Both branches save the rating first.
                    5->{
                        SettingsStore.putInt(dlg.rating, "settings.praise-star")
                        val context = dlg.context
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=" + context.packageName)
                        // Checking resolveActivity avoids ActivityNotFoundException. If no store
                        // app handles the market URI, the web page is tried, and if neither
                        // resolves, nothing is launched.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            }
                        }

                    }else->{
                        SettingsStore.putInt(dlg.rating, "settings.praise-star")
                        val intent = Intent(dlg.context, FeedBackActivity::class.java)
                        intent.putExtra("star", dlg.rating)
                        dlg.context.startActivity(intent)
                    }
                }
                // i() runs after either branch.
                dlg.i()
            }
            else -> {
                val dlg = target as ScriptBackupDialog
                dlg.i()
            }
        }
    }
}
