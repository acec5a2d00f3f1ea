package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.ads.InterstitialAdActivity;

import java.util.ArrayList;

import ads.AdShowCallback;
import ads.BackDialogCallback;
import ads.InterstitialAdState;
import ads.InterstitialShowCallback;
import utils.AdShowUtil;

/**
 * VIP flag and ad-gated navigation. The flag mirrors the setting "terminal.info.vv". A screen is
 * opened through an interstitial (InterstitialAdActivity, started for result with "jump" set to the
 * screen's request code) when one is loaded and the user is not VIP; otherwise it is opened directly.
 * Each screen change of a non-VIP user asks for the next interstitial (askForAd).
 */
public final class VersionFlags {
    /** Mirrors "terminal.info.vv". */
    public static boolean vip;

    /** Request codes run from 1000; InterstitialAdActivity accepts 1000 to 1017. */
    public static final int FIRST_REQUEST_CODE = 1000;
    public static final ArrayList<Class<?>> targets = new ArrayList<>();

    /** The key of a screen is its class; the request code is given on first use. */
    public static Class<?> keyOf(Class<?> cls) {
        synchronized (targets) {
            if (!targets.contains(cls)) {
                targets.add(cls);
            }
        }
        return cls;
    }

    public static int requestCodeOf(Class<?> cls) {
        keyOf(cls);
        synchronized (targets) {
            return FIRST_REQUEST_CODE + targets.indexOf(cls);
        }
    }

    /** Null for a code that no screen was given. */
    public static Class<?> getActivityForRequest(int requestCode) {
        synchronized (targets) {
            int index = requestCode - FIRST_REQUEST_CODE;
            return index >= 0 && index < targets.size() ? targets.get(index) : null;
        }
    }

    public static void startActivity(Context context, Intent intent, Class<?> key, boolean finish) {
        EasyClickApplication app = EasyClickApplication.instance;
        if (!vip && context instanceof Activity && app != null && app.interstitialManager.isAvailable()) {
            Intent adIntent = new Intent(context, InterstitialAdActivity.class);
            adIntent.putExtras(intent);
            adIntent.putExtra("jump", requestCodeOf(key));
            // the ad screen asks for the next interstitial once it has shown this one
            adIntent.putExtra("autoload", true);
            ((Activity) context).startActivityForResult(adIntent, requestCodeOf(key));
        } else {
            askForAd(context);
            context.startActivity(intent);
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * For a non-VIP user, asks for an interstitial for the next screen change while today's cap
     * allows, as InterstitialAdActivity's "autoload" does; a loaded ad that is still fresh is kept.
     */
    private static void askForAd(Context context) {
        EasyClickApplication app = EasyClickApplication.instance;
        if (!vip && context instanceof Activity && app != null && AdShowUtil.shouldReload()) {
            app.interstitialManager.load((Activity) context);
        }
    }

    /**
     * Shows the loaded interstitial to a non-VIP user and calls back when it is dismissed or fails
     * to show; with no ad to show (or a VIP user), calls onDismissed at once.
     */
    public static void showAd(Activity activity, AdShowCallback callback) {
        EasyClickApplication app = EasyClickApplication.instance;
        if (!vip && app != null && app.interstitialManager.isAvailable()) {
            InterstitialAdState state = app.interstitialManager.state;
            com.google.android.gms.ads.interstitial.InterstitialAd ad = state.ad;
            // the ad is shown only once, then released
            state.ad = null;
            ad.setFullScreenContentCallback(new InterstitialShowCallback(state, callback));
            ad.show(activity);
            AdShowUtil.onAdShown();
            askForAd(activity);
        } else {
            askForAd(activity);
            callback.onDismissed();
        }
    }

    /**
     * Leaving a screen: the interstitial first (as showAd), then the callback's onConfirm.
     */
    public static void handleBack(Activity activity, final BackDialogCallback callback) {
        showAd(activity, new AdShowCallback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismissed() {
                callback.onConfirm();
            }

            @Override
            public void onFailedToShow() {
                callback.onConfirm();
            }
        });
    }
}
