/*
 * Shows one tutorial page whose layout comes from its arguments: newInstance stores a page number
 * and a layout id, and onCreateView inflates that layout.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fast.ax.autoclicker.automatictap.R;

public class TutorialPageFragment extends Fragment {
    public static TutorialPageFragment newInstance(int pageNumber, int layoutId) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt("page_number", pageNumber);
        args.putInt("page_layout", layoutId);
        // Arguments live in a Bundle so the framework restores them when it recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, the single-mode tutorial layout is used instead.
        if (args != null) {
            return inflater.inflate(args.getInt("page_layout", 0), container, false);
        }

        return inflater.inflate(R.layout.fragment_single_mode_tutorials, container, false);
    }
}
