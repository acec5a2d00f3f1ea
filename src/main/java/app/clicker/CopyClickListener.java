package app.clicker;

import android.widget.Toast;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ShareScriptDialog;

/**
 * kind picks the branch and the types of view and owner: 0 a swipe pair of a FloatController, 1
 * the content text of a ShareScriptDialog, 2 a swipe pair of a ControllerHost.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final Object owner;

    public CopyClickListener(int kind, View view, Object owner) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // 滑动配置弹框
                new PreSwipeConfigDialog(((FloatController) owner).context, (MovablePairTextView) view).show();
                break;
            case 1: {
                // 复制分享内容
                Context context = ((ShareScriptDialog) owner).getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("script", ((TextView) view).getText()));
                com.google.android.play.core.appupdate.d_2.showToast(context, context.getString(R.string.text_copied), Toast.LENGTH_SHORT);
                break;
            }
            default:
                new PreSwipeConfigDialog(((ControllerHost) owner).context, (MovablePairTextView) view).show();
                break;
        }
    }
}
