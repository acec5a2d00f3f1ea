/*
 * Each trigger takes one point off the activity's blood and refreshes the blood text and progress
 * bar. Once blood is at or below zero, it clamps blood to 0, stops the timer and shows the success
 * text.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.R;

import callback.TimerCallback;

public final class CountdownCallback implements TimerCallback {
    public final MonsterActivity activity;

    public CountdownCallback(MonsterActivity monsterActivity) {
        this.activity = monsterActivity;
    }

    @Override // callback.TimerCallback
    public void onTrigger() {
        // With blood at 1, one trigger shows 0 on the bar; the success text only appears on the
        // next trigger.
        if (this.activity.blood <= 0) {
            this.activity.blood = 0;
            this.activity.timer.stop();
            this.activity.timer.setText(R.string.text_challenge_suc);
            this.activity.bloodText.setText(this.activity.blood + " / " + this.activity.maxBlood);
            return;
        }
        MonsterActivity monsterActivity = this.activity;
        monsterActivity.blood--;
        this.activity.bloodText.setText(this.activity.blood + " / " + this.activity.maxBlood);
        this.activity.bloodBar.setProgress(this.activity.blood);
    }
}
