/*
 * Builds one on-screen preview marker for each record of a script. run walks the records and posts
 * a Runnable per record to the application handler, which creates, numbers and shows the marker;
 * run then sleeps briefly before the next record. afterRunOnUI runs onLoaded. The markers go into
 * the host's shared views list, whose size supplies each label.
 */
package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreviewLoader implements UiCallbackTask {
    /**
     * Raw List whose elements are treated as Record; any other element type fails the cast in run.
     */
    public final List records;
    public final Runnable onLoaded;

    public final ControllerHost owner;

    public PreviewLoader(ControllerHost panel, List targets, Runnable onLoaded) {
        this.owner = panel;
        this.records = targets;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object run() {
        int i = 0;
        // Each posted Runnable captures this iteration's record, so it works on its own record
        // even though it runs later.
        for (Record record : (List<Record>) records) {
            i++;
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public final void run() {
                    ControllerHost host = owner;
                    // A ClickRecord gets an inflated MovableTextView with the point bitmap as
                    // background, and a GestureRecord gets a new MovablePairTextView. A record of
                    // neither kind adds nothing, but the loop still sleeps for it.
                    boolean isClick = record instanceof ClickRecord;
                    CopyOnWriteArrayList views = host.views;
                    RecordPanelView panel = host.panel;
                    Context context = host.context;
                    if (isClick) {
                        MovableTextView view = (MovableTextView) LayoutInflater.from(context)
                                .inflate(R.layout.preview_point_view, null);
                        boolean hidden = panel.hidden;
                        // Preview mode is switched on only when the panel is hidden; a shown panel
                        // leaves the view's default.
                        if (hidden) {
                            view.setPreviewEnabled(hidden);
                        }
                        view.setBackground(new BitmapDrawable(context.getResources(),
                                BitmapUtil.getPointBitmap(context)));
                        views.add(view);
                        // The label is the list size after the add, so labels count from 1 in the
                        // order the posts run. For example, the third marker added shows "3".
                        view.setText("" + views.size());
                        view.setPreview(record);
                        DebouncedClick.setDebouncedClickListener(view, new PreviewPointClickListener(host, view));
                        view.show();
                    }
                    if (record instanceof GestureRecord) {
                        MovablePairTextView view = new MovablePairTextView(context, null);
                        boolean hidden = panel.hidden;
                        if (hidden) {
                            view.setPreviewEnabled(hidden);
                        }
                        views.add(view);
                        view.setText("" + views.size());
                        view.setPreview(record);
                        DebouncedClick.setDebouncedClickListener(view, new CopyClickListener(2, view, host));
                        view.show();
                    }
                }
            });
            try {
                // The pause grows with position because i / 5 is integer division: records 1 to 4
                // wait 15 ms, records 5 to 9 wait 16 ms, and record 100 waits 35 ms.
                Thread.sleep(15 + i / 5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void afterRunOnUI(Object result) {
        // onLoaded must not be null; it is run without a check.
        onLoaded.run();
    }
}
