package com.fast.ax.autoclicker.automatictap.data;

import android.graphics.drawable.Drawable;

/**
 * One launchable app in the app picker: its label, package and icon, and whether it is the
 * selected one.
 */
public class AppItem {
    private String name;
    private String packageName;
    private Drawable icon;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
