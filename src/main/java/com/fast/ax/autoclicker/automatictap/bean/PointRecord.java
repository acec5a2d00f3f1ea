package com.fast.ax.autoclicker.automatictap.bean;

import android.graphics.Point;

/**
 * A record at one screen point: the base of ClickRecord and LongPressRecord.
 */
public class PointRecord extends Record {

    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
