/*
 * Builds one merged script from a list of scripts and lets the user reorder, delete and edit the
 * parts before the result is read. The constructor passes each incoming script through copyNoAdd
 * and wraps the result in a new ScriptItemWrapper, so the caller's list is not changed. It also
 * creates an empty mode 7 script whose timing and random settings come from a mode 7 ModeSettings.
 * onCreate binds scriptItems to a draggable adapter, and the delete, delay and stop-condition
 * buttons change that list or its scripts in place. getScript then sets the current order as the
 * merged script's children.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptMergeActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Iterator;

import tree.ScriptItemWrapper;
import app.settings.ModeSettings;
import app.stats.StatUtils;

public class MergeScriptDialog extends CenterPopupView {
    /**
     * The adapter is built over this same list, so drags and deletes change it directly, and its
     * order is the child order that getScript produces.
     */
    public final ArrayList<ScriptItemWrapper> scriptItems;

    /**
     * Created once in the constructor. Its name is shown in the header and is the value
     * MergeScriptRenameDialog puts in its edit field.
     */
    public final EClickScript mergedScript;

    /**
     * A new list is built on each call, so later changes to scriptItems do not affect children
     * already set. For example, rows A, B, C dragged to C, A, B give children [C, A, B].
     */
    public EClickScript getScript() {
        ArrayList<EClickScript> arrayList = new ArrayList<>();
        Iterator<ScriptItemWrapper> it = this.scriptItems.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().script);
        }
        this.mergedScript.setChildren(arrayList);
        return this.mergedScript;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_merge_script_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView textView = (TextView) findViewById(R.id.dialog_merge_script_tv_script_name);
        textView.setText(this.mergedScript.getName());
        // The rename listener gets the header TextView so the shown name can change along with the
        // script's name.
        findViewById(R.id.dialog_merge_script_edit_script_name).setOnClickListener(new DialogActionClickListener(this, textView, 1));
        BaseQuickAdapter scriptNodeAdapter = new ScriptNodeAdapter(1, this.scriptItems);
        // Enable dragging items by their drag handle
        scriptNodeAdapter.getDraggableModule().setDragEnabled(true);
        BaseDraggableModule dragModule = scriptNodeAdapter.getDraggableModule();
        // Long-press dragging is off, so a drag starts only from the handle view set below.
        dragModule.setDragOnLongPressEnabled(false);
        // Connects the module to an item touch callback; without it the drag settings above would
        // have no touch handling.
        dragModule.setItemTouchHelperCallback(new DragAndSwipeCallback(dragModule));
        scriptNodeAdapter.getDraggableModule().setToggleViewId(R.id.iv_merge_script_drag);
        // Only taps on these three child views reach the listener below.
        scriptNodeAdapter.addChildClickViewIds(R.id.iv_merge_script_delete, R.id.script_item_next_delay_edit, R.id.script_item_stop_edit);
        scriptNodeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.iv_merge_script_delete) {
                    // At least one row is always kept. Deleting the last row calls dismiss() instead of
                    // emptying the list, so this path never leaves getScript() with no children.
                    if (MergeScriptDialog.this.scriptItems.size() > 1) {
                        // The row is removed by its adapter position, then the whole list is
                        // redrawn so the positions of the later rows stay correct.
                        MergeScriptDialog.this.scriptItems.remove(i);
                        baseQuickAdapter.notifyDataSetChanged();
                    } else {
                        MergeScriptDialog.this.dismiss();
                    }
                }
                if (view.getId() == R.id.script_item_next_delay_edit) {
                    // The delay dialog edits the script held in the wrapper, and onConfirm redraws
                    // the rows so the new values appear.
                    EClickScript eClickScript = ((ScriptItemWrapper) MergeScriptDialog.this.scriptItems.get(i)).script;
                    BasePopupView editScriptDelayDialog = new EditScriptDelayDialog(MergeScriptDialog.this.getContext(), eClickScript, new StopCondCallback() {
                        @Override
                        public void onConfirm() {
                            baseQuickAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    MergeScriptDialog.this.getActivity();
                    // XPopup's show() needs popupInfo to be set, and this popup is not built
                    // through the XPopup builder, so a default PopupInfo is assigned first.
                    editScriptDelayDialog.popupInfo = new PopupInfo();
                    editScriptDelayDialog.show();
                }
                if (view.getId() == R.id.script_item_stop_edit) {
                    EClickScript eClickScript2 = ((ScriptItemWrapper) MergeScriptDialog.this.scriptItems.get(i)).script;
                    // Same flow as the delay edit, but for the row's stop condition.
                    BasePopupView editScriptStopCondDialog = new EditScriptStopCondDialog(MergeScriptDialog.this.getContext(), eClickScript2, new StopCondCallback() {
                        @Override
                        public void onConfirm() {
                            baseQuickAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    MergeScriptDialog.this.getActivity();
                    editScriptStopCondDialog.popupInfo = new PopupInfo();
                    editScriptStopCondDialog.show();
                }
            }
        });
        // The adapter is attached only after its drag and click setup is complete.
        recyclerView.setAdapter(scriptNodeAdapter);
    }

    public MergeScriptDialog(ScriptMergeActivity scriptMergeActivity, ArrayList<ScriptItemWrapper> arrayList) {
        super(scriptMergeActivity);
        // Each row gets a new wrapper around the result of copyNoAdd, so removing or reordering
        // rows here leaves the caller's list as it was.
        ArrayList arrayList2 = new ArrayList();
        Iterator<ScriptItemWrapper> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new ScriptItemWrapper(ScriptManager.getInstance().copyNoAdd(it.next().script)));
        }
        this.scriptItems = arrayList2;
        // The new script's delay, duration, round duration and random settings are read from a
        // ModeSettings for mode 7 after loadSettings, the same mode the script is given.
        ModeSettings modeSettings = new ModeSettings(7);
        modeSettings.loadSettings();
        this.mergedScript = new EClickScript();
        this.mergedScript.setMode(7);
        // A random UUID string gives the merged script its own id, separate from the ids of the
        // parts.
        this.mergedScript.setScriptId(StatUtils.randomUuidString());
        // The default name uses the current script count; with 5 saved scripts it is "GO
        // Script_5".
        this.mergedScript.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
        this.mergedScript.setDelay(modeSettings.clickDelay);
        this.mergedScript.setDelayUnit(modeSettings.clickDelayUnit);
        this.mergedScript.setDuration(modeSettings.swipeDuration);
        this.mergedScript.setDurationUnit(modeSettings.swipeDurationUnit);
        this.mergedScript.setRoundDuration(modeSettings.roundDuration);
        this.mergedScript.setRoundDurationUnit(modeSettings.roundDurationUnit);
        this.mergedScript.setAntiCheck(modeSettings.random);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_merge_script;
    }
}
