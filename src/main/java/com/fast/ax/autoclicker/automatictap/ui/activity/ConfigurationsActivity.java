/*
 * Screen of saved configurations split into seven tabs, one for each mode from 1 to 7. initView
 * builds one ConfigurationsTabFragment and one untitled tab per mode, then hands the fragment list
 * to a ViewPager2 adapter. TabLayoutMediator then ties tabs to pages and sets each tab's title
 * from the resource array through TabTitleStrategy.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;


import androidx.viewpager2.widget.ViewPager2;

import com.fast.ax.autoclicker.automatictap.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import callbacks.TabTitleStrategy;

public class ConfigurationsActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * Index i holds the fragment for mode i + 1, so index 0 is mode 1; initView fills the list and
     * only then passes it to the pager adapter.
     */
    public ArrayList<ConfigurationsTabFragment> fragments = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_configurations;
    }

    @Override
    public final void initView() {
        // 设置标题
        setToolbarTitle(R.string.title_configurations);
        // 设置返回键
        setBackIcon(R.drawable.ic_common_back);

        // 顶部滑动框
        final TabLayout tabLayout = findViewById(R.id.configurations_tab);
        // 下面滑块框
        final ViewPager2 viewPager2 = findViewById(R.id.configurations_vp);
        
        // 所有Tab的标题
        int[] tabTextRes = new int[]{
                app.stats.StatUtils.getModeTitleRes(1),
                app.stats.StatUtils.getModeTitleRes(2),
                app.stats.StatUtils.getModeTitleRes(3),
                app.stats.StatUtils.getModeTitleRes(4),
                app.stats.StatUtils.getModeTitleRes(5),
                app.stats.StatUtils.getModeTitleRes(6),
                app.stats.StatUtils.getModeTitleRes(7)
        };
        
        // 添加所有Tab对应的页面
        for (int i = 0; i < tabTextRes.length; i++) {
            // 不同页面需要知道自己对应的模式，所以需要传入一个模式值（从1开始）
            fragments.add(new ConfigurationsTabFragment(i + 1));

            // 设置tab
            tabLayout.addTab(tabLayout.newTab());
        }

        // The adapter is built after the loop, so it receives all seven fragments.
        final ConfigurationsPagerAdapter pager2adapter =
                new ConfigurationsPagerAdapter(p(),m, fragments);
        viewPager2.setAdapter(pager2adapter);

        // 绑定两个组件，更新之类的靠它们自己
        // 用来设置tab的title
        new TabLayoutMediator(tabLayout, viewPager2, new TabTitleStrategy(tabTextRes, 2)).attach();
    }

}
