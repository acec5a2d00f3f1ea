package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;

import java.util.Locale;

import app.settings.SettingsStore;
import touch.TargetTouchListener;

/**
 * Clicks-per-second test: after the start button, every tap on the click area counts until the
 * chosen duration (minutes and seconds, saved as "mm:ss" under "cps_test_settings_time") runs out.
 */
public class ClickTestActivity extends BaseActivity {
    /** Used when no duration has been saved yet. */
    public static final String DEFAULT_DURATION = "00:10";

    public long clickCount;
    /** 0 idle, 1 running. */
    public int state;
    /** Set while the start delay runs, so touches in that second change nothing. */
    public boolean busy;
    public final TestDuration duration = new TestDuration();

    public Chronometer chronometer;
    public TextView counterView;
    public TextView countText;
    public TextView resultText;
    public TextView startButton;
    public View settingButton;
    public View clickArea;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_click_test;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.title_cps_1);
        setNavigationBack(R.mipmap.v2_toolbar_back);

        duration.parse(SettingsStore.getString("cps_test_settings_time"));

        chronometer = findViewById(R.id.ch_click_test);
        chronometer.setCountDown(true);
        chronometer.setText(getDurationText());
        chronometer.setOnChronometerTickListener(new ChronoTickListener(this));

        // The running count and the count the start button resets are the same label.
        counterView = findViewById(R.id.tv_click_test_count);
        countText = counterView;
        resultText = findViewById(R.id.tv_click_test_result);

        clickArea = findViewById(R.id.fl_click_test_area);
        clickArea.setOnTouchListener(new TargetTouchListener(clickArea, new ClickCounterListener(this)));
        // Taps count only while a test runs.
        clickArea.setEnabled(false);

        settingButton = findViewById(R.id.iv_click_test_setting);
        settingButton.setOnClickListener(new GenericClickListener(this, 4));

        ProgressBar progressBar = findViewById(R.id.pb_click_test_start);
        startButton = findViewById(R.id.tv_click_test_start);
        startButton.setOnTouchListener(new ClickTestTouchListener(this, progressBar));
    }

    public final String getDurationText() {
        return String.format(Locale.US, "%02d:%02d", duration.min, duration.sec);
    }

    /**
     * The countdown reached zero: the test stops and the taps per second are shown.
     */
    public static void onTimeout(ClickTestActivity activity) {
        stopTest(activity);
        long seconds = Math.max(1L, activity.duration.getMillis() / 1000L);
        activity.resultText.setText(activity.getString(R.string.text_cps_result, activity.clickCount,
                String.format(Locale.US, "%.1f", activity.clickCount / (double) seconds)));
        activity.resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Back to idle: the click area stops counting and the duration can be changed again.
     */
    public static void stopTest(ClickTestActivity activity) {
        activity.chronometer.stop();
        activity.chronometer.setText(activity.getDurationText());
        activity.clickArea.setEnabled(false);
        activity.settingButton.setEnabled(true);
        activity.startButton.setText(R.string.text_start);
        activity.startButton.setBackgroundResource(R.drawable.button_blue_fill);
        activity.state = 0;
    }

    /**
     * Length of one test in minutes and seconds.
     */
    public static final class TestDuration {
        public int min;
        public int sec;

        public void setMin(int min) {
            this.min = min;
        }

        public void setSec(int sec) {
            this.sec = sec;
        }

        public long getMillis() {
            return (min * 60L + sec) * 1000L;
        }

        /** Reads "mm:ss"; an empty or unreadable text gives DEFAULT_DURATION. */
        public void parse(String text) {
            String[] parts = (text == null || text.isEmpty() ? DEFAULT_DURATION : text).split(":");
            try {
                min = Integer.parseInt(parts[0].trim());
                sec = Integer.parseInt(parts[1].trim());
            } catch (RuntimeException e) {
                parse(DEFAULT_DURATION);
            }
        }
    }
}
