/*
 * Each click builds and shows a new dialog for the preset delay and duration of a long-press
 * target. Its fields and spinners are filled from the target view's preview Record. The confirm
 * button passes both editors, both spinners, the dialog and the target to DialogConfirmListener.
 * Cancel and close go to the shared overlay action listeners.
 */
package app.clicker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.overlay.DialogActionListener;
import app.overlay.ViewActionListener;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * 长摁预设信息弹窗Click监听器
 *
 */
public final class PreLongPressClickListener implements View.OnClickListener {


    public final FloatScriptController parent;

    public final MovableTextView target;

    public PreLongPressClickListener(FloatScriptController parent, MovableTextView target) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The dialog is an anonymous EditDialog that overrides only its layout id and onCreate. A
        // fresh instance per click means its fields always reflect the Record as it is now.
        BaseWindowDialog dialog = new ClickConfigPanel.EditDialog(parent.context) {
            @Override
            public final int getLayoutId() {
                return R.layout.dialog_pre_longpress_config;
            }

            @Override
            public final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The Record is read once when the dialog is created, so its values are the ones
                // shown even if the Record changes while the dialog is open.
                final Record r = target.getPreview();

                TextView label0 = findViewById(R.id.pre_click_target_name);
                // The label joins the localized prefix with the target view's current text.
                label0.setText(context.getString(R.string.pre_click_target_name) + target.getText());

                EditText delayEditorText = findViewById(R.id.et_dialog_pre_longpress_v1_l1);
                // Numbers are shown as text through string concatenation. The stored unit values
                // are used directly as spinner positions, so the spinner order must match the
                // Record's unit values.
                delayEditorText.setText(r.getDelay() + "");
                Spinner delaySpinner = findViewById(R.id.sp_dialog_pre_longpress_v1_l1);

                delaySpinner.setSelection(r.getDelayUnit());

                EditText durationEditText = findViewById(R.id.et_dialog_pre_longpress_v2_l1);
                durationEditText.setText(r.getDuration() + "");
                Spinner durationSpinner = findViewById(R.id.sp_dialog_pre_longpress_v2_l1);
                durationSpinner.setSelection(r.getDurationUnit());

                final View.OnClickListener confirmListener = new DialogConfirmListener(this, delayEditorText, durationEditText, target, delaySpinner, durationSpinner, 0);
                DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_pre_longpress_confirm), confirmListener);

                DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_pre_longpress_cancel), new ViewActionListener(this, 2));
                DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_pre_longpress_close), new DialogActionListener(this, 1));
            }

        };

        // show() is called outside onCreate, so the views above are set up when the dialog is
        // created during showing.
        dialog.show();
    }
}
