package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ads.InterstitialAdActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.InterstitialAdState;
import app.settings.SettingsStore;
import common.VersionFlags;
import utils.DateUtils;

/** The interstitial gate of leaving and opening screens (Mobile Ads stand-in never loads one). */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /** A loaded interstitial; the test dismisses it. */
    static final class LoadedAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
        FullScreenContentCallback callback;
        boolean shown;

        static LoadedAd install() {
            LoadedAd ad = new LoadedAd();
            EasyClickApplication.instance.interstitialManager.state.ad = ad;
            EasyClickApplication.instance.interstitialManager.state.loadedTime = System.currentTimeMillis();
            return ad;
        }

        @Override public ResponseInfo getResponseInfo() { return null; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void setOnPaidEventListener(OnPaidEventListener l) { }
        @Override public void show(Activity a) { shown = true; callback.onAdShowedFullScreenContent(); }
    }

    /** The billing stand-in's answer to the app's connection (not VIP) lands first. */
    @Before
    public void setUp() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        VersionFlags.vip = false;
    }

    private static FeedBackActivity pressToolbarBack() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.base_tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        return screen;
    }

    @Test
    public void withNoAdLoadedBackLeavesAtOnceAndAsksForOne() {
        SettingsStore.putInt(0, DateUtils.KEY_AD_DAY_COUNT);
        assertTrue(pressToolbarBack().isFinishing());
        assertTrue(EasyClickApplication.instance.interstitialManager.state.loadStartTime > 0);
    }

    @Test
    public void nonVipLeavesOnlyAfterTheLoadedAdIsDismissed() {
        LoadedAd ad = LoadedAd.install();

        FeedBackActivity screen = pressToolbarBack();

        assertTrue(ad.shown);
        assertFalse(screen.isFinishing());
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void vipNeverSeesTheAd() {
        LoadedAd ad = LoadedAd.install();
        VersionFlags.vip = true;

        assertTrue(pressToolbarBack().isFinishing());
        assertFalse(ad.shown);
    }

    @Test
    public void aScreenChangeAsksForAnInterstitialAndWithNoFillOpensTheScreen() {
        SettingsStore.putInt(0, DateUtils.KEY_AD_DAY_COUNT); // today's cap not reached
        InterstitialAdState state = EasyClickApplication.instance.interstitialManager.state;
        for (boolean vip : new boolean[] {true, false}) {
            Intent intent = new Intent().putExtra("new_user", 1);
            VIPSubWeeklyActivity offer = Robolectric.buildActivity(VIPSubWeeklyActivity.class, intent).setup().get();
            VersionFlags.vip = vip;
            state.loadStartTime = 0;

            offer.findViewById(R.id.tv_use_base_function).performClick();

            assertEquals(!vip, state.loadStartTime > 0);
            Intent next = shadowOf(offer).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(offer.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(state.loading); // "no fill" came back
            assertNull(state.ad);
        }
    }

    @Test
    public void navigationPassesThroughTheInterstitialToItsTarget() {
        SettingsStore.putInt(0, DateUtils.KEY_AD_DAY_COUNT);
        LoadedAd ad = LoadedAd.install();
        Intent intent = new Intent().putExtra("new_user", 1);
        VIPSubWeeklyActivity offer = Robolectric.buildActivity(VIPSubWeeklyActivity.class, intent).setup().get();

        offer.findViewById(R.id.tv_use_base_function).performClick();
        Intent toAd = shadowOf(offer).getNextStartedActivityForResult().intent;
        assertEquals(InterstitialAdActivity.class.getName(), toAd.getComponent().getClassName());

        InterstitialAdState state = EasyClickApplication.instance.interstitialManager.state;
        state.loadStartTime = 0;
        InterstitialAdActivity adScreen = Robolectric.buildActivity(InterstitialAdActivity.class, toAd).setup().get();
        assertTrue(ad.shown);
        assertTrue(state.loadStartTime > 0); // the next one is asked for
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(adScreen.isFinishing());
        shadowOf(offer).receiveResult(toAd, shadowOf(adScreen).getResultCode(), shadowOf(adScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(offer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("new_user", 0));
        assertTrue(offer.isFinishing());
    }
}
