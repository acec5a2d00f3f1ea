/*
 * Validates the delay and duration typed into PreSwipeConfigDialog. When both pass, it writes them
 * with their chosen units into the previewed Record and closes the dialog. A failing field passes
 * the dialog_config_delay_limit string to a helper and leaves the dialog open for correction.
 * Delay is checked first, so with both fields invalid only one call is made.
 */
package app.clicker;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;

import app.util.CommonUtils;

public final class DelayConfigClickListener implements View.OnClickListener {
    public final PreSwipeConfigDialog dialog;
    public final EditText delayInput;
    public final EditText durationInput;
    public final MovablePairTextView preview;
    public final Spinner delayUnit;
    public final Spinner durationUnit;

    public DelayConfigClickListener(PreSwipeConfigDialog dialog, EditText delayInput, EditText durationInput, MovablePairTextView preview, Spinner delayUnit, Spinner durationUnit) {
        this.dialog = dialog;
        this.delayInput = delayInput;
        this.durationInput = durationInput;
        this.preview = preview;
        this.delayUnit = delayUnit;
        this.durationUnit = durationUnit;
    }

    @Override
    public void onClick(View view) {
        PreSwipeConfigDialog dialog = this.dialog;
        if (!CommonUtils.isPositiveInt(this.delayInput.getText().toString())) {
            androidx.datastore.preferences.protobuf.e_2.showToast(dialog.context, R.string.dialog_config_delay_limit, dialog.getContext());
        } else if (!CommonUtils.isPositiveInt(this.durationInput.getText().toString())) {
            androidx.datastore.preferences.protobuf.e_2.showToast(dialog.context, R.string.dialog_config_delay_limit, dialog.getContext());
        } else {
            Record record = this.preview.getPreview();
            // Parsing runs only after both CommonUtils.isPositiveInt checks accepted the same
            // text, so the values written come from accepted strings.
            int delay = androidx.recyclerview.widget.n_2.parseInt(this.delayInput);
            record.setDelay(delay);
            // Units are stored as the spinner's selected position index, e.g. the first entry
            // stores 0, not as its label.
            record.setDelayUnit(this.delayUnit.getSelectedItemPosition());

            int duration = Integer.parseInt(this.durationInput.getText().toString());
            record.setDuration(duration);
            record.setDurationUnit(this.durationUnit.getSelectedItemPosition());
            dialog.dismiss();
        }
    }

}
