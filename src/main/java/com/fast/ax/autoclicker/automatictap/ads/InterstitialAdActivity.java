/*
 * Shows the interstitial ad held by the application's shared InterstitialAdManager over a loading
 * layout, and may ask the manager to load another. initView reads the launch extras, shows and
 * releases any held ad, and reports the showing to AdShowUtil. finishWithJumpResult returns the
 * jump code with the launch extras when the code is in range. The back key is consumed, and finish
 * drops the exit animation.
 */
package com.fast.ax.autoclicker.automatictap.ads;

import android.content.Intent;
import android.view.KeyEvent;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;

import ads.InterstitialAdManager;
import ads.InterstitialAdState;
import ads.InterstitialDismissListener;
import utils.AdShowUtil;

public class InterstitialAdActivity extends BaseActivity {
    /**
     * Read from the "jump" extra in initView and defaults to 0; finishWithJumpResult returns it
     * only when it lies from 1000 to 1017.
     */
    public int jumpCode;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_ad_loading;
    }

    @Override
    public final void initView() {
        jumpCode = getIntent().getIntExtra("jump", 0);
        getIntent().getIntExtra("unitId", 0);

        // Because autoload is tested first, AdShowUtil.shouldReload() is not called at all when it
        // is false.
        boolean autoload = getIntent().getBooleanExtra("autoload", false);

        InterstitialAdManager interstitialAdManager = EasyClickApplication.instance.interstitialManager;
        if (interstitialAdManager.isAvailable()) {
            if (interstitialAdManager.isAvailable()) {
                InterstitialAdState adHolder = interstitialAdManager.state;
                // the ad is shown only once, then released
                if (adHolder.ad != null) {
                    // The callback is attached before show() so that it receives the events of
                    // this showing.
                    adHolder.ad.setFullScreenContentCallback(new InterstitialDismissListener(this));
                    adHolder.ad.show(this);
                    adHolder.ad = null;
                }
                // This is reached whenever the manager reports an ad available, even if the
                // holder's ad was already null.
                AdShowUtil.onAdShown();
                if (autoload && AdShowUtil.shouldReload()) {
                    interstitialAdManager.load(this);
                }
            }
        } else {
            if (autoload && AdShowUtil.shouldReload()) {
                interstitialAdManager.load(this);
            }
        }
    }


    public final void finishWithJumpResult() {
        // Example: 1005 gives 5, which is within [0, 18), so a result is set; the default 0 or
        // 1018 just finishes.
        boolean isValid = jumpCode - 1000 >= 0 && jumpCode - 1000 < 18;
        if (isValid) {
            try {
                Intent intent = new Intent();
                intent.putExtra("jump", jumpCode);
                Intent oldIntent = getIntent();
                if (oldIntent != null) {
                    // The launch extras are copied in, so the caller gets them back along with
                    // "jump".
                    intent.putExtras(oldIntent);
                }
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
            }
        } else {
            finish();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }
    public long lastBackPressTime;

    /**
     * 实现onKeyDown方法
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) { // no long click
                    long currentPressTime = System.currentTimeMillis();
                    // A single press only records its time and is consumed; the screen closes only
                    // when the next non-repeat press comes within 50 ms.
                    if (currentPressTime - lastBackPressTime < 50) {
                        finish();
                    } else {
                        lastBackPressTime = currentPressTime;
                    }
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
