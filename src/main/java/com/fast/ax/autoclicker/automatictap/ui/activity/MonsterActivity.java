/*
 * Sets up a timed tapping game: a countdown chronometer shown as "01:00", a blood bar and counter
 * starting at maxBlood, a start button, and a target image that begins disabled. The start
 * button's touches go to MonsterTouchListener, the target's go through TargetTouchListener to
 * CountdownCallback, and each chronometer tick goes to CountdownTickListener; all of them share
 * this activity's public fields.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

import touch.TargetTouchListener;

/**
 * Activity for a timed tapping test in which the player depletes a target's blood bar.
 */
public class MonsterActivity extends BaseActivity {

  public final int maxBlood = 3000;
  public int blood;

  public TextView countDownText;
  public ProgressBar bloodBar;
  public TextView bloodText;
  public Chronometer timer;
  public ImageView targetImage;
  public TextView startButton;

  public int clickCount;
  public boolean isStarted;

  public MonsterActivity() {
    super();
    blood = maxBlood;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_cps_test_2;
  }

  @Override
  public final void initView() {
    setToolbarTitle(R.string.title_cps_2);
    setNavigationBack(R.mipmap.v2_toolbar_back);

    countDownText = findViewById(R.id.tv_cps_test_2_count_down);
    bloodText = findViewById(R.id.tv_blood);
    bloodBar = findViewById(R.id.pb_blood);
    // Max and progress are both set to 3000, so the bar starts full, in step with blood.
    bloodBar.setMax(maxBlood);
    bloodBar.setProgress(maxBlood);

    timer = findViewById(R.id.ch_cps_test_2);
    timer.setCountDown(true);
    timer.setText("01:00");
    timer.setOnChronometerTickListener(new CountdownTickListener(this));

    targetImage = findViewById(R.id.iv_cps_test_2_target);
    startButton = findViewById(R.id.tv_cps_test_2_start);
    startButton.setOnTouchListener(new MonsterTouchListener(this));
    targetImage.setOnTouchListener(new TargetTouchListener(targetImage, new CountdownCallback(this)));
    // The target starts disabled; nothing in this setup enables it.
    targetImage.setEnabled(false);
  }
}
