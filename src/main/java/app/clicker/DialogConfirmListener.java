/*
 * Handles the confirm button of three configuration dialogs, chosen by kind: 0 edits a record
 * through a single preview view, 1 does the same through a paired preview view, and any other
 * value edits a whole script's timing and stop settings. Each branch checks its text fields with
 * CommonUtils.isPositiveInt. On the first bad field it shows a toast and returns with the dialog
 * still open; otherwise it copies the numbers and unit spinner positions into the target and
 * dismisses the dialog. The five view fields mean different things per kind, so the caller must
 * pass views that match the kind.
 */
package app.clicker;

import app.util.CommonUtils;

public final class DialogConfirmListener implements android.view.View.OnClickListener {
	/**
	 * Selects the branch in onClick and fixes which dialog and view types the casts there expect;
	 * a mismatch throws ClassCastException on click.
	 */
	public final int kind;
	public final com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog dialog;

	/**
	 * For kinds 0 and 1 this and the next four fields are the delay input, duration text, record
	 * preview and the delay and duration unit spinners; for other kinds they are the rounds input,
	 * three time-part text views and an anti-check Switch.
	 */
	public final android.widget.EditText delayInput;
	public final android.widget.TextView durationText;
	public final android.view.View preview;
	public final android.view.View unitSpinner;
	public final android.view.View durationUnitSpinner;

	@Override // android.view.View.OnClickListener
	public final void onClick(final android.view.View view) {
		switch (kind) {
			case 0: {
				ClickConfigPanel.EditDialog clickDialog = (ClickConfigPanel.EditDialog) this.dialog;
				// Both fields are validated before any setter runs, so a rejected click leaves the
				// record unchanged; the same delay-limit message is shown for either field.
				if (!CommonUtils.isPositiveInt(delayInput.getText().toString())) {
					androidx.datastore.preferences.protobuf.e_2.showToast(clickDialog.context, com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit, clickDialog.getContext());
					return;
				}
				if (!CommonUtils.isPositiveInt(durationText.getText()
						.toString())) {
					androidx.datastore.preferences.protobuf.e_2.showToast(clickDialog.context, com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit, clickDialog.getContext());
					return;
				}
				final com.fast.ax.autoclicker.automatictap.bean.Record owner = ((com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView) preview)
						.getPreview();
				// Units are stored as spinner positions, so reordering the spinner entries changes
				// the meaning of saved records.
				owner.setDelay(
						androidx.recyclerview.widget.n_2.parseInt(delayInput));
				owner.setDelayUnit(
						((android.widget.Spinner) unitSpinner).getSelectedItemPosition());
				owner
						.setDuration(
								Integer.valueOf(durationText.getText().toString()));
				owner.setDurationUnit(
						((android.widget.Spinner) durationUnitSpinner).getSelectedItemPosition());
				clickDialog.dismiss();

				return;
			}
			case 1:
				// Same flow as kind 0, except that the values go into the record of a
				// MovablePairTextView preview.
				PreSwipeConfigDialogV2 dialogTest = (PreSwipeConfigDialogV2) this.dialog;
				if (!CommonUtils.isPositiveInt(
						this.delayInput.getText().toString())) {
					androidx.datastore.preferences.protobuf.e_2.showToast(dialogTest.context,
							com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit, dialogTest.getContext());
					return;
				}
				if (!CommonUtils.isPositiveInt(
						this.durationText.getText().toString())) {
					androidx.datastore.preferences.protobuf.e_2.showToast(dialogTest.context,
							com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit, dialogTest.getContext());
					return;
				}
				final com.fast.ax.autoclicker.automatictap.bean.Record owner = ((com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView) this.preview)
						.getPreview();
				owner.setDelay(
						androidx.recyclerview.widget.n_2.parseInt(this.delayInput));
				owner.setDelayUnit(
						((android.widget.Spinner) this.unitSpinner).getSelectedItemPosition());
				owner.setDuration(
						Integer.valueOf(this.durationText.getText().toString()));
				owner.setDurationUnit(
						((android.widget.Spinner) this.durationUnitSpinner).getSelectedItemPosition());
				dialogTest.dismiss();

				return;

			default:
				final ScriptConfigDialog configDialog = (ScriptConfigDialog) this.dialog;
				// Columns 1 to 4 of OPTION_FLAGS[mode] switch on the delay, duration,
				// press-duration and round-duration groups; a switched-off group is neither
				// validated nor written, so the script keeps its old value for it.
				final boolean booleanValue = (boolean) ScriptConfigDialog.OPTION_FLAGS[configDialog.mode][1];
				final com.fast.ax.autoclicker.automatictap.script.EClickScript choiceStore = configDialog.script;
				if (booleanValue) {
					// Groups are checked and written one at a time, so when a later group fails
					// its check, the earlier groups have already been stored in the script before
					// the return.
					if (!CommonUtils
							.isPositiveInt(configDialog.delayInput.getText().toString())) {
						androidx.datastore.preferences.protobuf.e_2.showToast(configDialog.context, com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit, configDialog.getContext());
						return;
					}
					choiceStore.setDelay(
							Integer.parseInt(configDialog.delayInput.getText().toString()));
					choiceStore.setDelayUnit(
							configDialog.delayUnitSpinner.getSelectedItemPosition());
				}
				final boolean booleanValue2 = (boolean) ScriptConfigDialog.OPTION_FLAGS[configDialog.mode][2];
				if (booleanValue2) {
					if (!CommonUtils
							.isPositiveInt(configDialog.durationInput.getText().toString())) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToast(configDialog.getContext(), configDialog.getContext().getResources().getString(com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit));
						return;
					}
					choiceStore.setDuration(
							Integer.parseInt(configDialog.durationInput.getText().toString()));
					choiceStore.setDurationUnit(
							configDialog.durationUnitSpinner.getSelectedItemPosition());
				}
				final boolean booleanValue3 = (boolean) ScriptConfigDialog.OPTION_FLAGS[configDialog.mode][3];
				if (booleanValue3) {
					if (!CommonUtils
							.isPositiveInt(configDialog.pressDurationInput.getText().toString())) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToast(configDialog.getContext(), configDialog.getContext().getResources().getString(com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit));
						return;
					}
					choiceStore.setPressDuration(
							Integer.parseInt(configDialog.pressDurationInput.getText().toString()));
					choiceStore.setPressDurationUnit(
							configDialog.pressDurationUnitSpinner.getSelectedItemPosition());
				}
				final boolean booleanValue4 = (boolean) ScriptConfigDialog.OPTION_FLAGS[configDialog.mode][4];
				if (booleanValue4) {
					if (!CommonUtils
							.isPositiveInt(configDialog.roundDurationInput.getText().toString())) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToast(configDialog.getContext(), configDialog.getContext().getResources().getString(com.fast.ax.autoclicker.automatictap.R.string.dialog_config_delay_limit));
						return;
					}
					choiceStore.setRoundDuration(
							Integer.parseInt(configDialog.roundDurationInput.getText().toString()));
					choiceStore.setRoundDurationUnit(
							configDialog.roundDurationUnitSpinner.getSelectedItemPosition());
				}
				// Here the listener's own delayInput holds the rounds count; zero, a negative
				// number or unparsable text (caught below) shows the rounds-limit toast and
				// restores the saved rounds, e.g. typing 0 puts back 5 when stopConfig holds 5
				// rounds.
				try {
					if (Integer.parseInt(
							delayInput.getText().toString()) <= 0) {
						com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToast(configDialog.context, configDialog.context.getResources().getString(com.fast.ax.autoclicker.automatictap.R.string.dialog_config_rounds_limit));
						this.delayInput.setText(
								configDialog.stopConfig.getRounds() + "");
						return;
					}
				} catch (Exception ex) {
					this.delayInput
							.setText(configDialog.stopConfig.getRounds() + "");
					com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager.showToast(configDialog.context, configDialog.context.getResources().getString(com.fast.ax.autoclicker.automatictap.R.string.dialog_config_rounds_limit));
					return;
				}
				// Joins the three text views with colons into the stop time, e.g. the texts 1, 30
				// and 0 give "1:30:0".
				final String string = this.durationText.getText() + ":"
						+ ((android.widget.TextView) this.preview).getText() + ":"
						+ ((android.widget.TextView) this.unitSpinner).getText();
				// stopConfig is written only after every check above has passed, so a rejected
				// click never changes its type, time or rounds.
				configDialog.stopConfig.setType(configDialog.stopType);
				configDialog.stopConfig.setTime(string);
				try {
					configDialog.stopConfig.setRounds(
							Integer.parseInt(delayInput.getText().toString()));
				} catch (Exception ex2) {
				}
				// The stop settings and the anti-check switch state reach the script last, just
				// before the dialog closes.
				choiceStore.setStopConfig(configDialog.stopConfig);
				choiceStore.setAntiCheck(
						((android.widget.Switch) this.durationUnitSpinner).isChecked());
				configDialog.dismiss();

				return;

		}
	}
	/**
	 * Nothing is checked here; onClick casts the dialog and views according to kind on each click.
	 */
	public DialogConfirmListener(final com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog dialog,
			final android.widget.EditText delayInput, final
			android.widget.
					TextView durationText,
			final android.view.View preview, final android.view.View unitSpinner,
			final android.view.View durationUnitSpinner, int kind) {
		this.kind = kind;
		this.dialog = dialog;
		this.delayInput = delayInput;
		this.durationText = durationText;
		this.preview = preview;
		this.unitSpinner = unitSpinner;
		this.durationUnitSpinner = durationUnitSpinner;
	}
}
