/*
 * A PointRecord whose constructor sets type 3; it adds no fields.
 */
package com.fast.ax.autoclicker.automatictap.bean;

public class LongPressRecord extends PointRecord{
    public LongPressRecord() {
        setType(3);
    }
}
