/*
 * Renders script rows in the item_script_node layout from one of two item types, chosen by
 * variant, and lets the rows be reordered by dragging. convert reads the name, mode, round delay
 * and stop condition from either a ScriptSnapshot or a ScriptItemWrapper's script. It passes the
 * unit and the stop config through formatDurationUnit and formatStopConfig, which give the same
 * output for both variants. Drag is enabled for every variant, with iv_merge_script_drag as the
 * handle.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

import java.util.ArrayList;

import app.stats.StatUtils;
import tree.ScriptItemWrapper;

public final class ScriptNodeAdapter extends BaseQuickAdapter implements DraggableModule {
    // 0 binds ScriptSnapshot items, any other value binds ScriptItemWrapper items
    public final int variant;

    /**
     * variant is fixed at construction, and every item in arrayList must match it, or the cast in
     * convert fails.
     */
    public ScriptNodeAdapter(int variant, ArrayList arrayList) {
        super(R.layout.item_script_node, arrayList);
        this.variant = variant;
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder;
        // Both branches build the holder the same way through the superclass.
        switch (variant) {
            case 1:
                baseViewHolder = super.createBaseViewHolder(view);
                break;
            default:
                baseViewHolder = super.createBaseViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        switch (variant) {
            case 0:
                TextView textView = (TextView) helper.findView(R.id.script_node_name);
                // Variant 0 reads the snapshot's plain fields instead of calling script getters.
                ScriptSnapshot scriptSnapshot = (ScriptSnapshot) item;
                textView.setText(scriptSnapshot.name);
                ((TextView) helper.findView(R.id.script_node_mode)).setText(StatUtils.getModeTitleRes(scriptSnapshot.mode));
                ((TextView) helper.findView(R.id.tv_script_item_next_delay)).setText("" + scriptSnapshot.roundDuration);
                ((TextView) helper.findView(R.id.tv_script_item_next_delay_unit)).setText(formatDurationUnit(scriptSnapshot.roundDurationUnit));
                ((TextView) helper.findView(R.id.tv_script_item_stop_condition)).setText(formatStopConfig(scriptSnapshot.stopConfig));
                return;
            default:
                TextView textView2 = (TextView) helper.findView(R.id.script_node_name);
                // Any variant other than 0 reads through the wrapper's script, which must not be
                // null.
                ScriptItemWrapper scriptItemWrapper = (ScriptItemWrapper) item;
                textView2.setText(scriptItemWrapper.script.getName());
                ((TextView) helper.findView(R.id.script_node_mode)).setText(StatUtils.getModeTitleRes(scriptItemWrapper.script.getMode()));
                ((TextView) helper.findView(R.id.tv_script_item_next_delay)).setText("" + scriptItemWrapper.script.getRoundDuration());
                ((TextView) helper.findView(R.id.tv_script_item_next_delay_unit)).setText(formatDurationUnit(scriptItemWrapper.script.getRoundDurationUnit()));
                ((TextView) helper.findView(R.id.tv_script_item_stop_condition)).setText(formatStopConfig(scriptItemWrapper.script.getStopConfig()));
                return;
        }
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter adapter) {
        BaseDraggableModule module;
        switch (variant) {
            case 0:
                // The module comes from the DraggableModule default. Drag is then switched on with
                // iv_merge_script_drag as the toggle view, so a drag starts from that view rather
                // than from the whole row.
                module = DraggableModule.super.addDraggableModule(adapter);
                module.setDragEnabled(true);
                module.setToggleViewId(R.id.iv_merge_script_drag);
                break;
            default:
                module = DraggableModule.super.addDraggableModule(adapter);
                module.setDragEnabled(true);
                module.setToggleViewId(R.id.iv_merge_script_drag);
                break;
        }
        return module;
    }

    /**
     * Maps a unit code to its suffix: 0 gives "ms", 1 gives "s", 2 gives "min" and anything else
     * gives an empty string. For example, 250 with unit 1 displays as 250 and s.
     */
    public final String formatDurationUnit(int i) {
        String str;
        switch (variant) {
            case 0:
                switch (i) {
                    case 0:
                        str = "ms";
                        break;
                    case 1:
                        str = "s";
                        break;
                    case 2:
                        str = "min";
                        break;
                    default:
                        str = "";
                        break;
                }
                break;
            default:
                switch (i) {
                    case 0:
                        str = "ms";
                        break;
                    case 1:
                        str = "s";
                        break;
                    case 2:
                        str = "min";
                        break;
                    default:
                        str = "";
                        break;
                }
                break;
        }
        return str;
    }

    /**
     * Turns a stop config into display text: type 0 gives the localized never-stop string, type 1
     * the stored time text, type 2 the round count as digits, and any other type an empty string.
     * Type 2 with 20 rounds gives "20". The config must not be null, because its type is read
     * first.
     */
    public final String formatStopConfig(StopConfig stopConfig) {
        String str;
        switch (variant) {
            case 0:
                switch (stopConfig.getType()) {
                    case 0:
                        str = getContext().getString(R.string.dialog_stop_config_never_stop);
                        break;
                    case 1:
                        str = stopConfig.getTime();
                        break;
                    case 2:
                        str = "" + stopConfig.getRounds();
                        break;
                    default:
                        str = "";
                        break;
                }
                break;
            default:
                switch (stopConfig.getType()) {
                    case 0:
                        str = getContext().getString(R.string.dialog_stop_config_never_stop);
                        break;
                    case 1:
                        str = stopConfig.getTime();
                        break;
                    case 2:
                        str = "" + stopConfig.getRounds();
                        break;
                    default:
                        str = "";
                        break;
                }
                break;
        }
        return str;
    }
}
