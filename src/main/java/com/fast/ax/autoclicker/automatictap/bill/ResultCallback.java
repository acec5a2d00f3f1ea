package com.fast.ax.autoclicker.automatictap.bill;

/**
 * Told whether the user is VIP after a purchase query or a purchase flow ends.
 */
public interface ResultCallback {
    void onResult(boolean success);
}
