/*
 * Bridges the platform's OnUnhandledKeyEventListener, which exists from API 28, to
 * UnhandledKeyEventHandler: the view is dropped and the handler's result decides whether the event
 * is consumed.
 */
package app.ui.compat;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventAdapter
        implements View.OnUnhandledKeyEventListener {
    public final AppListAdapter.UnhandledKeyEventHandler delegate;

    public UnhandledKeyEventAdapter(AppListAdapter.UnhandledKeyEventHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        boolean handled;
        handled = delegate.handleKeyEvent(event);
        return handled;
    }
}
