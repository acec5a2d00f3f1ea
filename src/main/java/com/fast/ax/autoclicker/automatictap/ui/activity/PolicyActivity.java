/*
 * Adds nothing to WebActivity, so it loads and shows pages the same way.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

public class PolicyActivity extends WebActivity {
}
