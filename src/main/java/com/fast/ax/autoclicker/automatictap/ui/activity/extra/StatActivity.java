/*
 * Usage statistics screen. initView reads stored counters from StatUtils and the script count from
 * ScriptManager, shows run time in the largest unit that fits, picks the most used mode and grades
 * the user into one of three class badges, then attaches the share and next listeners.
 * onActivityResult forwards a successful result to the activity that VersionFlags maps to the
 * request code and closes this screen. The back key is ignored.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import common.VersionFlags;
import app.settings.SettingsStore;
import app.stats.StatUtils;

public class StatActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public int newUser;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stat;
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.stat_title_color));
        Intent intent = getIntent();
        // Read from the launching intent; 0 when the extra is absent.
        this.newUser = intent.getIntExtra("new_user", DEFAULT_VALUE);
        TextView unitView = (TextView) findViewById(R.id.tv_stat_script_run_time_unit);
        // Refreshes the global VIP flag from the stored setting each time the screen is built.
        VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");

        findViewById(R.id.stat_bottom).setVisibility(View.GONE);
        View buttonGroup = findViewById(R.id.stat_button_group);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonGroup.getLayoutParams();
        // 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so with the bottom bar gone the button group
        // is pinned to the bottom edge.
        layoutParams.addRule(12);
        buttonGroup.setLayoutParams(layoutParams);

        int level = 0;
        TextView runTimeView = (TextView) findViewById(R.id.tv_stat_script_run_time);
        // Stored milliseconds become whole seconds, then go through up to two integer divisions by
        // 60. Example: 7,500,000 ms is 7500 s, then 125 min, then 2 hours, so fractions are
        // dropped and the unit string follows the last step taken.
        long runTime = StatUtils.getStatLong("stat.mode-usage", 0) / 1000;
        String string = getString(R.string.stop_config_time_sec);
        if (runTime > 60) {
            runTime /= 60;
            string = getString(R.string.stop_config_time_min);
        }
        if (runTime > 60) {
            runTime /= 60;
            string = getString(R.string.stop_config_time_hour);
        }
        runTimeView.setText("" + runTime);
        unitView.setText(string);
        ((TextView) findViewById(R.id.tv_stat_script_count)).setText("" + ScriptManager.getInstance().getScripts().size());
        TextView modeView = (TextView) findViewById(R.id.tv_stat_script_mode);

        long maxCount = 0;
        int topMode = 0;
        int nextMode = 1;
        // Scans modes 1 to 7. The strict greater-than keeps the lowest mode on ties, and when
        // every count is 0, topMode stays 0 and a dash is shown.
        while (true) {
            if (nextMode >= 8) {
                break;
            }
            int mode = nextMode;
            nextMode++;
            long count = StatUtils.getStatLong("stat.mode-usage-count." + mode, 0);
            if (count > maxCount) {
                topMode = mode;
                maxCount = count;
            }
        }
        if (topMode != 0) {
            int modeTitleRes = StatUtils.getModeTitleRes(topMode);
            modeView.setText(modeTitleRes);
        }else {
            modeView.setText("-");
        }
        ImageView classView = (ImageView) findViewById(R.id.iv_stat_class);
        // Thresholds are in milliseconds. Level 1 needs more than 2 minutes of run time, more than
        // 5 opens and more than 3 scripts. Level 2 is checked separately, needs more than 30
        // minutes, more than 20 opens and more than 7 scripts, and overrides level 1.
        long totalRunTime = StatUtils.getStatLong("stat.mode-usage", 0);
        long openCount = StatUtils.getStatLong("stat.current-open-count", 0);
        if (totalRunTime > 120000 && openCount > 5 && ScriptManager.getInstance().getScripts().size() > 3) {
            level = 1;
        }
        if (StatUtils.getStatLong("stat.mode-usage", 0) > 1800000 && StatUtils.getStatLong("stat.current-open-count", 0) > 20 && ScriptManager.getInstance().getScripts().size() > 7) {
            level = 2;
        }
        if (level == 0) {
            classView.setImageResource(R.mipmap.v2_stat_class_c);
        } else if (level == 1) {
            classView.setImageResource(R.mipmap.v2_stat_class_b);
        } else if (level == 2) {
            classView.setImageResource(R.mipmap.v2_stat_class_a);
        }
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.ll_stat_share), new DialogClickListener(this, 5));
        ((TextView) findViewById(R.id.tv_stat_script_run_count)).setText("" + StatUtils.getStatLong("stat.mode-usage-count", 0));
        ((TextView) findViewById(R.id.tv_stat_start_app)).setText("" + StatUtils.getStatLong("stat.current-open-count", 0));
        ((TextView) findViewById(R.id.tv_stat_max_speed)).setText("" + StatUtils.getStatLong("stat.mode-speed", 0));
        DebouncedClick.setDebouncedClickListener((TextView) findViewById(R.id.tv_stat_next), new ButtonActionClickListener(this, 6));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result extras are forwarded to the activity mapped to the request
        // code, with jump 0.
        if (resultCode == RESULT_OK) {
            // Runs only for RESULT_OK with a request code that maps to an activity; other results
            // leave this screen open.
            int jump = 0;
            Class targetClass = VersionFlags.getActivityForRequest(requestCode);
            if (targetClass != null) {
                Intent intent1 = new Intent(this, targetClass);
                // CLEAR_TOP clears any activities above an existing instance of the target. The
                // zero transition and finish make the switch look immediate.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (intent != null) {
                    intent1.putExtras(intent);
                }
                intent1.putExtra("jump", Integer.valueOf(jump));
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does not call super, so the back key does not close this screen.
     */
    @Override
    public final void onBackPressed() {

    }
}
