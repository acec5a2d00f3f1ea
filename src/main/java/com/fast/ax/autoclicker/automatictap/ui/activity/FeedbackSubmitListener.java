/*
 * Checks the feedback text on submit and starts sending it. Empty text gets a toast and nothing
 * else. Otherwise a FeedbackTask is built with the star rating and the text, a progress dialog is
 * shown and stored in AntiCheckConfig.progressDialog, and the task is handed to a
 * BackgroundRunnable on a new thread.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BackgroundRunnable;
import com.google.android.play.core.appupdate.d_2;

import config.AntiCheckConfig;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;
    public final EditText editText;
    public final int starRating;

    public FeedbackSubmitListener(FeedBackActivity feedBackActivity, EditText editText, int i) {
        this.activity = feedBackActivity;
        this.editText = editText;
        this.starRating = i;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.trackClick("btn_feedback_submit");
        String feedback = this.editText.getText().toString();
        // isEmpty only rejects zero-length text, so text made only of spaces is still sent.
        if (feedback == null || feedback.isEmpty()) {
            d_2.showToast(this.activity, this.activity.getString(R.string.string_must_not_empty), Toast.LENGTH_SHORT);
            return;
        }
        FeedbackTask task = new FeedbackTask(this.activity, this.starRating, feedback);
        AntiCheckConfig.progressDialog = ProgressDialog.show(this.activity, this.activity.getString(R.string.text_tip), this.activity.getString(R.string.progress_task_run), true);
        // FeedbackTask.run makes a blocking network call, so the task is started on its own thread
        // rather than the main one.
        new Thread(new BackgroundRunnable(task, this.activity)).start();
    }
}
