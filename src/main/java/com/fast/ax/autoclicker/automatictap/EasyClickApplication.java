/*
 * Application subclass that sets up process-wide state before any screen runs and keeps it
 * available through the static `instance`. attachBaseContext sets up MMKV-backed settings and the
 * locale, and onCreate starts the mobile ads SDK, billing and activity lifecycle tracking.
 * initApplicationData is called later. It refreshes subscription purchases on every call, and only
 * on its first call per process it builds the launcher-app lists, migrates icon-size and
 * randomisation settings and records open statistics. Other components reach the shared handler,
 * ad managers, billing client and cached accessibility service through `instance`.
 */
package com.fast.ax.autoclicker.automatictap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.WindowManager;

import ads.AppOpenAdThrottle;
import ads.InterstitialAdManager;

import app.settings.MmkvHolder;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import config.AntiCheckConfig;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzbhy;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcec;
import com.tencent.mmkv.MMKV;

import mobileads.BackgroundInit;
import mobileads.InitializationListener;
import mobileads.MobileAdsConfig;
import mobileads.MobileAdsInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EasyClickApplication extends Application {
    /**
     * Assigned in attachBaseContext, before super runs, and again in onCreate, so code reached
     * during early context setup can already read it.
     */
    public static EasyClickApplication instance;
    public Locale locale;
    public Handler handler;
    public boolean firstLaunch;
    public MyAccessibilityService accessibilityService;
    public final AppOpenAdThrottle appOpenManager = new AppOpenAdThrottle();//广告初始化

    
    public final InterstitialAdManager interstitialManager = new InterstitialAdManager();
    public final PurchaseManager billing = new PurchaseManager();//内购相关
    public final lifecycle.LifecycleCallbacks
            lifecycleCallbacks = new lifecycle.LifecycleCallbacks();
    public boolean listsLoaded = false;
    /**
     * Caches MyAccessibilityService.instance on first use. While that static is null, every call
     * reads it again and returns null.
     */
    public final MyAccessibilityService getAccessibilityService() {
        if (accessibilityService == null)
            accessibilityService = MyAccessibilityService.instance;
        return accessibilityService;
    }
    
    /**
     * MMKV has to be initialised here rather than in onCreate because SettingsStore is written a
     * few lines later, and LocaleUtil may read settings while the base context is being attached.
     */
    @Override public final void attachBaseContext(Context base) {
        instance = this;
        super.attachBaseContext(base);

        locale = Locale.getDefault();

        // MmkvHolder.initialized guards against a second MMKV.initialize call if this runs more
        // than once in the same process.
        if (!MmkvHolder.initialized) {
            MmkvHolder.initialized = true;
            MMKV.initialize(this);
            MmkvHolder.mmkv = MMKV.defaultMMKV();
        }

        // SettingsStore takes the value first and the key second, so this stores 10 under
        // "ad_day_max_count" on every process start.
        SettingsStore.putInt(10, "ad_day_max_count");

        LocaleUtil.applyLocale(base, false);
    }

    @Override public final void onCreate() {
        instance = this;
        super.onCreate();

        handler = new Handler(Looper.myLooper());

        // initialize the mobile ads SDK unless it is already initializing or initialized
        MobileAdsInitializer initializer = MobileAdsInitializer.getInstance();
        // Check-and-set under initializer.lock, so only one caller moves the initializer from idle
        // to initializing; any later caller sees the flag and skips the whole block.
        boolean startInit;
        synchronized (initializer.lock) {
            startInit = !initializer.initializing && !initializer.initialized;
            if (startInit) {
                initializer.initializing = true;
            }
        }
        if (startInit) {
            // Setup on the setting manager is serialised on its own lock, separate from the state
            // lock above, so the state check stays short.
            synchronized (initializer.settingManagerLock) {
                try {
                    initializer.ensureSettingManager(this);
                    initializer.settingManager.zzs(new InitializationListener(initializer));
                    initializer.settingManager.zzo(new zzbsr());
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the code still goes on to pick an
                    // initialisation thread below.
                    zzcec.zzk("MobileAdsSettingManager initialization failed", e);
                }
                zzbgc.zza(this);
                // Two flag pairs pick where initialize runs: on one of two executors through
                // BackgroundInit, or, when neither pair is true, synchronously on this main
                // thread.
                if ((Boolean) zzbhy.zza.zze() && (Boolean) MobileAdsConfig.instance.flags.zza(zzbgc.zzkF)) {
                    zzcec.zze("Initializing on bg thread");
                    zzcdr.zza.execute(new BackgroundInit(initializer, this));
                } else if ((Boolean) zzbhy.zzb.zze() && (Boolean) MobileAdsConfig.instance.flags.zza(zzbgc.zzkF)) {
                    zzcdr.zzb.execute(new BackgroundInit(initializer, this));
                } else {
                    zzcec.zze("Initializing on calling thread");
                    initializer.initialize(this);
                }
            }
        }
        // init billing
        billing.initBillingClient();
        // track activity lifecycle
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Takes the WindowManager from the accessibility service's context, not the application's.
     * This needs getAccessibilityService() to return a non-null service.
     */
    public final WindowManager getWindowManager() {
        return (WindowManager) getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Lazily falls back to the current default locale if attachBaseContext has not set the field.
     */
    public final Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Purchases are queried on every call. The app scan, settings migration and statistics below
     * run once per process, because listsLoaded is set before the work starts.
     */
    public final void initApplicationData() {
        billing.querySubscriptionPurchases();
        if (listsLoaded) {
            return;
        }
        listsLoaded = true;

        AnalyticsHelper.getInstance();
        ScriptManager.getInstance();


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<AppItem> appList = new ArrayList<>();
        List<AppItem> filteredAppList = new ArrayList<>();
        // Matches every activity that declares the MAIN action with the LAUNCHER category, so an
        // app with several launcher activities yields several items.
        final List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        for (ResolveInfo resolveInfo : list) {
            AppItem item = new AppItem();
            final String name = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
            item.setName(name);
            item.setPackageName(resolveInfo.activityInfo.packageName);
            final Drawable drawable = resolveInfo.activityInfo.loadIcon(getPackageManager());
            BitmapDrawable bitmapDrawable = null;
            try {
                Bitmap bitmap;
                // Drawables that are not bitmaps are drawn onto a canvas at their intrinsic size.
                // createBitmap throws when a size is zero or negative; the catch leaves that
                // item's icon null.
                if (!(drawable instanceof BitmapDrawable)) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                if (bitmap != null) {
                    // Each icon is scaled to 100×100 without filtering, whatever its source size.
                    final Bitmap resized = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                    bitmapDrawable = new BitmapDrawable(null, resized);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.setIcon(bitmapDrawable);
            item.setCheck(false);
            // Non-system apps go into appList, except this app's own package. System apps go into
            // filteredAppList.
            if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (!item.getPackageName().equals(this.getPackageName())) {
                    appList.add(item);
                }
            } else {
                filteredAppList.add(item);
            }
        }
        // Both lists are posted once the loop finishes, so observers receive complete lists rather
        // than partial ones.
        AppItemStore.appList.postValue(appList);
        AppItemStore.filteredAppList.postValue(filteredAppList);

        int sizeType = SettingsStore.getInt("settings.icon.size-type");
        int customSizeType = SettingsStore.getInt("settings.icon.size-type.custom");
        // Size type 0 with custom value 40 is taken as untouched defaults. The icon and the
        // floating panel then both switch to type 1 with a value of 50.
        if (sizeType == 0 && customSizeType == 40) {
            // default settings, change it
            customSizeType = 50;
            SettingsStore.putInt(1, "settings.icon.size-type");
            SettingsStore.putInt(customSizeType, "settings.icon.tr");
            SettingsStore.putInt(1, "settings.float-panel.size-type");
            SettingsStore.putInt(customSizeType, "settings.float-panel.tr");
        }

        //初始化参数
        if(!SettingsStore.getBoolean("terminal.info.vv")){
            // Runs on every first call per process while "terminal.info.vv" is false, so for those
            // users these randomisation ranges are reset each launch: offset 0–5, interval unit 0
            // and interval 0–10.
            SettingsStore.putInt(0,"settings.random.px.min");
            SettingsStore.putInt(5, "settings.random.px.max");
            SettingsStore.putInt(0,"settings.random.interval.unit");
            SettingsStore.putInt(0, "settings.random.interval.min");
            SettingsStore.putInt(10, "settings.random.interval.max");
        }

        // Copies the stored ranges into the static AntiCheckConfig fields so other code can read
        // them without going back to settings.
        AntiCheckConfig.intervalUnit = SettingsStore.getInt("settings.random.interval.unit");
        AntiCheckConfig.intervalMin = SettingsStore.getInt("settings.random.interval.min");
        AntiCheckConfig.intervalMax = SettingsStore.getInt("settings.random.interval.max");
        AntiCheckConfig.pxMin = SettingsStore.getInt("settings.random.px.min");
        AntiCheckConfig.pxMax = SettingsStore.getInt("settings.random.px.max");



        //判断是否首次打开
        if(SettingsStore.getBoolean("settings.first-open")){
            //生成uuid
            SettingsStore.putString("terminal.info.device_uuid",StatUtils.randomUuidString());
            //获取device name
            String deviceName = DeviceInfo.getDeviceName();
            System.out.println(deviceName);
            SettingsStore.putString("terminal.info.device_model",deviceName);
            //记录启动标志
            firstLaunch = true;
            //更新首次时间与次数
            StatUtils.recordStatLong(System.currentTimeMillis(),"stat.first-open-time");
            // The open count is increased on both branches. A fresh install therefore records 1
            // here, and each later launch adds 1 to the stored value.
            StatUtils.recordStatLong(StatUtils.getStatLong("stat.current-open-count",0)+1,"stat.current-open-count");
            // Cleared last, so the UUID, device model and first-open time are written only once.
            SettingsStore.putBoolean("settings.first-open",false);
        }else{
            //更新最近启动时间与次数
            StatUtils.recordStatLong(System.currentTimeMillis(),"stat.current-open-time");
            // Each later launch overwrites "stat.current-open-time"; "stat.first-open-time" is
            // left as it was.
            StatUtils.recordStatLong(StatUtils.getStatLong("stat.current-open-count",0)+1,"stat.current-open-count");
        }

        String deviceName = DeviceInfo.getDeviceName();
        // Only the first entry of StatUtils.excludedDevices is compared, ignoring case, against
        // the device name; a match sets StatUtils.initialized.
        if (StatUtils.excludedDevices[0].equalsIgnoreCase(deviceName)) {
            StatUtils.initialized = true;
        }
    }


    /**
     * The locale is applied again after each configuration change so the application's resources
     * keep the language chosen in the app.
     */
    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtil.applyLocale(this, false);
    }
}
