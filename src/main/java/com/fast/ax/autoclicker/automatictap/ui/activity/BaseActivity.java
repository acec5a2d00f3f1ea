/*
 * Template base for the app's screens: onCreate inflates the subclass's layout, colours the status
 * bar white and then calls initView, so subclasses supply getLayoutId and do all view lookups in
 * initView. The LocaleUtil locale is reapplied when the base context is attached and on every
 * configuration change. An activity result with RESULT_OK whose request code VersionFlags maps to
 * a class replaces this screen with that class and forwards the result extras. The two toolbar
 * helpers share the base_tool_bar view and only act when the layout contains it.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;

import common.VersionFlags;

/**
 * Base class for the application's activities.
 * Provides common functionality such as locale handling, toolbar setup,
 * and activity result delegation.
 */
public abstract class BaseActivity extends LifeBaseActivity {

    public abstract int getLayoutId();
    public abstract void initView();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures while inflating or colouring the status bar are only printed; initView still
        // runs afterwards, so its findViewById calls return null if no content view was set.
        try {
            View contentView = getLayoutInflater().inflate(getLayoutId(), null, false);
            if (contentView != null) {
                setContentView(contentView);
            }
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LocaleUtil.applyLocale(base, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, and request codes that VersionFlags maps to no
        // class, are ignored.
        if (resultCode == RESULT_OK) {
            Class<?> requestClass = VersionFlags.getActivityForRequest(requestCode);
            if (requestClass != null) {
                Intent intent = new Intent(this, requestClass);
                if (data != null) {
                    intent.putExtras(data);
                }
                intent.putExtra("jump", Integer.valueOf(0));
                startActivity(intent);
                finish();
                // Passing 0 for both animations makes the swap from this screen to the started one
                // happen without a transition.
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtil.applyLocale(this, false);
    }

    public void setNavigationBack(int navigationIcon) {
        Toolbar toolbar = findViewById(R.id.base_tool_bar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    public final void setToolbarTitle(int titleRes) {
        Toolbar toolbar = findViewById(R.id.base_tool_bar);
        if (toolbar != null) {
            // The toolbar's own title is blanked so that only the custom base_tool_bar_title
            // TextView shows the text; that view must exist inside the toolbar, or setText fails
            // on null.
            toolbar.setTitle("");
            TextView titleView = toolbar.findViewById(R.id.base_tool_bar_title);
            titleView.setText(titleRes);
        }
    }
}
