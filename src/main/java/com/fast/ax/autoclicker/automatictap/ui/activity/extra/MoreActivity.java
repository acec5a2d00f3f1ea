/*
 * The "More" screen gives its five rows listeners, each with an action code. It forwards
 * successful activity results the same way ModeActivity does: VersionFlags maps the request code
 * to an activity, which starts with the returned extras and "jump" = 0.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;

public class MoreActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.title_more);
        setNavigationBack(R.mipmap.v2_toolbar_back);
        findViewById(R.id.rl_more_item_1).setOnClickListener(new DialogActionClickListener3(this, 2));
        findViewById(R.id.rl_more_item_2).setOnClickListener(new ActionClickListener2(this, 5));
        findViewById(R.id.rl_more_item_3).setOnClickListener(new SectionClickListener(this, 3));
        findViewById(R.id.rl_more_item_4).setOnClickListener(new ActionClickListener(this,4));
        findViewById(R.id.rl_more_item_5).setOnClickListener(new DialogClickListener(this,4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Class cls = VersionFlags.getActivityForRequest(requestCode);
            if (cls != null) {
                Intent intent = new Intent(this, cls);
                if (data != null) {
                    intent.putExtras(data);
                }
                // The Serializable overload of putExtra is chosen because the value is an Integer
                // object.
                intent.putExtra("jump", Integer.valueOf(0));
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }

}
