/*
 * Binds each EClickScript to a configurations row: the icon of its target app, its name, its mode
 * title, the delay between rounds with a unit, and its stop condition. The icon is found by
 * matching the package name first in AppItemStore.appList and then in
 * AppItemStore.filteredAppList. A default background image is used when the script has no package
 * or no app matches. convert casts each item, so every item must be an EClickScript.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

import java.util.ArrayList;
import java.util.List;

import app.stats.StatUtils;

public final class ScriptItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ScriptItemAdapter(ArrayList arrayList) {
        super(R.layout.item_configurations_script_v2, arrayList);
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        EClickScript item = (EClickScript) o;
        // Null and empty package names both get the default image without any lookup.
        if (item.getPackageName() == null || item.getPackageName().isEmpty()) {
            helper.setImageResource(R.id.iv_cf_item_select_app, R.drawable.iv_cf_item_app_bg);
        } else {
            String packageName = item.getPackageName();
            // Look the package up in the first app list, then in the second one
            AppItem appItem = null;
            if (packageName != null && !packageName.isEmpty()) {
                // getValue() can return null before a list has been loaded, so each list is checked
                // first.
                List<AppItem> list = AppItemStore.appList.getValue();
                if (list != null) {
                    for (AppItem candidate : list) {
                        // Every listed AppItem must have a non-null package name, because equals
                        // is called on it; the first match wins.
                        if (candidate.getPackageName().equals(packageName)) {
                            appItem = candidate;
                            break;
                        }
                    }
                }
                if (appItem == null) {
                    List<AppItem> list1 = AppItemStore.filteredAppList.getValue();
                    if (list1 != null) {
                        for (AppItem candidate : list1) {
                            if (candidate.getPackageName().equals(packageName)) {
                                appItem = candidate;
                                break;
                            }
                        }
                    }
                }
            }
            if (appItem != null) {
                helper.setImageDrawable(R.id.iv_cf_item_select_app, appItem.getIcon());
            } else {
                helper.setImageResource(R.id.iv_cf_item_select_app, R.drawable.iv_cf_item_app_bg);
            }
        }
        helper.setText(R.id.iv_cf_item_script_name, item.getName());
        helper.setText(R.id.tv_script_item_mode, StatUtils.getModeTitleRes(item.getMode()));
        TextView delayView = (TextView) helper.findView(R.id.tv_script_item_next_delay);
        // The text stays empty for stop types other than 0, 1 and 2, so such rows show a blank
        // condition.
        String stopText = "";
        delayView.setText("" + item.getRoundDuration());
        TextView unitView = (TextView) helper.findView(R.id.tv_script_item_next_delay_unit);
        int durationUnit = item.getRoundDurationUnit();
        // Unit 0 gives "ms", 1 gives "s", 2 gives "min" and any other value gives an empty unit;
        // for example, a duration of 500 with unit 0 reads 500 ms.
        unitView.setText(durationUnit != 0 ? durationUnit != 1 ? durationUnit != 2 ? "" : "min" : "s" : "ms");
        TextView stopView = (TextView) helper.findView(R.id.tv_script_item_stop_condition);
        // Every script must have a stop config, because its type is read without a null check.
        StopConfig config = item.getStopConfig();
        switch (config.getType()) {
            case 0:
                stopText = getContext().getString(R.string.dialog_stop_config_never_stop);
                break;
            case 1:
                // Type 1 shows the stored time text as it is, and type 2 shows the round count, so
                // 10 rounds displays 10.
                stopText = config.getTime();
                break;
            case 2:
                stopText = "" + config.getRounds();
                break;
            default:
                break;
        }
        stopView.setText(stopText);
    }
}
