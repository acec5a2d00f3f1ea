package com.fast.ax.autoclicker.automatictap.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fast.ax.autoclicker.automatictap.R;

import java.util.List;

public final class BitmapUtil {

    /**
     * Shows the given fragment in the main content frame and hides the other fragments of the
     * list. Each fragment is added the first time it is shown.
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment, List<Fragment> fragments) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
