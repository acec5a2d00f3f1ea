package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * Popup that shows a looping asset image above a message. textResId must be a string resource id,
 * since it goes to setText(int).
 */
public class LoadingDialog extends CenterPopupView {
    public final int textResId;

    public LoadingDialog(Context context, int i) {
        super(context);
        this.textResId = i;
    }

    @Override
    public final void s() {
        TextView textView = (TextView) findViewById(R.id.tv_loading_progress);
        ImageView imageView = (ImageView) findViewById(R.id.iv_loading_progress);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Pick the request manager of the fragment or activity hosting this view
        l4.n_2 retriever = com.bumptech.glide.b_2.b(context).f;
        com.bumptech.glide.l_2 requestManager;
        // When s4.j_2.g() holds, the application context is used and no fragment or activity
        // lookup happens.
        if (s4.j_2.g()) {
            requestManager = retriever.f(getContext().getApplicationContext());
        } else {
            if (getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            Activity activity = l4.n_2.a(getContext());
            if (activity != null) {
                boolean isFragmentActivity = activity instanceof FragmentActivity;
                l4.i_2 frameWaiter = retriever.y;
                if (isFragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    s.b_2<View, Fragment> viewToFragment = retriever.f;
                    // The shared map is cleared before and after the walk. This keeps stale
                    // view-to-fragment entries from an earlier lookup from matching, and stops
                    // views being held afterwards.
                    viewToFragment.clear();
                    l4.n_2.c((List) fragmentActivity.z().c.f(), viewToFragment);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up from this popup toward the activity content view. The first ancestor
                    // registered as a fragment's view wins. The walk also stops when the parent is
                    // not a View, because the next cast would fail.
                    for (View current = this; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = viewToFragment.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    viewToFragment.clear();
                    if (fragment != null) {
                        if (fragment.m() == null) {
                            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                        }
                        if (s4.j_2.g()) {
                            requestManager = retriever.f(fragment.m().getApplicationContext());
                        } else {
                            if (fragment.j() != null) {
                                fragment.j();
                                frameWaiter.c();
                            }
                            FragmentManager childManager = fragment.k();
                            Context fragmentContext = fragment.m();
                            View fragmentView;
                            boolean isVisible;
                            // isVisible needs t() true, u() false, and a root view U that is
                            // attached to a window and has visibility 0 (View.VISIBLE).
                            if (fragment.t() && !fragment.u() && (fragmentView = fragment.U) != null
                                    && fragmentView.getWindowToken() != null && fragment.U.getVisibility() == 0) {
                                isVisible = true;
                            } else {
                                isVisible = false;
                            }
                            requestManager = retriever.j(fragmentContext, childManager, fragment, isVisible);
                        }
                    } else {
                        // No fragment owns this view, so the activity-wide manager is used.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    // Same lookup for activities that are not FragmentActivity, using platform
                    // android.app.Fragment instances.
                    s.b_2<View, android.app.Fragment> viewToFrameworkFragment = retriever.w;
                    viewToFrameworkFragment.clear();
                    retriever.b(activity.getFragmentManager(), viewToFrameworkFragment);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = this; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = viewToFrameworkFragment.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    viewToFrameworkFragment.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!s4.j_2.g()) {
                            if (fragment.getActivity() != null) {
                                fragment.getActivity();
                                frameWaiter.c();
                            }
                            android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // A context that does not resolve to an Activity falls back to the application
                // context.
                requestManager = retriever.f(getContext().getApplicationContext());
            }
        }
        Context requestContext = requestManager.b;
        com.bumptech.glide.b_2 glide = requestManager.a;
        new com.bumptech.glide.k_2<>(glide, requestManager, Drawable.class, requestContext).v("file:///android_asset/loading.gif").t(imageView);
        textView.setText(this.textResId);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_loading;
    }
}
