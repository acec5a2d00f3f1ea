/*
 * Drives the start and restart button of a tapping challenge on MonsterActivity. A release or
 * cancel with no countdown showing does one of two things. It either starts a four-second
 * countdown that then enables the target and starts a one-minute chronometer, or, once a round has
 * begun, resets blood, bar, timer and button to the waiting state. clickCount records which of the
 * two the next press does.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;

public final class MonsterTouchListener implements View.OnTouchListener {
    public final MonsterActivity activity;

    public MonsterTouchListener(MonsterActivity monsterActivity) {
        this.activity = monsterActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CountDownTimer countDownTimer;
        // Action 1 is ACTION_UP and action 3 is ACTION_CANCEL; down and move events are consumed
        // without effect.
        if (event.getAction() == 3 || event.getAction() == 1) {
            MonsterActivity monsterActivity = this.activity;
            // While the countdown text is visible, further presses are ignored, so a second
            // countdown cannot start on top of the first.
            if (!monsterActivity.isStarted && monsterActivity.countDownText.getVisibility() != View.VISIBLE) {
                if (this.activity.clickCount == 0) {
                    this.activity.countDownText.setText("3");
                    this.activity.countDownText.setVisibility(View.VISIBLE);
                    // The countdown runs 4000 ms with a tick every 1000 ms; a tick at 2,999 ms
                    // left shows 2 because of integer division.
                    countDownTimer = new CountDownTimer(4000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            MonsterTouchListener.this.activity.countDownText.setText("" + (millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            MonsterTouchListener.this.activity.targetImage.setEnabled(true);
                            MonsterTouchListener.this.activity.startButton.setText(R.string.text_restart);
                            MonsterTouchListener.this.activity.startButton.setBackgroundResource(R.drawable.button_red_fill);
                            MonsterTouchListener.this.activity.countDownText.setVisibility(View.GONE);
                            MonsterTouchListener.this.activity.clickCount = 1;
                            // The base is set 60,000 ms ahead, which is the deadline
                            // CountdownTickListener measures against.
                            MonsterTouchListener.this.activity.timer.setBase(SystemClock.elapsedRealtime() + 60000);
                            MonsterTouchListener.this.activity.timer.start();
                            MonsterTouchListener.this.activity.isStarted = false;
                        }
                    };
                    countDownTimer.start();
                } else {
                    this.activity.startButton.setText(R.string.text_challenge);
                    this.activity.startButton.setBackgroundResource(R.drawable.button_blue_fill);
                    this.activity.targetImage.setEnabled(false);
                    this.activity.timer.stop();
                    this.activity.timer.setText("01:00");
                    this.activity.blood = 3000;
                    this.activity.bloodText.setText(this.activity.blood + " / " + this.activity.maxBlood);
                    this.activity.bloodBar.setMax(this.activity.maxBlood);
                    this.activity.bloodBar.setProgress(this.activity.blood);
                    // Setting clickCount back to 0 makes the next press start a fresh countdown.
                    this.activity.clickCount = 0;
                    this.activity.isStarted = false;
                }
            }
        }
        // Returning true consumes every touch on the button.
        return true;
    }
}
