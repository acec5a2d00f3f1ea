package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Stands for one sync-click record on the record overlay: it is never laid out itself, it only
 * holds the point badges (PointRecordView) of the record's points, which animate together.
 */
public class SyncClickView extends View {
    public final ArrayList pointViews = new ArrayList();

    public SyncClickView(Context context) {
        super(context);
    }
}
