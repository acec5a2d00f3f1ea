/*
 * Paged tutorial with one page per click mode, moved by previous and next buttons and titled by an
 * indicator. A positive mode extra opens the matching page with swiping disabled and the indicator
 * row hidden; otherwise the user can page freely. updatePage keeps the title and the button states
 * in step with the current position.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import app.stats.StatUtils;

public class UserGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ViewPager2 viewPager;
    public View previousButton;
    public View nextButton;
    public TextView pageIndicator;
    public TutorialsPagerAdapter pagerAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_tutorials;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.home_button_tutorial);
        setNavigationBack(R.mipmap.v2_toolbar_back);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        previousButton = findViewById(R.id.btnPrevious);
        nextButton = findViewById(R.id.btnNext);
        pageIndicator = (TextView) findViewById(R.id.textPagerIndicator);

        this.pagerAdapter = new TutorialsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        int intExtra = getIntent().getIntExtra("mode", DEFAULT_VALUE);
        if (intExtra > 0) {
            // The mode extra is 1-based and pages are 0-based, so mode 3 opens page 2.
            int page = intExtra - 1;
            viewPager.setCurrentItem(page, false);
            viewPager.setUserInputEnabled(false);
            findViewById(R.id.ll_pager_indicator).setVisibility(View.GONE);
            updatePage(page);
        } else {
            updatePage(viewPager.getCurrentItem());
        }
        viewPager.registerOnPageChangeCallback(new UserGuidePageListener(this));
    }

    public final void updatePage(int position) {
        // Maps the position back to its mode number, so page 0 shows mode 1's title.
        int modeTitleRes = StatUtils.getModeTitleRes(position + DEFAULT_VALUE + 1);

        this.pageIndicator.setText(modeTitleRes);
        // The bounds assume pages 0 to 6: next is disabled at page 6 and previous is disabled at
        // page 0.
        this.previousButton.setEnabled(position > DEFAULT_VALUE);
        this.nextButton.setEnabled(position < 6);
    }

    public void onNextClick(View view) {
        // Uses the same bound as updatePage, so a click at the last page does nothing.
        if (viewPager.getCurrentItem() < 6) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public void onPreviousClick(View view) {
        if (viewPager.getCurrentItem() > DEFAULT_VALUE) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

}
