package com.fast.ax.autoclicker.automatictap.accessibility;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Tests of the floats need the service connected (MyAccessibilityService.instance set), as the
 * system does once the user enables it; destroy() on the controller disconnects it again.
 */
public final class ConnectedService {
    private ConnectedService() {
    }

    public static ServiceController<MyAccessibilityService> connect() {
        ServiceController<MyAccessibilityService> controller = Robolectric.buildService(MyAccessibilityService.class).create();
        controller.get().onServiceConnected();
        return controller;
    }
}
