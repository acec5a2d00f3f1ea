/*
 * Dispatches key events by hand where the platform has no unhandled-key listeners. Below API 28,
 * dispatchKeyEvent repeats the Activity or Dialog order: action bar menu key, the window, the
 * views registered for unhandled keys, and finally KeyEvent.dispatch back to the callback.
 * handleUnhandledKeyEvent looks up the view registered for an event's key code in per-view tag
 * state and passes the event to it. Each reflected member is looked up once and cached in a static
 * field, and a checked flag keeps a failed lookup from being retried.
 */
package app.ui.compat;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.davemorrissey.labs.subscaleview.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatchHelper {
    /**
     * Hold cached reflection results, which stay null after a failed lookup; the paired flags
     * record that the lookup already ran.
     */
    public static Method onMenuKeyEventMethod;
    public static boolean menuMethodChecked;
    public static Field dialogKeyListenerField;
    public static boolean dialogListenerChecked;

    @SuppressLint(value={"LambdaLast"})
    public static boolean dispatchKeyEvent(KeyEventCallback delegate, View view, Window.Callback callback, KeyEvent event) {
        boolean handled = false;
        if (delegate == null) {
            return false;
        }
        // From API 28 the platform handles unhandled key events itself, so the delegate does all
        // the work.
        if (Build.VERSION.SDK_INT >= 28) {
            return delegate.dispatchKeyEvent(event);
        }
        boolean result = true;
        if (callback instanceof Activity) {
            Activity activity = (Activity)callback;
            // As Activity.dispatchKeyEvent does, user interaction is reported before any handler
            // runs.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // Menu key: let the action bar handle it first
                if (event.getKeyCode() == 82 && actionBar != null) {
                    // onMenuKeyEvent is resolved on the first action bar's runtime class and
                    // reused for every later call; if it is absent, the cached null skips this
                    // step.
                    if (!menuMethodChecked) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        }
                        catch (NoSuchMethodException noSuchMethodException) {}
                        menuMethodChecked = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object returned = method.invoke(actionBar, event);
                            // A null result leaves handled false, so dispatch goes on to the
                            // window.
                            if (returned != null) {
                                handled = (Boolean)returned;
                            }
                        }
                        catch (IllegalAccessException | InvocationTargetException exception) {}
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            // The window's view hierarchy sees the event first; the unhandled-key receivers and
            // KeyEvent.dispatch run only if it declines.
            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!AppListAdapter.dispatchUnhandled(decorView, event)) {
                    // KeyEvent.dispatch routes to the activity's onKeyDown or onKeyUp, using the
                    // decor view's dispatcher state to track long presses; result stays true when
                    // an earlier step consumed the event.
                    result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
            }
            return result;
        }
        if (!(callback instanceof Dialog)) {
            // Other callbacks try only the unhandled-key receivers before the delegate; a null
            // view goes straight to the delegate.
            if (view == null || !AppListAdapter.dispatchUnhandled(view, event)) {
                return delegate.dispatchKeyEvent(event);
            }
            return true;
        }
        Dialog dialog = (Dialog)callback;
        if (!dialogListenerChecked) {
            try {
                // Dialog keeps its OnKeyListener in a private field with no getter, so it is read
                // by reflection; a missing field leaves the listener null.
                dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                dialogKeyListenerField.setAccessible(true);
            }
            catch (NoSuchFieldException noSuchFieldException) {}
            dialogListenerChecked = true;
        }
        Field field = dialogKeyListenerField;
        DialogInterface.OnKeyListener listener;
        if (field != null) {
            try {
                listener = (DialogInterface.OnKeyListener)field.get(dialog);
            }
            catch (IllegalAccessException illegalAccessException) {
                listener = null;
            }
        } else {
            listener = null;
        }
        // As in Dialog.dispatchKeyEvent, a set key listener sees the event before the window does.
        if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
            return true;
        }
        Window window = dialog.getWindow();
        if (window.superDispatchKeyEvent(event)) {
            return true;
        }
        View decorView = window.getDecorView();
        if (AppListAdapter.dispatchUnhandled(decorView, event)) {
            return true;
        }
        return event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
    }

    /**
     * Works only below API 28 and returns false otherwise. State lives in a view tag created on
     * first use, and a repeat call with the same event object returns false.
     */
    public static boolean handleUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap<View, ?> viewTags = AppListAdapter.viewTags;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> pendingViews = AppListAdapter.UnhandledKeyEventState.pendingViews;
            AppListAdapter.UnhandledKeyEventState state = (AppListAdapter.UnhandledKeyEventState)view.getTag(R.id.tag_unhandled_key_event_manager);
            if (state == null) {
                state = new AppListAdapter.UnhandledKeyEventState();
                view.setTag(R.id.tag_unhandled_key_event_manager, state);
            }
            Reference lastEvent = state.lastEvent;
            // The weak reference keeps the tag from holding the event; identity, not equality,
            // decides whether this event was already seen.
            if (lastEvent == null || lastEvent.get() != event) {
                state.lastEvent = new WeakReference<>(event);
                if (state.viewsByKey == null) {
                    state.viewsByKey = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> viewsByKey = state.viewsByKey;
                int index;
                WeakReference<View> reference;
                // On ACTION_UP (action 1) the receiver for the key code is taken and removed,
                // ending its claim on that key; other actions look it up and leave it in place.
                if (event.getAction() == 1 && (index = viewsByKey.indexOfKey(event.getKeyCode())) >= 0) {
                    reference = viewsByKey.valueAt(index);
                    viewsByKey.removeAt(index);
                } else {
                    reference = null;
                }
                if (reference == null) {
                    reference = viewsByKey.get(event.getKeyCode());
                }
                if (reference != null) {
                    View target = reference.get();
                    // Delivery requires the view to be still reachable and attached to a window.
                    if (target != null && target.isAttachedToWindow()) {
                        AppListAdapter.UnhandledKeyEventState.dispatchToView(target, event);
                    }
                    // Consumed once a receiver was registered, even if its view is gone
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Carries the standard dispatch path; it is used directly from API 28 and as the fallback for
     * callbacks that are neither Activity nor Dialog.
     */
    public static interface KeyEventCallback {
        public boolean dispatchKeyEvent(KeyEvent event);
    }

}
