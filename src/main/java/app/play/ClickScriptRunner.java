package app.play;

import config.AntiCheckConfig;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.util.RandomUtil;
import com.google.android.play.core.appupdate.d_2;

import app.clicker.EditCallback;
import app.clicker.PlayProgress;
import app.gesture.ServiceState;
import app.ui.compat.LoadingRunnable;

import java.util.List;
import java.util.Timer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This class plays a click script.
 * 启动、管理、统计点击脚本的执行过程。
 */
public final class ClickScriptRunner implements ScriptPlayer {

    public volatile EClickScript script;

    public StopConfig stopConfig;

    public PlayProgress statistics;

    /**
     * endTimeMillis is set only for stop type 1, and totalRounds only for type 2.
     */
    public long startTimeMillis, endTimeMillis;

    public int totalRounds, completedRounds;

    public volatile List<Record> records;

    public volatile boolean stopped;

    /**
     * Position within the current round; reset to 0 when a round ends.
     */
    public int recordIndex;

    public EditCallback listener;

    /**
     * Wait before the next record, set by finishRecord.
     */
    public long delayMillis = 0;

    public Timer timer;

    public ObservableEmitter<Record> recordCallback;
    public Disposable subscription;

    /**
     * Set only when the time or round limit ends play, which tells a limit apart from a manual
     * stop.
     */
    public volatile boolean stopReached = false;

    public volatile int completedCount, startedCount;

    /**
     * Create a click script runner.
     */
    public ClickScriptRunner() {
        totalRounds = 0;
        completedRounds = 0;
        stopped = false;
        completedCount = 0;
        startedCount = 0;
    }

    /**
     * Index 0 marks a new round, so onModeChanged fires once per round before the record is
     * reported.
     */
    public static void startRecord(ClickScriptRunner runner, Record record) {
        if(runner.recordIndex == 0){
            if(runner.listener != null){
                runner.listener.onModeChanged(runner.completedRounds);
            }
        }
        if(runner.listener != null){
            runner.listener.onRecordAdded(record, runner.completedRounds, runner.recordIndex);
        }
    }

    /**
     * Closes the round on its last record, or advances to the next one. The next wait is the round
     * delay at a round's end, otherwise this record's own delay.
     */
    public static void finishRecord(ClickScriptRunner runner, Record record) {
        if (runner.listener != null) {
            runner.listener.onRecordEdited(record, runner.completedRounds, runner.recordIndex);
        }

        // For example, with 3 records index 2 is last, so completedRounds rises by one and the
        // index returns to 0.
        if (runner.recordIndex == runner.records.size() - 1) {
            // 当前循环结束了
            runner.listener.onDelayChanged(runner.completedRounds);
            runner.completedRounds++;
            runner.recordIndex = 0;
            runner.delayMillis = runner.script.getRoundDelayMillis();
            // Anti-check adds RandomUtil.randomAdjust of the two configured offsets to the base
            // delay.
            if (runner.script.isAntiCheck()) {
                int roundDelayOff = (int) d_2.toMillis(AntiCheckConfig.intervalUnit, AntiCheckConfig.intervalMin);
                int delayOff = (int) d_2.toMillis(AntiCheckConfig.intervalUnit, AntiCheckConfig.intervalMax);
                runner.delayMillis += RandomUtil.randomAdjust(delayOff, roundDelayOff);
            }
        } else {
            runner.delayMillis = record.getDelayMillis();
            runner.recordIndex++;
            if (runner.script.isAntiCheck()) {
                int roundDelayOff = (int) d_2.toMillis(AntiCheckConfig.intervalUnit,
                        AntiCheckConfig.intervalMin);
                int delayOff = (int) d_2.toMillis(AntiCheckConfig.intervalUnit,
                        AntiCheckConfig.intervalMax);
                runner.delayMillis += RandomUtil.randomAdjust(delayOff, roundDelayOff);
            }
        }
    }

    @Override
    public void start(EClickScript script) {
        ServiceState.instance.prepare(script.isAntiCheck());
        startTimeMillis = System.currentTimeMillis();
        this.script = script;
        statistics = new PlayProgress();
        // 1 for timing; 2 for rounds
        stopConfig = this.script.getStopConfig();
        // Type 1 stops on time. For example, starting at 1,000 with 60,000 ms gives an end of
        // 61,000.
        if (stopConfig.getType() == 1) {
            long duration = stopConfig.getTimeMillis();
            endTimeMillis = System.currentTimeMillis() + duration;
        }
        if (stopConfig.getType() == 2) {
            totalRounds = stopConfig.getRounds();
        }
        completedRounds = 0;
        records = script.getRecordList();
        // An empty script returns before the timer is created, so stop() has no timer to cancel.
        if (records == null || records.isEmpty()) {
            return;
        }
        timer = new Timer();
        listener.onStop();

        // RecordSubscriber dispatches each record that the LoadingRunnable source emits.
        Observable.create(new LoadingRunnable(this)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()).subscribe(new RecordSubscriber(this));
    }

    /**
     * fetch next record.
     *
     * @return the record to click
     */
    public Record nextRecord() {
        // An index past the end wraps to 0, so a shortened list does not throw.
        int tempRecordIndex = recordIndex;
        if (tempRecordIndex >= records.size()) {
            tempRecordIndex = 0;
        }
        Record record = records.get(tempRecordIndex);
        recordIndex = tempRecordIndex;

        return record;
    }

    /**
     * check finished or not
     *
     * @return boolean
     */
    public boolean isFinished() {
        // A stopped service or a manual stop ends play without setting stopReached.
        if (!MyAccessibilityService.isRunning || stopped) {
            return true;
        }
        if (stopConfig.getType() == 1) {
            if (System.currentTimeMillis() > endTimeMillis) {
                stopReached = true;
                statistics.elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                return true;
            }
        }
        if (stopConfig.getType() == 2) {
            // For example, with totalRounds 3, play ends once completedRounds reaches 3.
            if (completedRounds >= totalRounds) {
                stopReached = true;
                statistics.elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                return true;
            }
        }
        return stopped;
    }

    /**
     * Reports the end of play at its stop condition to the listener.
     */
    public void finish() {
        if (listener != null) {
            listener.onScriptChanged(statistics);
        }
    }

    @Override
    public void stop() {
        // The flag is set first so pending tasks see isFinished as true. Elapsed time counts from
        // start().
        stopped = true;
        if (statistics != null) {
            statistics.elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        }
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
