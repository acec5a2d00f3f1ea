package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.clicker.CopyClickListener;
import app.overlay.DialogButtonListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.CenterPopupView;

public class ShareScriptDialog extends CenterPopupView
{
    public static final int DEFAULT_VALUE = 0;
    public final String extraText;
    public final EClickScript script;


    public ShareScriptDialog(Activity context, EClickScript script, String extraText)
    {
        super(context);
        this.extraText = extraText;
        this.script = script;
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.dialog_share_script;
    }

    /**
     * Builds "[script][app]extra", then the share description and the store page address, each on
     * its own line. Example: script "Tap", app "X" and extra "abc" give "[Tap][X]abc" as the first
     * line. A null extraText prints as "null".
     */
    public String getContent()
    {
        final String appName = getContext().getString(R.string.app_name);
        final String scriptName = script.getName();
        final String testShareDesc = getContext().getString(R.string.text_share_script_desc);
        final String content = String.format("[%s][%s]%s\n%s\n%s", scriptName, appName, extraText, testShareDesc,
                "https://play.google.com/store/apps/details?id=com.fast.ax.autoclicker.automatictap");
        return content;
    }

    @Override
    public final void onCreate()
    {
        TextView contentText = findViewById(R.id.tv_share_script_dialog_content);
        contentText.setText(getContent());
        View copyButton = findViewById(R.id.dialog_share_script_config_copy);
        View confirmButton = findViewById(R.id.dialog_share_script_config_confirm);
        // The copy listener gets the content view, which already holds the text built above.
        DebouncedClick.setDebouncedClickListener(copyButton, new CopyClickListener(1, contentText, this));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_share_script_dialog_close), new PopupButtonClickListener(this, 3));
        DebouncedClick.setDebouncedClickListener(confirmButton, new DialogButtonListener(this, 7));
    }


}
