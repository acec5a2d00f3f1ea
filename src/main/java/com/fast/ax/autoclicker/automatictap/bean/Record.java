package com.fast.ax.autoclicker.automatictap.bean;

import com.google.android.play.core.appupdate.d_2;

/**
 * One step of a script. type tells the kind apart in the saved JSON (1 click, 2 gesture,
 * 3 long press, 4 multi-gesture, 5 sync click). Units are 0 ms, 1 s and 2 min.
 * equals and hashCode are left to Object: records are map keys while they are edited.
 */
public class Record {

    private int type;
    private long delay;
    private int delayUnit;
    private long duration;
    private int durationUnit;
    private long startTime;
    private long endTime;
    private boolean land;
    private int deltaX;
    private int deltaY;

    public long getDelayMillis() {
        return d_2.toMillis(delayUnit, delay);
    }

    public long getDurationMillis() {
        return d_2.toMillis(durationUnit, duration);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isLand() {
        return land;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    public int getDeltaX() {
        return deltaX;
    }

    public void setDeltaX(int deltaX) {
        this.deltaX = deltaX;
    }

    public int getDeltaY() {
        return deltaY;
    }

    public void setDeltaY(int deltaY) {
        this.deltaY = deltaY;
    }
}
