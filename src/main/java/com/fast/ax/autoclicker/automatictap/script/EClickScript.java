package com.fast.ax.autoclicker.automatictap.script;

import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.google.android.play.core.appupdate.d_2;

import java.util.List;
import java.util.Objects;

/**
 * A saved script as kept in script.txt. Units are 0 ms, 1 s and 2 min. A merged script keeps
 * the scripts it runs in children. Two scripts are equal when every saved field is equal;
 * records compare as objects.
 */
public class EClickScript {

    private int mode;
    private String scriptId;
    private String name;
    private long insertTime;
    private long updateTime;
    private long delay;
    private int delayUnit;
    private long duration;
    private int durationUnit;
    private long pressDuration;
    private int pressDurationUnit;
    private long roundDuration;
    private int roundDurationUnit;
    private boolean antiCheck;
    private StopConfig stopConfig = new StopConfig();
    private GameModeConfig gameModeConfig;
    private String packageName;
    private List<Record> recordList;
    private List<EClickScript> children;

    public EClickScript() {
    }

    public long getDelayMillis() {
        return d_2.toMillis(delayUnit, delay);
    }

    public long getRoundDelayMillis() {
        return d_2.toMillis(roundDurationUnit, roundDuration);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getDelayUnit() {
        return delayUnit;
    }

    public void setDelayUnit(int delayUnit) {
        this.delayUnit = delayUnit;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(int durationUnit) {
        this.durationUnit = durationUnit;
    }

    public long getPressDuration() {
        return pressDuration;
    }

    public void setPressDuration(long pressDuration) {
        this.pressDuration = pressDuration;
    }

    public int getPressDurationUnit() {
        return pressDurationUnit;
    }

    public void setPressDurationUnit(int pressDurationUnit) {
        this.pressDurationUnit = pressDurationUnit;
    }

    public long getRoundDuration() {
        return roundDuration;
    }

    public void setRoundDuration(long roundDuration) {
        this.roundDuration = roundDuration;
    }

    public int getRoundDurationUnit() {
        return roundDurationUnit;
    }

    public void setRoundDurationUnit(int roundDurationUnit) {
        this.roundDurationUnit = roundDurationUnit;
    }

    public boolean isAntiCheck() {
        return antiCheck;
    }

    public void setAntiCheck(boolean antiCheck) {
        this.antiCheck = antiCheck;
    }

    /**
     * Never null: a script saved without one (or given null) gets the default stop config.
     */
    public StopConfig getStopConfig() {
        if (stopConfig == null) {
            stopConfig = new StopConfig();
        }
        return stopConfig;
    }

    public void setStopConfig(StopConfig stopConfig) {
        this.stopConfig = stopConfig;
    }

    public GameModeConfig getGameModeConfig() {
        return gameModeConfig;
    }

    public void setGameModeConfig(GameModeConfig gameModeConfig) {
        this.gameModeConfig = gameModeConfig;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    public List<EClickScript> getChildren() {
        return children;
    }

    public void setChildren(List<EClickScript> children) {
        this.children = children;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EClickScript)) return false;
        EClickScript that = (EClickScript) o;
        StopConfig stop = getStopConfig();
        StopConfig thatStop = that.getStopConfig();
        return mode == that.mode
                && insertTime == that.insertTime
                && updateTime == that.updateTime
                && delay == that.delay
                && delayUnit == that.delayUnit
                && duration == that.duration
                && durationUnit == that.durationUnit
                && pressDuration == that.pressDuration
                && pressDurationUnit == that.pressDurationUnit
                && roundDuration == that.roundDuration
                && roundDurationUnit == that.roundDurationUnit
                && antiCheck == that.antiCheck
                && stop.getType() == thatStop.getType()
                && stop.getRounds() == thatStop.getRounds()
                && Objects.equals(stop.getTime(), thatStop.getTime())
                && Objects.equals(scriptId, that.scriptId)
                && Objects.equals(name, that.name)
                && Objects.equals(gameModeConfig, that.gameModeConfig)
                && Objects.equals(packageName, that.packageName)
                && Objects.equals(recordList, that.recordList)
                && Objects.equals(children, that.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, scriptId, name, insertTime, updateTime);
    }
}
