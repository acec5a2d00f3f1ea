/*
 * Screen for one click mode, chosen by the "mode" intent extra, that lists the mode's saved
 * scripts under a start/stop header. The header button either opens a start dialog or stops
 * ClickService. A ClickServiceListener swaps the button's text and background and starts or ends a
 * pulsing alpha animation on its bottom background layer. Because onStop detaches the service
 * listener, onStart re-reads ClickService.isRunning to bring the running flag and the button back
 * in step. The row buttons start a script directly, rename it in a dialog, or open a copy/delete
 * menu, and all of them are refused while the service runs.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry$a;
import androidx.appcompat.widget.p0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.popup.ModifyScriptNameDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

import adapters.BaseListAdapter;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import callbacks.TutorialResultCallback;
import clicker.ClickService;
import clicker.ClickServiceListener;
import config.ScriptParams;
import contracts.ResultContract;
import listeners.ItemChildClickListener;
import popupoptions.PopupOptions;
import toasts.ToastUtils;

public class ModeActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * 0 when the extra is absent. It selects the title, the script list and the ScriptParams, and
     * it is appended to analytics event names.
     */
    public int mode;

    public TextView startButton;
    public ScriptListAdapter adapter;

    /**
     * Runs only while idle: started when the service is stopped or not running, and ended once it
     * starts.
     */
    public ValueAnimator blinkAnimator;

    /**
     * Kept in a field so onStart can attach the same listener again after onStop cleared it; it
     * stays null until initView runs.
     */
    public ModeCallback serviceCallback;

    /**
     * This screen's view of whether the service runs; toggleMode reads it to choose between
     * opening the start dialog and stopping.
     */
    public boolean running;

    /**
     * Each launcher is created in a field initializer, so every o() call runs during construction,
     * before any lifecycle callback.
     */
    public final ActivityResultRegistry$a permissionLauncher =
            (ActivityResultRegistry$a) o(new ResultContract(), new PermissionResultCallback(this));
    public final ActivityResultRegistry$a overlayPermissionLauncher =
            (ActivityResultRegistry$a) o(new ResultContract(), new OverlayPermissionResultCallback(this));
    public final ActivityResultRegistry$a appLauncher =
            (ActivityResultRegistry$a) o(new ResultContract(), new AppResultCallback(this, 1));
    public final ActivityResultRegistry$a tutorialLauncher =
            (ActivityResultRegistry$a) o(new ResultContract(), new TutorialResultCallback(this));

    @Override
    public final void onStart() {
        super.onStart();
        // 有权限时，如果服务在运行，就重新设置回调
        if (PermissionChecker.hasPermissions()) {
            if (ClickService.INSTANCE.isRunning()) {
                // The listener is reattached only when permissions exist, the service runs and
                // initView has already created the callback.
                if (serviceCallback != null)
                    ClickService.INSTANCE.setListener(serviceCallback);
            }
        }
        // 如果运行了，那就显示停止
        if (ClickService.INSTANCE.isRunning()) {
            running = true;
            startButton.setText(R.string.stop);
            // Running: the header shows stop and the pulse is halted.
            blinkAnimator.end();
        }
        // 否则显示开始
        else {
            running = false;
            startButton.setText(R.string.start);
            // Calling end() before start() restarts the pulse from its first value each time the
            // screen becomes visible.
            blinkAnimator.end();
            blinkAnimator.start();
        }
        // 更新脚本状态
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // While hidden, the pulse is halted and the service listener is detached, so service
        // events do not reach this screen's views; onStart restores both.
        blinkAnimator.end();
        if (ClickService.INSTANCE.isRunning())
            ClickService.INSTANCE.setListener(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mode_view;
    }

    @SuppressLint("InflateParams")
    @Override
    public final void initView() {
        // 获取选定的模式
        final Intent intent = getIntent();
        // A missing extra falls back to DEFAULT_MODE, 0.
        mode = intent.getIntExtra("mode", DEFAULT_MODE);

        // 设置标题，使用mode匹配到对应的模式名
        final int title = app.stats.StatUtils.getModeTitleRes(mode);
        setToolbarTitle(title);

        // 设置顶部返回按钮
        setBackIcon(R.drawable.ic_common_back);

        // 查找RecyclerView
        final RecyclerView modeRv = findViewById(R.id.activity_mode_rv);
        // 设置线性布局
        modeRv.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));

        // 创建脚本列表适配器
        adapter = new ScriptListAdapter(R.layout.item_configurations_script,
                ScriptManager.getInstance().getScripts(mode));
        // 加载顶部 开始/停止 界面
        final View header = getLayoutInflater().inflate(R.layout.mode_start_view, null);
        // 获取开始按钮
        startButton = header.findViewById(R.id.btn_mode_start);

        // The button background must be a LayerDrawable whose layer 0 is a GradientDrawable, or
        // the casts here throw ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) startButton.getBackground();
        final IntEvaluator intEvaluator = new IntEvaluator();
        // 闪烁动画
        blinkAnimator = ValueAnimator.ofFloat(0, 1);
        // The animation goes 0 to 1 in 1000 ms and back again forever, so one full fade cycle
        // lasts 2 seconds.
        blinkAnimator.setDuration(1000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // 最底层Drawable的下标
        int start = 0;
        // 获取最底层的GradientDrawable
        GradientDrawable drawable = (GradientDrawable) layerDrawable.getDrawable(start);
        // 原始的透明度
        int alpha = drawable.getAlpha();
        // 设置动画
        blinkAnimator.addUpdateListener(new ButtonPulseListener(intEvaluator, alpha, drawable));

        // 保存为字段，方便在界面显示时重新设置、在界面停止时移除
        serviceCallback = new ModeCallback();

        // 如果服务已经存在，就先设置好
        if (ClickService.INSTANCE.isRunning())
            ClickService.INSTANCE.setListener(serviceCallback);

        // toggleMode reads running at click time, so the same button both starts and stops.
        startButton.setOnClickListener(v -> toggleMode(this));

        // 添加头部视图，头部布局不存在时先创建
        if (adapter.mHeaderLayout == null) {
            // The header container is created only once, full width (-1, MATCH_PARENT) and
            // wrapping its height (-2, WRAP_CONTENT).
            adapter.mHeaderLayout = new LinearLayout(header.getContext());
            adapter.mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            adapter.mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        final int childCount = adapter.mHeaderLayout.getChildCount();
        // The header is appended after any existing header children.
        adapter.mHeaderLayout.addView(header, childCount);
        if (adapter.mHeaderLayout.getChildCount() == 1) {
            adapter.a_5.e();
        }

        // Registers the three row buttons whose taps reach itemChildClickListener below.
        adapter.addChildClickViewIds(R.id.script_item_start,
                R.id.script_item_edit,
                R.id.script_item_more);
        // 子视图点击监听
        adapter.itemChildClickListener = new ItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseListAdapter<?, ?> adapter, View view, final int position) {
                // 如果浮窗打开了，那就不允许操作了
                if (ClickService.INSTANCE.isRunning()) {
                    // The mode number is part of the event name, so mode 2 logs
                    // click_item_mode_is_on_2.
                    AnalyticsHelper.trackClick("click_item_mode_is_on_" + mode);
                    ToastUtils.show(ModeActivity.this, getString(R.string.toast_float_is_on));
                    return;
                }
                // 开始脚本
                if (view.getId() == R.id.script_item_start) {
                    AnalyticsHelper.trackClick("script_item_start_" + mode);
                    // 没有权限就不继续
                    if (!PermissionChecker.checkPermissions(ModeActivity.this))
                        return;
                    // 重新获取脚本
                    EClickScript script = ScriptManager.getInstance().getScripts(mode).get(position);
                    // running is set before the service call, so a header tap during startup takes
                    // the stop branch of toggleMode.
                    running = true;
                    // The script was looked up by mode and position, so the position must still
                    // match the list the adapter shows. This per-run listener updates the header
                    // the same way ModeCallback does.
                    ClickService.INSTANCE.start(script.getMode(), script, new ClickServiceListener() {
                        @Override
                        public void onStopped() {
                            running = false;
                            startButton.setText(R.string.start);
                            startButton.setBackgroundResource(R.drawable.button_mode_start_background);
                            blinkAnimator.start();
                        }

                        @Override
                        public void onReady() {
                            EasyClickApplication.instance.handler.post(new p0_2(adapter, 2));
                        }

                        @Override
                        public void onStarted() {
                            startButton.setText(R.string.stop);
                            startButton.setBackgroundResource(R.drawable.button_mode_stop_background);
                            blinkAnimator.end();
                        }
                    });
                }
                // 编辑名称
                if (view.getId() == R.id.script_item_edit) {
                    AnalyticsHelper.trackClick("script_item_edit_" + mode);
                    // 重新获取脚本
                    EClickScript into = ScriptManager.getInstance().getScripts(mode).get(position);

                    // 通过新建对话框来编辑
                    final BasePopupView popupView = new ModifyScriptNameDialog(ModeActivity.this) {
                        public static final int DEFAULT_VALUE = 0;

                        @Override
                        public final void w() {
                            // 获取编辑框
                            final EditText scriptNameEt = findViewById(R.id.dialog_script_edit);
                            // The editor starts with the current name. Confirm passes the editor,
                            // script and adapter to RenameConfirmListener, and cancel uses
                            // ModeDialogClickListener with code 1.
                            scriptNameEt.setText(into.getName());

                            // 确定
                            findViewById(R.id.dialog_script_confirm).setOnClickListener(
                                    new RenameConfirmListener(this, scriptNameEt, into, adapter));

                            // 取消
                            findViewById(R.id.dialog_script_cancel).setOnClickListener(new ModeDialogClickListener(this, 1));
                        }
                    };
                    // The options are assigned before B() is called.
                    popupView.a_5 = new PopupOptions();
                    popupView.B();
                }
                // 更多
                if (view.getId() == R.id.script_item_more) {
                    AnalyticsHelper.trackClick("script_item_more_" + mode);
                    // 重新获取脚本
                    final EClickScript into = ScriptManager.getInstance().getScripts(mode).get(position);

                    // 弹窗依附于被点击的按钮
                    final Context context = ModeActivity.this;
                    final PopupOptions popupInfo = new PopupOptions();
                    // Anchors the menu to the tapped more button.
                    popupInfo.anchorView = view;

                    // 菜单列表
                    final String[] lists = new String[]{
                            context.getString(R.string.pop_menu_copy),
                            getString(R.string.pop_menu_delete)
                    };
                    // 菜单监听
                    final ScriptMenuSelectListener listener = new ScriptMenuSelectListener(this, into, adapter);
                    // 创建列表弹窗
                    final AttachListPopupView attachListPopup = new AttachListPopupView(context);
                    // The labels array and the ScriptMenuSelectListener built with the looked-up
                    // script and the adapter are set before B() is called.
                    attachListPopup.L = lists;
                    attachListPopup.M = null;
                    attachListPopup.K = Gravity.CENTER;
                    attachListPopup.N = listener;
                    attachListPopup.a_5 = popupInfo;
                    attachListPopup.B();
                }
            }
        };

        // The adapter is attached last, after the header and the click listener are in place.
        modeRv.setAdapter(adapter);

    }

    /**
     * Builds a new script for this mode from its ScriptParams; nothing is added to ScriptManager
     * here. The name uses the size of the getScripts() list without a mode, so a size of 4 gives
     * AX Script_4.
     */
    public final EClickScript createScript() {
        final EClickScript script = new EClickScript();
        script.setMode(mode);

        // 获取参数
        final ScriptParams params = new ScriptParams(mode);
        // load() must run before the fields are read, or the setters below copy values that were
        // never loaded.
        params.load();

        script.setName("AX Script_" + ScriptManager.getInstance().getScripts().size());

        script.setDelay(params.delay);
        script.setDelayUnit(params.delayUnit);
        script.setDuration(params.duration);
        script.setDurationUnit(params.durationUnit);
        script.setPressDuration(params.pressDuration);
        script.setPressDurationUnit(params.pressDurationUnit);
        script.setRoundDuration(params.roundDuration);
        script.setRoundDurationUnit(params.roundDurationUnit);
        script.setAntiCheck(params.antiCheck);

        return script;
    }

    /**
     * Static so the header lambda can pass the activity in. When idle it only opens the
     * ModeActivity$1 start dialog, and the service is not started here. When running it clears
     * running first and then stops ClickService.
     */
    public static void toggleMode(ModeActivity activity) {
        if (!activity.running) {
            AnalyticsHelper.trackClick("start_mode_" + activity.mode);
            // 显示开始模式对话框
            final BasePopupView popupView = new ModeActivity$1(activity, activity);
            popupView.a_5 = new PopupOptions();
            popupView.B();
        } else {
            AnalyticsHelper.trackClick("stop_mode_" + activity.mode);
            activity.running = false;
            ClickService.INSTANCE.stop();
        }
    }

    /**
     * 服务状态回调，根据服务的开始和停止更新顶部按钮
     */
    public final class ModeCallback implements ClickServiceListener {
        @Override
        public void onStopped() {
            // Idle state: start text, start background, and the pulse resumes.
            running = false;
            startButton.setText(R.string.start);
            startButton.setBackgroundResource(R.drawable.button_mode_start_background);
            blinkAnimator.start();
        }

        @Override
        public void onReady() {
            // onReady touches no views; it only posts CallbackUpdateTask through the application
            // handler.
            EasyClickApplication.instance.handler.post(new CallbackUpdateTask(this));
        }

        @Override
        public void onStarted() {
            // Running state: stop text and background, and the pulse ends.
            startButton.setText(R.string.stop);
            startButton.setBackgroundResource(R.drawable.button_mode_stop_background);
            blinkAnimator.end();
        }
    }
}
