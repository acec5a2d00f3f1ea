/*
 * A Record of type 4 holding a list of GestureRecord segments, stored and returned exactly as
 * given, with no copy or null check.
 */
package com.fast.ax.autoclicker.automatictap.bean;

import java.util.List;

/**
 * <p>手势执行模型 , 和手势执行类似 只是多维手势有多个分段，其余属性一致</p>
 */

public class MultiGestureRecord extends Record {

    private List<GestureRecord> gestureRecords;

    public MultiGestureRecord() {
        setType(4);
    }


    public List<GestureRecord> getGestureRecords() {
        return gestureRecords;
    }

    public void setGestureRecords(List<GestureRecord> gestureRecords) {
        this.gestureRecords = gestureRecords;
    }
}
