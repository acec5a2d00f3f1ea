/*
 * Three-page screen built from a ViewPager2 and NavPagerAdapter, with page indicators, a next
 * button and a text shown only on the last page. onCreate hides the banner, pins the center block
 * to the bottom, and registers a page callback that sets the status bar colour, the indicators and
 * view visibility for each page. Back is ignored. When a started activity returns RESULT_OK,
 * onActivityResult asks VersionFlags for the activity that goes with the request code and replaces
 * this screen with it.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.LifeBaseActivity;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.google.android.play.core.appupdate.d_2;

import common.VersionFlags;
import app.settings.SettingsStore;

public class FunctionNavActivity extends LifeBaseActivity {
    public static final int DEFAULT_POS = 0;
    public NavPagerAdapter pagerAdapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or a request code that maps to no class, leaves this screen as it is.
        if(resultCode == RESULT_OK) {
            // Continue to the activity that belongs to the finished request
            Class clazz = VersionFlags.getActivityForRequest(requestCode);
            if (clazz != null) {
                Activity act = this;
                Intent nextIntent = new Intent(act, clazz);
                if (data != null) {
                    // All extras of the returned intent are copied first, so the jump = 0 added
                    // next overrides any jump carried in data.
                    nextIntent.putExtras(data);
                }
                Integer jumpTo = Integer.valueOf(0);
                nextIntent.putExtra("jump", jumpTo);
                this.startActivity(nextIntent);
                // Called right after startActivity, so the switch has no animation; finish then
                // drops this screen from the back stack.
                this.overridePendingTransition(0, 0);
                this.finish();
            }
        }
    }

    // Back navigation is disabled on this screen
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout_nav = R.layout.activity_function_nav;
        this.setContentView(layout_nav);
        Window window = this.getWindow();
        int statusColor = R.color.nav_bg_blue;
        int color = ContextCompat.getColor(this, statusColor);
        window.setStatusBarColor(color);
        // The vip flag is refreshed from the store before any page is built.
        VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
        View nativeBanner = this.findViewById(R.id.nav_native_banner);
        nativeBanner.setVisibility(View.GONE);
        View bannerLine = this.findViewById(R.id.banner_line);
        bannerLine.setVisibility(View.GONE);
        View navCenter = this.findViewById(R.id.rl_nav_center);
        // The cast requires rl_nav_center to sit in a RelativeLayout. The center block is then
        // pinned to the parent bottom, with equal top and bottom margins from d_2.dpToPx(this,
        // 50).
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navCenter.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = d_2.dpToPx(this, 50.0F);
        layoutParams.topMargin = d_2.dpToPx(this, 50.0F);
        navCenter.setLayoutParams(layoutParams);
        ViewPager2 viewPager = this.findViewById(R.id.viewPager);
        NavPagerAdapter navPagerAdapter = new NavPagerAdapter(this);
        this.pagerAdapter = navPagerAdapter;
        int navContainer = R.id.ll_nav_indicator_group;
        View navViewContainer = this.findViewById(navContainer);
        int navIndicator1 = R.id.iv_nav_indicator_1;
        ImageView navImageView1 = this.findViewById(navIndicator1);
        int navIndicator2 = R.id.iv_nav_indicator_2;
        ImageView navImageView2 = this.findViewById(navIndicator2);
        int navIndicator3 = R.id.iv_nav_indicator_3;
        ImageView navImageView3 = this.findViewById(navIndicator3);
        int navHelp = R.id.tv_nav_get_in;
        TextView navTextView = this.findViewById(navHelp);
        int navNextView = R.id.ll_nav_next;
        TextView navNextViewElement = this.findViewById(navNextView);
        // The next button gets a ProgressStartRunnable built with code 0, this activity and the
        // pager, used here as its click listener.
        ProgressStartRunnable listener = new ProgressStartRunnable(0, this, viewPager);
        navNextViewElement.setOnClickListener(listener);
        NavPagerAdapter navPagerAdapter1 = this.pagerAdapter;
        viewPager.setAdapter(navPagerAdapter1);
        // Updates the status bar, indicators and buttons for the shown page
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int pos)
            {
                 Activity activity = FunctionNavActivity.this;
                 Window window = activity.getWindow();
                 int color;
                 // The three checks are independent, so a position outside 0..2 changes nothing.
                 // Page 0 leaves navTextView alone, so it keeps the visibility that the layout or
                 // the last page gave it.
                 if (pos == 0) {
                     color = ContextCompat.getColor(activity, R.color.nav_1_title_bar);
                     window.setStatusBarColor(color);
                     navViewContainer.setVisibility(View.VISIBLE);
                     navNextViewElement.setVisibility(View.VISIBLE);
                     navImageView1.setImageResource(R.mipmap.v2_nav_icon_2);
                     navImageView2.setImageResource(R.drawable.item_nav_indicator_1);
                     navImageView3.setImageResource(R.drawable.item_nav_indicator_1);
                 }
                 if (pos == 1) {
                     color = ContextCompat.getColor(activity, R.color.nav_2_title_bar);
                     window.setStatusBarColor(color);
                     navViewContainer.setVisibility(View.VISIBLE);
                     navNextViewElement.setVisibility(View.VISIBLE);
                     navImageView1.setImageResource(R.drawable.item_nav_indicator_1);
                     navImageView2.setImageResource(R.mipmap.v2_nav_icon_2);
                     navImageView3.setImageResource(R.drawable.item_nav_indicator_1);
                     // Leaving the last page for page 1 hides that text again.
                     navTextView.setVisibility(View.GONE);
                 }
                 if (pos == 2) {
                     color = ContextCompat.getColor(activity, R.color.nav_3_title_bar);
                     window.setStatusBarColor(color);
                     // On the last page the next button hides and the text shows in its place.
                     navNextViewElement.setVisibility(View.GONE);
                     navImageView1.setImageResource(R.drawable.item_nav_indicator_1);
                     navImageView2.setImageResource(R.drawable.item_nav_indicator_1);
                     navImageView3.setImageResource(R.mipmap.v2_nav_icon_2);
                     navViewContainer.setVisibility(View.VISIBLE);
                     navTextView.setVisibility(View.VISIBLE);
                     // A new PopupActionClickListener with code 3 is set each time page 2 is
                     // selected.
                     PopupActionClickListener action = new PopupActionClickListener(FunctionNavActivity.this, 3);
                     DebouncedClick.setDebouncedClickListener(navTextView, action);
                 }
            }
        };
        // The callback closes over the indicator and button views found above.
        viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
