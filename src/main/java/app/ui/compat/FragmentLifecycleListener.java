/*
 * Declares two notifications, for a fragment being added and removed.
 */
package app.ui.compat;

import androidx.fragment.app.FragmentManager$c;

public interface FragmentLifecycleListener {
    void onFragmentAdded(FragmentManager$c callback);

    void onFragmentRemoved(FragmentManager$c callback);
}
