/*
 * Observer of a Boolean result on the weekly subscription screen, coordinated with two activity
 * flags. resumePending records that the first value has been seen, and pendingPurchase decides
 * whether a later value is acted on. A handled non-null value restores the continue button. It
 * then starts the subscription on true or shows an error toast on false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.view.View;

import androidx.lifecycle.Observer;

import com.fast.ax.autoclicker.automatictap.R;

public final class VipSubLoadObserver implements Observer {

    public final VIPSubWeeklyActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean result = (Boolean) obj;
        VIPSubWeeklyActivity activity = this.activity;
        if (!activity.resumePending) {
            // The first emission only marks the observer as ready.
            activity.resumePending = true;
        } else if (activity.pendingPurchase) {
            // pendingPurchase is cleared even when the value is null, so a null result uses up the
            // pending state without restoring the button.
            activity.pendingPurchase = false;
            if (result != null) {
                boolean success = result;
                View loadingView = activity.findViewById(R.id.ll_sub_loading);
                loadingView.setVisibility(View.GONE);
                View continueView = activity.findViewById(R.id.ll_sub_button_continue);
                continueView.setVisibility(View.VISIBLE);
                activity.subButton.setEnabled(true);
                if (success) {
                    activity.startSubscription();
                } else {
                    String str = activity.getString(R.string.feed_back_error_3);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, str, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    public VipSubLoadObserver(VIPSubWeeklyActivity activity) {
        this.activity = activity;
    }
}
