/*
 * Handles one click, with the type choosing both the action and how the stored LifecycleOwner is
 * cast. Type 1 opens the script search page from MenuFragment, type 2 switches CustomSizeActivity
 * to its second tab, and type 3 opens the policy page from MoreActivity. Any type outside 0 to 3
 * starts a purchase on VIPSubActivity with plan 2.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.PolicyActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import common.VersionFlags;

public final class SectionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Each branch casts this to a different type. If the target and type do not match, the click
     * throws ClassCastException.
     */
    public final LifecycleOwner target;

    public SectionClickListener(final LifecycleOwner target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // selectedPlan is set to 2 first, so startPurchase runs with that value already in
            // place.
            default:
                ((VIPSubActivity) target).selectedPlan = 2;
                ((VIPSubActivity) target).startPurchase();
                return;
            case 3:
                final MoreActivity activity = ((MoreActivity) target);
                AnalyticsHelper.trackClick("menu_policy_1");
                final Intent policyIntent = new Intent(activity, PolicyActivity.class);
                // The title comes from the home_menu_policy string, and the extra_url extra
                // carries a fixed page address.
                policyIntent.putExtra("extra_title", activity.getString(R.string.home_menu_policy));
                policyIntent.putExtra("extra_url", "https://app-policy.example/PRIVACY.html");
                VersionFlags.startActivity(activity, policyIntent, VersionFlags.keyOf(PolicyActivity.class),
                        false);
                return;
            // Type 2 is the reverse of ActionClickListener2 type 2. Tab 2 gets its plain icon and
            // black text, tab 1 gets its _f icon and grey text, the target-size and icon
            // containers are shown, and the panel-size and float-menu containers are hidden.
            case 2:
                final CustomSizeActivity activity_ = ((CustomSizeActivity) target);
                ((ImageView) activity_.findViewById(R.id.iv_custom_size_tab_1)).setImageResource(R.mipmap.v3_custom_size_tab_icon_1_f);
                ((TextView) activity_.findViewById(R.id.tv_custom_size_tab_1)).setTextColor(activity_.getColor(R.color.common_text_grey));
                ((ImageView) activity_.findViewById(R.id.iv_custom_size_tab_2)).setImageResource(R.mipmap.v3_custom_size_tab_icon_2);
                ((TextView) activity_.findViewById(R.id.tv_custom_size_tab_2)).setTextColor(activity_.getColor(R.color.common_text_black));
                final View sizeShow = activity_.findViewById(R.id.ll_panel_size_show);
                final View targetShow = activity_.findViewById(R.id.ll_target_size_show);
                sizeShow.setVisibility(View.GONE);
                targetShow.setVisibility(View.VISIBLE);
                final View floatSettings = activity_.findViewById(R.id.ll_float_menu_settings_container);
                final View iconSettings = activity_.findViewById(R.id.ll_icon_settings_container);
                floatSettings.setVisibility(View.GONE);
                iconSettings.setVisibility(View.VISIBLE);
                return;
            case 1:
                final MenuFragment menuFragment = ((MenuFragment) target);
                AnalyticsHelper.trackClick("iv_home_search");
                // Launches from the fragment's host activity. requireActivity throws if the
                // fragment is detached.
                final Intent openSearchPage = new Intent(menuFragment.requireActivity(), ScriptSearchActivity.class);
                VersionFlags.startActivity(menuFragment.requireActivity(), openSearchPage, VersionFlags.keyOf(ScriptSearchActivity.class),
                        false);
                return;
            // Type 0 expects a ScriptListSelectAppDialog.
            case 0:
                ((ScriptListSelectAppDialog) target).dismiss();
                return;
        }
    }
}
