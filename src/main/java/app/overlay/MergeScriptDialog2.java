package app.overlay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptNodeAdapter;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptSnapshot;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditPreClickDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.StopConfigPopupView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import java.util.ArrayList;

/**
 * Dialog for editing the children of the controller's current script: rename, delete, per-item
 * delay and stop settings, and drag order. The confirm button gets the adapter that holds the
 * edited list.
 */
public final class MergeScriptDialog2 extends EditScriptDialog {
    public static final int DEFAULT_FLAG = 0;
    public final FloatScriptController controller;
    public String scriptName;

    public MergeScriptDialog2(FloatScriptController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so RenameScriptDialog can prefill its edit box. Read from
        // controller.currentScript, so the controller must have started a script before this
        // dialog is created.
        scriptName = controller.currentScript.getName();

        RecyclerView dialogList = findViewById(R.id.dialog_merge_script_list);

        dialogList.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // 监听脚本名称编辑按钮事件
        TextView tvScriptName = findViewById(R.id.dialog_merge_script_tv_script_name);
        tvScriptName.setText(controller.currentScript.getName());
        View editScriptName = findViewById(R.id.dialog_merge_script_edit_script_name);

        DebouncedClick.setDebouncedClickListener(editScriptName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RenameScriptDialog(MergeScriptDialog2.this, getContext(), tvScriptName).show();
            }
        });

        // 监听脚本列表项点击事件
        ArrayList<ScriptSnapshot> items = new ArrayList<>();
        // The children are wrapped in a new list of snapshots, so deleting items here changes that
        // list and not the script's child list. getChildren() must not be null.
        for (EClickScript record : controller.currentScript.getChildren()) {
            items.add(new ScriptSnapshot(record));
        }
        ScriptNodeAdapter adapter = new ScriptNodeAdapter(
                0,
                items
        );
        adapter.addChildClickViewIds(
                R.id.iv_merge_script_delete,
                R.id.script_item_next_delay_edit,
                R.id.script_item_stop_edit
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_merge_script_delete) {
                    // At least one item must remain. Deleting the last one only shows a toast.
                    if (items.size() > 1) {
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastDialogManager.showToastRes(
                                MergeScriptDialog2.this.getContext(),
                                R.string.toast_must_need_at_least_remain_one);
                    }
                    return;
                }

                if (view.getId() == R.id.script_item_next_delay_edit) {
                    // position indexes the same items list the adapter was built from.
                    ScriptSnapshot record = items.get(position);
                    EditPreClickDialog editPreClickDialog = new EditPreClickDialog(MergeScriptDialog2.this.getContext(), record, new DelayEditCallback(
                            adapter
                    ));
                    editPreClickDialog.show();
                    return;
                }
                if (view.getId() == R.id.script_item_stop_edit) {
                    ScriptSnapshot record = items.get(position);
                    StopConfigPopupView stopPop = new StopConfigPopupView(MergeScriptDialog2.this.getContext(), record, new StopEditCallback(
                            adapter
                    ));
                    stopPop.show();
                }
            }
        });
        // 开启拖动排序，拖动把手为 iv_merge_script_drag
        adapter.getDraggableModule().setDragEnabled(true);
        BaseDraggableModule dragHelper = adapter.getDraggableModule();
        dragHelper.setDragOnLongPressEnabled(false);
        dragHelper.setItemTouchHelperCallback(new DragAndSwipeCallback(dragHelper));
        adapter.getDraggableModule().setToggleViewId(R.id.iv_merge_script_drag);


        dialogList.setAdapter(adapter);
        // 监听对话框按钮点击事件
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_merge_script_close), new ViewActionListener(this, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_merge_script_cancel), new DialogActionListener(this, 0));
        // The adapter, not items, is handed on, so the confirm step sees the order after any
        // dragging.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_merge_script_confirm), new ApplyScriptListener(this, adapter));

    }


}
