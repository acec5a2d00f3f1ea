/*
 * Task that builds one numbered, draggable preview view per script record for a FloatController,
 * then runs a follow-up. run walks the records and posts each view's creation to the application
 * handler, pausing between posts. Built views go into the owner's shared views list, whose size
 * sets each label. afterRunOnUI runs afterTask without a null check, so a follow-up is required.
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
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreviewBuildTask implements UiCallbackTask
{
    public final FloatController owner;
    /**
     * Raw List; run casts it to List<Record>, so any element that is not a Record fails with
     * ClassCastException during the loop.
     */
    public final List records;
    public final Runnable afterTask;

    public PreviewBuildTask(final FloatController owner, final List records, final Runnable afterTask) {
        this.owner = owner;
        this.records = records;
        this.afterTask = afterTask;
    }

    @Override
    public void afterRunOnUI(final Object result) {
        this.afterTask.run();
    }

    @Override
    public Object run() {
        // index counts records posted so far. It only controls the pause length, not the view
        // labels.
        int index = 0;
        // Post one numbered preview view per record to the main thread, pacing the posts
        for (final Record current : (List<Record>) this.records) {
            ++index;
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    final FloatController owner = PreviewBuildTask.this.owner;
                    final Record record = current;
                    // A ClickRecord gets an inflated preview_point_view with a point bitmap
                    // background. A GestureRecord gets a MovablePairTextView built in code. A
                    // record of neither type adds no view.
                    final boolean isClick = record instanceof ClickRecord;
                    final CopyOnWriteArrayList previewViews = owner.views;
                    final EdgeModeView edgeView = owner.panel;
                    final Context context = owner.context;
                    if (isClick) {
                        final MovableTextView movableTextView = (MovableTextView)LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
                        // Each view copies the panel's hidden flag as it stands when the posted
                        // runnable executes.
                        movableTextView.setHidden(edgeView.hidden);
                        movableTextView.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
                        movableTextView.setEdge(true);
                        previewViews.add(movableTextView);
                        // The label comes from the list size after the add, so views are numbered
                        // 1, 2, 3 in the order the posted runnables execute. Views already in the
                        // list shift the numbering up.
                        movableTextView.setText(previewViews.size() + "");
                        movableTextView.setPreview(record);
                        // Point views send clicks to PreClickDialogListener with the owner and the
                        // view. Gesture views below use CopyClickListener with code 0.
                        movableTextView.setOnClickListener(new PreClickDialogListener(owner, movableTextView));
                        movableTextView.show();
                    }
                    if (record instanceof GestureRecord) {
                        final MovablePairTextView movablePairTextView = new MovablePairTextView(context, null);
                        movablePairTextView.setHidden(edgeView.hidden);
                        movablePairTextView.setEdge(true);
                        previewViews.add(movablePairTextView);
                        movablePairTextView.setText(previewViews.size() + "");
                        movablePairTextView.setPreview(record);
                        movablePairTextView.setOnClickListener(new CopyClickListener(0, movablePairTextView, owner));
                        movablePairTextView.show();
                    }
                }
            });
            try {
                // The pause grows slowly with the count, since index / 5 is integer division.
                // Records 1 to 4 wait 15 ms, 5 to 9 wait 16 ms, and record 10 waits 17 ms.
                Thread.sleep(index / 5 + 15);
            }
            catch (InterruptedException ex) {
                // An interrupt only prints its stack trace, and the remaining records are still
                // posted.
                ex.printStackTrace();
            }
        }
        // run returns once every creation has been posted, which can be before the handler has
        // built all the views.
        return null;
    }
}
