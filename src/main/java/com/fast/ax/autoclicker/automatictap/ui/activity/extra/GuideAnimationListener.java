/*
 * Animation listener that keeps the permission button blinking. Each time the blink animation ends
 * while the guide activity's animating flag is set, it schedules the same animation to start again
 * one second later on the application handler.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.animation.Animation;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

public final class GuideAnimationListener implements Animation.AnimationListener {

    public final PermissionGuideV3Activity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        PermissionGuideV3Activity activity = this.activity;
        // Clearing animating stops the loop after the current cycle. A restart that was posted
        // before the flag was cleared still runs.
        if (!activity.animating) {
            return;
        }
        // Restart the button animation after a short pause.
        EasyClickApplication.instance.handler.postDelayed(
                new Runnable() {
                    @Override
                    public final void run() {
                        PermissionGuideV3Activity guide = GuideAnimationListener.this.activity;
                        guide.permissionButton.startAnimation(guide.blinkAnimation);
                    }
                },
                1000L
        );
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public GuideAnimationListener(PermissionGuideV3Activity activity) {
        this.activity = activity;
    }
}
