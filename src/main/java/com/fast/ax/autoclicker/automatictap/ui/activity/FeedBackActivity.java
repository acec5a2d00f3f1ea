/*
 * Feedback form screen: the launching intent's "star" rating (0 when absent) and the text field
 * are handed to FeedbackSubmitListener on the submit button. A separate icon gets a
 * ViewActionListener built with the value 6. Both listeners go through DebouncedClick.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import app.overlay.ViewActionListener;

/**
 * Activity for users to submit feedback and rate the application.
 */
public class FeedBackActivity extends BaseActivity {

  @Override
  public final int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  public final void initView() {
    setToolbarTitle(R.string.home_menu_feedback);
    setNavigationBack(R.mipmap.v2_toolbar_back);

    TextView submitButton;
    // The rating is read once here, so the submit listener keeps the value from launch time.
    int rating = getIntent().getIntExtra("star", 0);
    EditText feedbackInput = findViewById(R.id.et_feedback_input);
    DebouncedClick.setDebouncedClickListener(
        findViewById(R.id.iv_go_to_faq),
        new ViewActionListener(this, 6)
    );
    DebouncedClick.setDebouncedClickListener(
        submitButton = findViewById(R.id.btn_feedback_submit),
        new FeedbackSubmitListener(this, feedbackInput, rating)
    );
  }
}
