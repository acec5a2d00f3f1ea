/*
 * Lets the user pick an app from two tabs, user apps and system apps. Each tab is backed by an
 * AppSelectFragment built with its tab index. initView clears any app chosen earlier and builds
 * the fragments and tabs. It then binds them to the pager through a TabLayoutMediator and wires a
 * page-change listener and the start button.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.overlay.DialogActionListener;

public class SelectAppActivity extends BaseActivity {

    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_selectapp;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.title_selectapp);
        setNavigationBack(R.mipmap.v2_toolbar_back);
        Intent intent = getIntent();
        intent.getIntExtra("mode", 0);

        //把原来选中的应用清除掉，以便被重新选择
        if (AppItemStore.currentApp != null) {
            AppItemStore.currentApp.setCheck(false);
            AppItemStore.currentApp = null;
        }

        TabLayout tabLayout = findViewById(R.id.selectapp_tab);
        ViewPager2 mViewPager = findViewById(R.id.selectapp_vp);

        final String[] mTitles = new String[]{"User App", "System App"};
        for (int i = 0; i < mTitles.length; i++) {
            // Fragment i matches tab i: 0 for user apps, 1 for system apps. The second addTab
            // argument is true only while no tab exists yet, so tab 0 starts selected.
            fragments.add(new AppSelectFragment(i));
            tabLayout.addTab(tabLayout.newTab(),
                    tabLayout.getTabCount() == 0);
        }
        // The adapter gets this same fragments list, so its order decides the page order.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(adapter);
        // The steps below attach the mediator directly. The two checks keep its rules: attach only
        // once, and only after the pager already has an adapter.
        // 绑定 TabLayout 与 ViewPager2; this has to come after setAdapter above, or it throws.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout,
                mViewPager, (tab, position) -> tab.setText(mTitles[position]));
        tabLayoutMediator.attach();
        PageChangeListener pageChangeCallback = new PageChangeListener(this);
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
        TextView start = findViewById(R.id.select_app_start);
        start.setOnClickListener(new DialogActionListener(this, 5));
    }
}
