package com.fast.ax.autoclicker.automatictap.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service: it dispatches the gestures of the running script and is the Context
 * of every overlay window. The static instance is set while the service is connected.
 */
public class MyAccessibilityService extends AccessibilityService {
    public static MyAccessibilityService instance;
    /** True while the service is connected. */
    public static boolean isRunning;
    /** Set by the permission guide: after the service is enabled, go back to returnActivityClass. */
    public static boolean returnAfterEnable;
    public static Class<?> returnActivityClass;

    /** Set after a script ran to its end; MainActivity reads and clears it for the rating prompt. */
    public boolean praisePending;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        isRunning = true;
        if (returnAfterEnable && returnActivityClass != null) {
            returnAfterEnable = false;
            Intent intent = new Intent(this, returnActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isRunning = false;
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
