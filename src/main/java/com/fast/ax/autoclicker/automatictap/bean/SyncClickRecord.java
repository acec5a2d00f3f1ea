package com.fast.ax.autoclicker.automatictap.bean;

import android.graphics.Point;

import java.util.List;

/**
 * Several points clicked at the same moment. Type code 5.
 */
public class SyncClickRecord extends Record {

    private List<Point> points;

    public SyncClickRecord() {
        setType(5);
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }
}
