package com.fast.ax.autoclicker.automatictap.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;

import app.gesture.ServiceState;
import purchase.PurchaseState;

/**
 * The accessibility service: it dispatches the gestures of the running script (app.gesture) and
 * is the Context of every overlay window. The static instance is set while the service is
 * connected.
 */
public class MyAccessibilityService extends AccessibilityService {
    public static MyAccessibilityService instance;
    /** True while the service is connected. */
    public static boolean isRunning;
    /** Set by the permission guide: after the service is enabled, go back to returnActivityClass. */
    public static boolean returnAfterEnable;
    public static Class<?> returnActivityClass;

    /** Set when a float closed after use; the rating prompts read and clear it. */
    public boolean praisePending;

    /** Set when a backup waits for a subscription; VIPSubActivity opens BackupActivity after a purchase and clears it. */
    public boolean pendingBackup;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        isRunning = true;
        if (EasyClickApplication.instance != null) {
            EasyClickApplication.instance.accessibilityService = this;
        }
        if (returnAfterEnable && returnActivityClass != null) {
            returnAfterEnable = false;
            Intent intent = new Intent(this, returnActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /**
     * The windows of the service go with it, so the player forgets its float.
     */
    private void disconnect() {
        if (instance != this) {
            return;
        }
        isRunning = false;
        instance = null;
        if (EasyClickApplication.instance != null && EasyClickApplication.instance.accessibilityService == this) {
            EasyClickApplication.instance.accessibilityService = null;
        }
        PurchaseState.instance.refresh();
    }

    /**
     * Called after a float closed: the player forgets it and the rating prompt may show.
     */
    public void refresh() {
        ServiceState.instance.reset();
        praisePending = true;
        PurchaseState.instance.refresh();
    }

    /**
     * A script was saved on the device only, because the user is not VIP.
     */
    public void onSavedWithoutVip() {
        ToastDialogManager.showToastRes(this, R.string.engine_saved_without_vip);
    }

    /**
     * A script was saved on the device only, because the user is not signed in.
     */
    public void onSavedWithoutLogin() {
        ToastDialogManager.showToastRes(this, R.string.engine_saved_without_login);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
