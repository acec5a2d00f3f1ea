/*
 * Holds the on-screen markers of a recording. addRecord builds a marker view for each record type
 * and keeps it in two places: overlayViews, in add order, for numbering, hiding and fading; and
 * recordViews, keyed by record, for playback. playRecord looks up a record's view, stores it as
 * selectedView, and posts a start runnable through the application handler. stopPlayback posts the
 * matching stop runnable for that same view, so it affects only the most recently played record.
 * Both skip markers that setRecordsHidden has made INVISIBLE.
 */
package app.autoclicker.overlay;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.fast.ax.autoclicker.automatictap.ui.custom.PointRecordStartTask;
import com.fast.ax.autoclicker.automatictap.ui.custom.PointRecordStopTask;
import com.fast.ax.autoclicker.automatictap.ui.custom.PointRecordView;
import com.fast.ax.autoclicker.automatictap.ui.custom.SyncClickView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RecordOverlayView extends FrameLayout {//录制界面

    /**
     * Every marker view added to this layout, oldest first. Its size gives the next label number,
     * and each entry's position sets its fade.
     */
    public final ArrayList overlayViews;
    /**
     * Maps each record to its view. For a sync click the value is a SyncClickView, which is never
     * added to the layout and only groups its point markers.
     */
    public final HashMap recordViews;
    /**
     * The view found by the last playRecord call for a known record; stopPlayback acts on it.
     */
    public View selectedView;
    /**
     * Set through setAlpha(boolean); while it is false, applyFadeAlpha returns at once.
     */
    public boolean fadeEnabled;

    public RecordOverlayView(MyAccessibilityService context) {
        super(context);
        this.overlayViews = new ArrayList();
        this.recordViews = new HashMap();
    }

    /**
     * Each type test is independent. A record of none of these types adds no view but still
     * triggers the fade pass at the end.
     */
    public final void addRecord(Record record) {//添加录制
        PointRecordView prv;
        MyAccessibilityService accessibilityService;
        int size;
        if (record instanceof PointRecord) {
            accessibilityService = EasyClickApplication.instance.getAccessibilityService();//获取无障碍服务
            // With 2 markers already present, this one is labelled "3". Gesture markers and
            // sync-click points count toward the number as well.
            size = this.overlayViews.size() + 1;//点的数量+1
            prv = new PointRecordView(accessibilityService, size + "");//直接显示数字(自定义PointRecordView方法)
            int point = com.google.android.play.core.appupdate.d_2.dpToPx(getContext(),SettingsStore.getInt("settings.icon.size-type.custom"));//获取图标大小设置
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(point, point);//设置标签大小，点击原点在中心点
            layoutParams.leftMargin = ((PointRecord) record).getPoint().x -(point / 2);//获取录制中的坐标（左）
            layoutParams.topMargin = ((PointRecord) record).getPoint().y - (point / 2);//获取录制中的坐标（上）
            // TOP|LEFT makes the margins offsets from this layout's top-left corner.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // A copy of the params is passed, so the view keeps its own LayoutParams object.
            addView(prv, new LayoutParams(layoutParams));//添加控件
            overlayViews.add(prv);
            recordViews.put(record, prv);
        }
        boolean z = record instanceof MultiGestureRecord;
        if (z) {
            MyAccessibilityService myAccessibilityService = EasyClickApplication.instance.getAccessibilityService();
            this.overlayViews.size();
            MultiGestureRecord multiGestureRecord = (MultiGestureRecord) record;
            MultiGestureRecordView multiGestureRecordView = new MultiGestureRecordView(myAccessibilityService, multiGestureRecord);
            // Full size, because the gesture view draws its paths at their recorded coordinates
            // rather than inside a small box.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.leftMargin = 0;
            layoutParams2.topMargin = 0;
            layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
            addView(multiGestureRecordView, new LayoutParams(layoutParams2));
            this.overlayViews.add(multiGestureRecordView);
            this.recordViews.put(record, multiGestureRecordView);
        }
        if (record instanceof GestureRecord) {
            MyAccessibilityService myAccessibilityService2 = EasyClickApplication.instance.getAccessibilityService();
            // The label is taken before this view is added to overlayViews, so it continues the
            // same running count as the point markers.
            GestureRecordView gestureRecordView = new GestureRecordView(myAccessibilityService2, (GestureRecord) record, (this.overlayViews.size() + 1) + "");
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams3.leftMargin = 0;
            layoutParams3.topMargin = 0;
            layoutParams3.gravity = Gravity.TOP | Gravity.LEFT;
            addView(gestureRecordView, new LayoutParams(layoutParams3));
            this.overlayViews.add(gestureRecordView);
            this.recordViews.put(record, gestureRecordView);
        }
        if (record instanceof SyncClickRecord) {
            MyAccessibilityService myAccessibilityService3 = EasyClickApplication.instance.getAccessibilityService();
            // Only the point markers go into the layout and into overlayViews; the SyncClickView
            // collects them in pointViews for playback.
            SyncClickView syncClickView = new SyncClickView(myAccessibilityService3);
            List<Point> points = ((SyncClickRecord) record).getPoints();
            int i = 0;
            while (i < points.size()) {
                MyAccessibilityService myAccessibilityService4 = EasyClickApplication.instance.getAccessibilityService();
                // Each point takes its own running number. With 2 markers present, a 3-point sync
                // click is labelled 3, 4 and 5.
                int size3 = this.overlayViews.size() + 1;
                PointRecordView pointRecordView = new PointRecordView(myAccessibilityService4, size3 + "");
                syncClickView.pointViews.add(pointRecordView);
                Point point2 = points.get(i);
                i++;
                int point3 = com.google.android.play.core.appupdate.d_2.dpToPx(getContext(),SettingsStore.getInt("settings.icon.size-type.custom"));
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(point3, point3);
                layoutParams4.leftMargin = point2.x -(point3 / 2);
                layoutParams4.topMargin = point2.y - (point3 / 2);
                layoutParams4.gravity = Gravity.TOP | Gravity.LEFT;
                addView(pointRecordView, new LayoutParams(layoutParams4));
                this.overlayViews.add(pointRecordView);
            }
            this.recordViews.put(record, syncClickView);
        }
        // Refades every marker after each addition, so the newest marker gets the highest alpha.
        applyFadeAlpha();
    }

    /**
     * INVISIBLE keeps each marker's layout space. playRecord and stopPlayback skip invisible
     * markers, so hidden ones are not animated.
     */
    public final void setRecordsHidden(boolean hidden) {//设置录制标记的显隐（hidden 为 true 时隐藏）
        ArrayList arrayList = this.overlayViews;
        if (hidden) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((View) it.next()).setVisibility(View.INVISIBLE);
            }
            return;
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ((View) it2.next()).setVisibility(View.VISIBLE);
        }
    }

    public final void applyFadeAlpha() {//透明
        if (!this.fadeEnabled) {
            return;
        }
        ArrayList arrayList = this.overlayViews;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            //越新的标记越不透明，最低 0.1
            float alpha = (100 - (arrayList.size() - i) * 10) / 100.0f;
            // Alpha drops by 0.1 for each step back from the end of the list. With 3 markers they
            // get 0.7, 0.8 and 0.9, so the newest never reaches 1. With 12 markers the three
            // oldest would fall to 0 or below and are raised to 0.1.
            if (alpha <= 0.1d) {
                alpha = 0.1f;
            }
            Object obj = arrayList.get(i);
            ((View) obj).setAlpha(alpha);//透明度
        }
    }

    public final void playRecord(Record record) {//播放录制
        HashMap hashMap = this.recordViews;
        // An unknown record does nothing and leaves selectedView unchanged.
        if (hashMap.containsKey(record)) {
            View view = (View) hashMap.get(record);
            this.selectedView = view;
            if (view instanceof PointRecordView) {
                long delayMillis = record.getDelayMillis();
                // The tap animation delay is clamped to 100 to 150 ms: 40 becomes 100, 500 becomes
                // 150, and 120 is kept.
                if (delayMillis < 100) {
                    delayMillis = 100;
                } else if (delayMillis > 150) {
                    delayMillis = 150;
                }
                PointRecordView pointRecordView =  (PointRecordView) view;
                if (pointRecordView.getVisibility() != View.INVISIBLE) {
                    // Started by posting to the application's handler rather than by calling the
                    // view directly.
                    EasyClickApplication.instance.handler.post(new PointRecordStartTask(pointRecordView, delayMillis));
                }
            }
            if (view instanceof MultiGestureRecordView) {
                // The gesture duration sets how many 300 ms arrow cycles the starter runs.
                long durationMillis = record.getDurationMillis();
                MultiGestureRecordView multiGestureRecordView =  (MultiGestureRecordView) view;
                if (multiGestureRecordView.getVisibility() != View.INVISIBLE) {
                    EasyClickApplication.instance.handler.post(new MultiGestureAnimationStarter(multiGestureRecordView, durationMillis));
                }
            }
            if (view instanceof GestureRecordView) {
                long durationMillis2 = record.getDurationMillis();
                GestureRecordView gestureRecordView =  (GestureRecordView) view;
                if (gestureRecordView.getVisibility() != View.INVISIBLE) {
                    EasyClickApplication.instance.handler.post(new GestureAnimationStarter(gestureRecordView,  durationMillis2));
                }
            }
            if (view instanceof SyncClickView) {
                long delayMillis2 = record.getDelayMillis();
                if (delayMillis2 < 100) {
                    delayMillis2 = 100;
                } else if (delayMillis2 > 150) {
                    delayMillis2 = 150;
                }
                // Every visible point of the sync click is started with the same clamped delay.
                ArrayList arrayList = ((SyncClickView) view).pointViews;
                if (arrayList == null || arrayList.isEmpty()) {
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    PointRecordView pointRecordView2 = (PointRecordView) it.next();
                    if (pointRecordView2.getVisibility() != View.INVISIBLE) {
                        EasyClickApplication.instance.handler.post(new PointRecordStartTask(pointRecordView2, delayMillis2));
                    }
                }
            }
        }
    }

    /**
     * Only the view from the last playRecord is stopped. Before any playback, selectedView is null
     * and nothing happens.
     */
    public final void stopPlayback() {//停止回放
        View view = this.selectedView;
        if (view != null) {
            if (view instanceof PointRecordView) {
                PointRecordView pointRecordView = (PointRecordView) view;
                if (pointRecordView.getVisibility() != View.INVISIBLE) {
                    EasyClickApplication.instance.handler.post(new PointRecordStopTask(pointRecordView));
                }
            }
            if (this.selectedView instanceof MultiGestureRecordView) {
                MultiGestureRecordView multiGestureRecordView =  (MultiGestureRecordView)this.selectedView;
                if (multiGestureRecordView.getVisibility() != View.INVISIBLE) {
                    EasyClickApplication.instance.handler.post(new MultiGestureAnimationStopper(multiGestureRecordView));
                }
            }
            if (this.selectedView instanceof GestureRecordView) {
                GestureRecordView gestureRecordView =  (GestureRecordView) this.selectedView;
                if (gestureRecordView.getVisibility() != View.INVISIBLE) {
                    EasyClickApplication.instance.handler.post(new GestureAnimationStopper(gestureRecordView));
                }
            }
            // Stops each visible point marker of the sync click, the same set playRecord started.
            if (this.selectedView instanceof SyncClickView) {
                ArrayList arrayList = ((SyncClickView) this.selectedView).pointViews;
                if (arrayList == null || arrayList.isEmpty()) {
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    PointRecordView pointRecordView2 = (PointRecordView) it.next();
                    if (pointRecordView2.getVisibility() != View.INVISIBLE) {
                        EasyClickApplication.instance.handler.post(new PointRecordStopTask(pointRecordView2));
                    }
                }
            }
        }
    }

    /**
     * Overloads View.setAlpha(float) but only sets the fade flag. Existing markers change the next
     * time applyFadeAlpha runs, as it does at the end of addRecord.
     */
    public void setAlpha(boolean enabled) {
        this.fadeEnabled = enabled;
    }
}
