/*
 * Routes clicks from several dialogs and one activity through a single listener, with clickType
 * choosing the branch and target cast to the class that branch needs. A clickType and target that
 * don't match throw ClassCastException at the cast. Most branches only dismiss; the others also
 * clear a busy flag, record mode usage and close the panel, gate a restore on a VIP flag and a
 * stored token, start a backup, fire a cancel callback or send a rating to the store or to
 * feedback.
 */
package ui.drag

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fast.ax.autoclicker.automatictap.R
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity
import com.fast.ax.autoclicker.automatictap.ui.activity.LoginRestoreCallback
import com.fast.ax.autoclicker.automatictap.ui.activity.ValidateRestoreTask
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptStopCondDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraiseDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptBackupDialog
import com.fast.ax.autoclicker.automatictap.ui.presenter.TimePickerDialog
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper
import app.backup.BackupRestorer
import app.clicker.CloseFloatDialog
import app.clicker.CommonPopupDialogBuilder
import app.clicker.NotTipDialog2
import app.clicker.SettingsRefreshRunnable
import common.VersionFlags
import app.overlay.RenameScriptDialog
import app.settings.SettingsStore
import app.stats.StatUtils

class ClickHandler(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any value outside 1 to 10, zero and negatives included, falls to the else branch, which
        // treats target as a ScriptBackupDialog.
        when (clickType) {
            1 -> {
                val d = target as RenameScriptDialog

                d.dismiss()
            }
            2 -> {
                val builder = target as CommonPopupDialogBuilder

                builder.dismiss()
            }

            3 -> {
                val dg = target as BaseWindowDialog
                dg.dismiss()
            }
            4 -> {
                val d = target as NotTipDialog2
                d.dismiss()
                // Clears the busy flag on the owner's panel once the dialog is gone.
                d.owner.panel.busy = false
            }
            5-> {
                val d = target as CloseFloatDialog
                val controller = d.owner
                // Usage time is recorded before the dialog closes and before the panel is closed
                // with a settings refresh after it.
                StatUtils.recordModeUsageTime(controller.currentScript.mode)

                d.dismiss()
                controller.stopAndRun(SettingsRefreshRunnable())

            }

            6-> {
                val delegate = target as TimePickerDialog
                delegate.dismiss()
            }

            7-> {
                val a = target as BackupActivity

                // The VIP flag is reloaded from settings on each click before it is checked, so
                // VersionFlags.vip follows the stored value; without it the user only gets the
                // need-VIP dialog and the method returns.
                VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv")
                if (!VersionFlags.vip) {
                    a.showNeedVipDialog()
                    return
                }

                // With a stored token the restore runs as a loading task; a null or empty token
                // leads to sign-in with a callback bound to the activity instead.
                val token = SettingsStore.getString("terminal.info.token")
                if (!token.isNullOrEmpty()) {
                    val t = ValidateRestoreTask(a, token)
                    PopupTaskStarter.startLoadingTask(a, t, R.string.text_restore_progress)
                } else {
                    BackupRestorer().signIn(
                        a,
                        LoginRestoreCallback(
                            a
                        )
                    )
                }

            }
            8-> {
                // Backup confirm: ScriptBackupDialog is the current copy of BackupDialog.
                ScriptBackupDialog.startBackup(target as ScriptBackupDialog)
            }
            9-> {
                val dlg = target as EditScriptStopCondDialog
                // dismiss() runs before the cancel callback, and the callback may be null.
                dlg.dismiss()
                dlg.callback?.onCancel()
            }
            10-> {
                val dlg = target as PraiseDialog
                // The rating is tracked, then stored under settings.praise-star in both branches;
                // a rating of 3, for example, is logged as praise_rate_3 and opens
                // FeedBackActivity with star set to 3.
                AnalyticsHelper.trackClick("praise_rate_"+dlg.rating)
                when(dlg.rating){
                    // Only a five-star rating goes to the store: the market scheme is tried first,
                    // then the web store page, and nothing starts if neither resolves to an
                    // activity.
                    5->{
                        SettingsStore.putInt(dlg.rating, "settings.praise-star")
                        val context = dlg.context
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("market://details?id=" + context.packageName)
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
                // dismiss() runs after either branch.
                dlg.dismiss()
            }
            else -> {
                val dlg = target as ScriptBackupDialog
                dlg.dismiss()
            }
        }
    }
}
