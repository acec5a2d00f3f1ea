/*
 * Splash screen that runs a percentage progress bar and then either shows an app-open ad or moves
 * on to the main or subscription screen. progressTicker is the core: it reposts itself on the
 * activity handler, adds one percent per tick and takes 150 from remainingTime per tick. The tick
 * delay drops from 150 ms to 30 ms once VIP, purchase or ad state is known. onPause and onResume
 * stop and restart the ticker, and onResume also asks the app-open throttle to load an ad. A
 * background Observable started in onCreate is disposed in onDestroy.
 */
package com.fast.ax.autoclicker.automatictap;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.AppOpenAdManager;
import ads.AppOpenAdThrottle;
import ads.AppOpenShowListener;
import ads.FlagValueSupplier;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubWeeklyActivity;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;
import com.google.android.play.core.appupdate.d_2;

import utils.DateUtils;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import menu.MenuFragment;

import common.VersionFlags;

import support.SplashHelper;

public class SplashActivity extends AppCompatActivity {
    public Disposable subscription;
    public Handler handler;
    /**
     * Counted down by a fixed 150 per tick, whatever tickDelay is, so navigation always happens on
     * the 100th tick. At 150 ms per tick that takes 15 s; faster ticks shorten the wait.
     */
    public int remainingTime = 15000;
    public TextView titleView;
    public TextView loadingText;
    public ProgressBar progressBar;
    public SplashHelper helper;
    public boolean navigated;
    /**
     * Volatile, set by the lifecycle callbacks and read by the ticker on the same handler.
     */
    public volatile boolean paused;
    public Runnable progressTicker;

    /**
     * Delay in milliseconds between ticks. It starts at 150 and only ever drops to 30.
     */
    public volatile int tickDelay = 150;
    public static final int INITIAL_STATE = 0;

    @Override public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // update ui based on language
        LocaleUtil.applyLocale(newBase, false);
    }

    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // update ui based on language
        LocaleUtil.applyLocale(this, false);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Resets the shared ad-loaded counter so a new splash instance does not act on a count
        // left over from an earlier one.
        d_2.appOpenAdsLoaded = INITIAL_STATE;
        navigated = false;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.splash_title_color));

        //记录启动时间
        SettingsStore.putLong(System.currentTimeMillis(), "terminal.info.last-open-time");
        SettingsStore.getBoolean("settings.first-open.user-nav");
        // VIP status is read again here and once more in openNextScreen, because billing may
        // change the stored flag in between.
        VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");

        findViewById(R.id.splash_banner).setVisibility(View.GONE);
        findViewById(R.id.banner_line).setVisibility(View.GONE);
        progressBar = findViewById(R.id.pb_splash);

        titleView = findViewById(R.id.tv_splash_title);
        titleView.setEnabled(false);

        loadingText = findViewById(R.id.tv_resource_loading);

        handler = new Handler(Looper.myLooper());
        // The ticker is not posted in onCreate; the first post happens in onResume.
        progressTicker = new Runnable() {
            @Override
            public final void run() {
                remainingTime -= 150;
                if(remainingTime <= 0) {
                    // navigated makes sure the finishing branch runs only once, even if a tick was
                    // already queued when the countdown ended.
                    if(navigated) {
                        return;
                    }
                    navigated = true;

                    progressBar.setProgress(100);
                    titleView.setText("100%");
                    loadingText.setVisibility(View.INVISIBLE);

                    // Non-VIP users go to the ad path only when the ad-loaded counter is positive
                    // and the application exists; in every other case the code falls through to
                    // openNextScreen directly.
                    if(!VersionFlags.vip && d_2.appOpenAdsLoaded > 0) {
                        EasyClickApplication app = EasyClickApplication.instance;
                        if(app != null) {
                            // Posted to the application's handler, not this activity's, so the ad
                            // step runs as a separate message after this tick has returned.
                            app.handler.post(new Runnable() {
                                @Override public void run() {
                                    EasyClickApplication app = EasyClickApplication.instance;
                                    if(app != null) {
                                        AppOpenAdThrottle throttle = app.appOpenManager;
                                        if(throttle != null) {
                                            SplashActivity activity = SplashActivity.this;
                                            if(activity != null) {
                                                Handler activeHandler = activity.handler;
                                                if(activeHandler != null) {
                                                    Runnable ticker = activity.progressTicker;
                                                    if(ticker != null) {
                                                        // Stops any further ticks while the ad decides what
                                                        // happens next.
                                                        activeHandler.removeCallbacks(ticker);
                                                        Log.d("why", "remove calls");
                                                    }
                                                }
                                            }
                                            // The ad is shown only when available and not stale.
                                            // Otherwise it moves on to the next screen.
                                            if(throttle.isAvailable() && !throttle.isStale()) {
                                                AppOpenAdManager manager = throttle.manager;
                                                // The manager's showing flag is set before show() so
                                                // a second attempt cannot show the same ad twice. If
                                                // the ad is already showing or absent, this branch
                                                // does nothing further.
                                                if(!manager.showing && manager.ad != null) {
                                                    manager.showing = true;
                                                    AppOpenShowListener listener = new AppOpenShowListener(manager, activity);
                                                    manager.ad.setFullScreenContentCallback(listener);
                                                    manager.ad.show(activity);
                                                }
                                            }
                                            else {
                                                activity.openNextScreen();
                                            }
                                        }
                                    }
                                }
                            });

                            return;
                        }
                    }

                    openNextScreen();
                    return;
                }
                // Checked after the countdown, so a tick that runs while paused still uses up 150
                // of the budget but is not posted again.
                if(paused) {
                    return;
                }
                // A VIP user whose ad state is known and whose purchase query has finished runs at
                // the fast rate straight away.
                if(VersionFlags.vip && d_2.appOpenAdStateKnown) {
                    EasyClickApplication app = EasyClickApplication.instance;
                    if(app != null && app.billing.purchasesQueried) {
                        tickDelay = 30;
                    }
                }
                int percent = progressBar.getProgress();
                // Everyone else switches to 30 ms only after passing 30%, and only once the ad
                // state is known and either a new day has started or an ad has loaded. Example: at
                // 150 ms up to 31%, the remaining 69 ticks take about 2 s instead of about 10 s.
                if(d_2.appOpenAdStateKnown && (DateUtils.isNewDay() || d_2.appOpenAdsLoaded > 0)) {
                    if(percent > 30) {
                        tickDelay = 30;
                    }
                }
                // The displayed percentage is capped at 100; the finishing branch itself sets
                // exactly 100.
                int n1 = percent + 1;
                if(n1 >= 100) {
                    n1 = 100;
                }
                titleView.setText(n1 + "%");
                progressBar.setProgress(n1);
                // Reschedules with the current tickDelay, so a lowered delay takes effect from the
                // next tick.
                handler.postDelayed(this, tickDelay);
            }
        };

        helper = new SplashHelper(2);

        // run the source on a background scheduler and observe it on the main thread
        Observable<Boolean> source = Observable.fromCallable(new MenuFragment());
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable<Boolean> mapped = source.subscribeOn(scheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if(mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        mapped.observeOn(mainScheduler).subscribe(new Observer<Boolean>(){
            @Override
            public final void onSubscribe(Disposable disposable) {
                // Kept so onDestroy can cancel the background work if the activity goes away
                // before it finishes.
                subscription = disposable;
            }
            @Override
            public final void onComplete() {
            }
            @Override
            public final void onError(Throwable e) {
            }
            @Override
            public final void onNext(Boolean o) {
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy stops the Observable from delivering to a destroyed
        // activity.
        Disposable disposable = subscription;
        if(disposable != null) {
            disposable.dispose();
            subscription = null;
        }
        Handler activeHandler = handler;
        if(activeHandler != null) {
            // Passing null clears every pending callback and message on this handler, including a
            // queued ticker.
            activeHandler.removeCallbacksAndMessages(null);
        }
        SplashHelper h = helper;
        if(h != null) {
            helper = null;
        }
        Runnable ticker = progressTicker;
        if(ticker != null) {
            progressTicker = null;
        }
        super.onDestroy();
    }

    /**
     * Removes the pending tick so the countdown freezes while the splash is in the background.
     */
    @Override public final void onPause() {
        super.onPause();
        paused = true;
        Handler activeHandler = handler;
        if(activeHandler != null) {
            Runnable ticker = progressTicker;
            if(ticker != null) {
                activeHandler.removeCallbacks(ticker);
                Log.d("why", "remove calls");
            }
        }
    }

    @Override public final void onResume() {
        paused = false;
        super.onResume();
        Log.d("why", "onResume");
        Handler activeHandler = handler;
        if(activeHandler != null) {
            Runnable ticker = progressTicker;
            if(ticker != null) {
                // Reposts the ticker with the current delay. onPause removed the previous post, so
                // only one tick chain runs at a time.
                activeHandler.postDelayed(ticker, tickDelay);
            }
        }
        EasyClickApplication app = EasyClickApplication.instance;
        if(app != null) {
            AppOpenAdThrottle throttle = app.appOpenManager;
            if(throttle != null) {
                // A load of the app-open ad is requested on every resume.
                throttle.tryLoad(this, new FlagValueSupplier(0));
            }
        }
    }

    @Override public final void onStop() {
        super.onStop();
    }

    public final void openNextScreen() {
        Intent intent;
        VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
        PurchaseManager billing = EasyClickApplication.instance.billing;
        // VIP users, or any case where the billing client is missing, go to MainActivity with
        // "start_from_splash" = 1. Other users go to the weekly subscription screen with
        // "new_user" = 2.
        if((VersionFlags.vip || billing == null)) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("start_from_splash", 1);
            startActivity(intent);
        }
        else {
            intent = new Intent(this, VIPSubWeeklyActivity.class);
            intent.putExtra("new_user", 2);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so pressing Back from the next screen
        // does not return here.
        finish();
    }
}
