package com.fast.ax.autoclicker.automatictap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubWeeklyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsAnUnpaidUserToTheWeeklyOffer() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(VIPSubWeeklyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("new_user", 0));
        assertTrue(splash.get().isFinishing());

        VIPSubWeeklyActivity offer = Robolectric.buildActivity(VIPSubWeeklyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView price = offer.findViewById(R.id.tv_weekly_price_total_desc);
        assertTrue(price.getText().toString(), price.getText().toString().contains("7.99"));
    }

    @Test
    public void splashMovesOnWhenAnAdWasCountedButNoneIsReadyToShow() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        com.google.android.play.core.appupdate.d_2.appOpenAdsLoaded = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(VIPSubWeeklyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
