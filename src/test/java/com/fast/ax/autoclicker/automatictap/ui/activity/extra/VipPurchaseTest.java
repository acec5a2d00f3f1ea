package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.SplashActivity;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.settings.SettingsStore;
import app.stats.StatUtils;
import common.VersionFlags;

/** Billing, the subscription screens and their VIP outcome, against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @After
    public void tearDown() {
        BillingClient.setTestPurchases(null);
        SettingsStore.putBoolean("terminal.info.vv", false);
        SettingsStore.putBoolean("sub_ack", false);
        for (String key : new String[] {"sub_product", "sub_token"}) {
            SettingsStore.putString(key, null);
        }
        VersionFlags.vip = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidUserSeesTheStandInPricesAndStaysNonVip() {
        VIPSubActivity screen = Robolectric.buildActivity(VIPSubActivity.class).setup().get();
        idle();

        PurchaseManager billing = EasyClickApplication.instance.billing;
        assertTrue(billing.isBillingReady());
        assertEquals(3, billing.skuDetailsLiveData.getValue().size());
        assertEquals("USD 39.99 ", text(screen, R.id.tv_yearly_price_total));
        assertEquals("USD 19.99 ", text(screen, R.id.tv_monthly_price_total));
        assertEquals("Only USD 0.77 per week", text(screen, R.id.tv_yearly_price_weekly));
        assertFalse(SettingsStore.getBoolean("terminal.info.vv"));
        assertFalse(VersionFlags.vip);
    }

    @Test
    public void aPurchaseSetOnTheStandInMakesTheUserVip() throws JSONException {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"autoclicker_yearly_premium\",\"purchaseToken\":\"tok-1\","
                        + "\"purchaseTime\":1700000000000,\"acknowledged\":false}", "")));

        EasyClickApplication.instance.billing.querySubscriptionPurchases();
        idle(); // the stand-in answers on the main looper

        assertTrue(SettingsStore.getBoolean("terminal.info.vv"));
        assertTrue(VersionFlags.vip);
        assertEquals("autoclicker_yearly_premium", SettingsStore.getString("sub_product"));
        assertEquals("tok-1", SettingsStore.getString("sub_token"));
        assertTrue(SettingsStore.getBoolean("sub_ack"));

        // the splash now hands the user to the main screen instead of the offer
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void purchaseFlowWithoutAPurchaseLeavesTheUserNonVip() {
        VIPSubActivity screen = Robolectric.buildActivity(VIPSubActivity.class).setup().get();
        idle();

        screen.findViewById(R.id.tv_sub_go_1).performClick();
        idle();

        assertEquals(screen.getString(R.string.text_sub_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(VersionFlags.vip);
        assertFalse(SettingsStore.getBoolean("terminal.info.vv"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void restoreWhileUnpaidFailsAndStaysNonVip() {
        VIPSubActivity screen = Robolectric.buildActivity(VIPSubActivity.class).setup().get();
        idle();

        screen.findViewById(R.id.tv_restore).performClick();
        idle();

        assertEquals(screen.getString(R.string.text_restore_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(VersionFlags.vip);
        assertFalse(SettingsStore.getBoolean("terminal.info.vv"));
    }

    @Test
    public void weeklyOfferUseBasicOpensTheMainScreen() {
        Intent intent = new Intent().putExtra("new_user", 2);
        VIPSubWeeklyActivity offer = Robolectric.buildActivity(VIPSubWeeklyActivity.class, intent).setup().get();
        idle();

        offer.findViewById(R.id.tv_use_base_function).performClick();

        Intent next = shadowOf(offer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void weeklyPurchaseEndsCancelledThenUseBasicOpensTheMainScreenWithItsData() throws Exception {
        Intent intent = new Intent().putExtra("new_user", 2);
        VIPSubWeeklyActivity offer = Robolectric.buildActivity(VIPSubWeeklyActivity.class, intent).setup().get();
        idle();
        offer.findViewById(R.id.rl_sub_button).performClick();
        idle();
        assertEquals(offer.getString(R.string.text_sub_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offer).getNextStartedActivity());
        assertFalse(VersionFlags.vip);

        offer.findViewById(R.id.tv_use_base_function).performClick();
        Intent next = shadowOf(offer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        long opens = StatUtils.getStatLong("stat.current-open-count", 0);
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // InitTask runs initApplicationData on its own thread; its last steps count the open
        for (int i = 0; i < 500 && StatUtils.getStatLong("stat.current-open-count", 0) == opens; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(EasyClickApplication.instance.listsLoaded);
        assertEquals(opens + 1, StatUtils.getStatLong("stat.current-open-count", 0));
    }
}
