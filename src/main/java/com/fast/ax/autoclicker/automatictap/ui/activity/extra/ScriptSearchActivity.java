/*
 * Shows a searchable list of saved scripts and lets the user start or edit them from each row.
 * initView attaches a text watcher to the search field and an observer to the view model's script
 * LiveData, and routes taps on row buttons to a child-click listener. onResume reloads application
 * data inside a progress task when the lists are not yet loaded. It then decides from stored
 * counters and timestamps whether to post a delayed rating prompt; once a prompt is posted,
 * feedbackShown stays true and later resumes skip that check.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptItemAdapter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import utils.DateUtils;
import app.settings.SettingsStore;
import skin.ScriptSearchViewModel;
import purchase.PurchaseState;

import java.util.ArrayList;
import java.util.List;

public class ScriptSearchActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public View emptyView;
    public ScriptItemAdapter adapter;
    public ScriptSearchViewModel viewModel;
    public boolean feedbackShown;

    /**
     * Passes the script's own mode, the script, the row position and the enabled flag to
     * PurchaseState, with the given adapter wrapped in an AdapterRefreshCallback.
     */
    public static void startScript(ScriptSearchActivity activity, int position, boolean enabled, EClickScript script, BaseQuickAdapter adapter) {
        PurchaseState.instance.playWithGameMode(script.getMode(), script, new AdapterRefreshCallback(adapter), position, enabled);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // listsLoaded false means the data has not been initialised yet, so SearchInitDataTask
        // runs initApplicationData inside a progress popup.
        if (EasyClickApplication.instance != null && !EasyClickApplication.instance.listsLoaded) {
            PopupTaskStarter.startInProgressTask(this, new SearchInitDataTask());
        }
        if (!this.feedbackShown) {
            boolean lastUseSuccess = false;

            // The service's praisePending flag is read and cleared here, so it counts for a single
            // resume check, even when no prompt ends up shown.
            if (EasyClickApplication.instance != null && EasyClickApplication.instance.getAccessibilityService() != null) {
                lastUseSuccess = EasyClickApplication.instance.getAccessibilityService().praisePending;
                EasyClickApplication.instance.getAccessibilityService().praisePending = false;
            }
            int number = SettingsStore.getIntWithDefault(0, "settings.praise-star.count");
            long nextShowTime = SettingsStore.getPraiseStarLater();
            long current = System.currentTimeMillis();
            // The stored later time must fall on another calendar day and be at least 4 whole
            // hours old. Once the star count reaches 3, it must also be at least 7 whole days old.
            // Example: count 3 and a time 3 days ago gives 3 < 7, so there is no prompt; count 2
            // and a time 5 hours ago on the previous day passes.
            if (!DateUtils.isSameDay(current, nextShowTime) && (number < 3 || (current - nextShowTime) / (24 * 60 * 60 * 1000) >= 7) && (current - nextShowTime) / (60 * 60 * 1000) >= 4) {
                final long oldFeedbackTime = SettingsStore.getLong("feedbackTime");
                // A further 5 whole days must have passed since the stored feedbackTime.
                if ((System.currentTimeMillis() - oldFeedbackTime) / (24 * 60 * 60 * 1000) >= 5) {
                    // Set before the checks below, and every branch that does not post the prompt
                    // sets it back to false, so the next resume tries again.
                    feedbackShown = true;
                    int praiseScore = SettingsStore.getInt("settings.praise-star");
                    if (lastUseSuccess && !PurchaseState.instance.isRunning()) {
                        List<EClickScript> scripts = ScriptManager.getInstance().getScripts();
                        // The prompt needs a successful last use, nothing running, at least one
                        // script and a stored rating below 5. The runnable is posted on the
                        // application handler 300 ms later instead of running inside onResume.
                        if (scripts.size() >= 1 && praiseScore < 5) {
                            EasyClickApplication.instance.handler.postDelayed(new PraiseCountRunnable(ScriptSearchActivity.this, number), 300);
                        } else {
                            feedbackShown = false;
                        }
                    } else {
                        feedbackShown = false;
                    }
                }
            }
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_script_search;
    }

    @Override
    public final void initView() {
        emptyView = findViewById(R.id.ll_configurations_no_data);
        setToolbarTitle(R.string.title_search);
        setNavigationBack(R.mipmap.v2_toolbar_back);
        // ViewModelProvider returns the same view model across configuration changes, so its
        // LiveData may already exist.
        viewModel = new ViewModelProvider(this).get(ScriptSearchViewModel.class);
        EditText editText = (EditText) findViewById(R.id.et_script_search_hint);
        editText.addTextChangedListener(new SearchTextWatcher(this));
        editText.requestFocus();
        recyclerView = (RecyclerView) findViewById(R.id.rv_home_configurations_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ScriptItemAdapter(new ArrayList<>());

        // Only taps on these child views reach SearchResultButtonListener; other taps inside a row
        // are not delivered to it.
        adapter.addChildClickViewIds(R.id.iv_cf_item_select_app,
                R.id.iv_cf_item_script_start,
                R.id.iv_cf_item_edit_script_name,
                R.id.iv_cf_item_script_more,
                R.id.script_item_next_delay_edit,
                R.id.script_item_stop_edit);

        adapter.setOnItemChildClickListener(new SearchResultButtonListener(this));
        recyclerView.setAdapter(adapter);

        // 初始化数据
        ScriptSearchViewModel model = viewModel;
        // Created lazily so observe never runs on a null LiveData, and an existing one is reused
        // so results held by the view model show again after recreation.
        if (model.scripts == null) {
            model.scripts = new MutableLiveData<>();
        }
        model.scripts.observe(this, new ScriptSearchListObserver(ScriptSearchActivity.this));
    }

}
