/*
 * A PointRecord whose constructor sets type 1; it adds no fields.
 */
package com.fast.ax.autoclicker.automatictap.bean;

public class ClickRecord extends PointRecord {

    public ClickRecord() {
        setType(1);
    }
}
