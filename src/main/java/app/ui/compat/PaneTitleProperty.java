/*
 * Adapts a view's accessibility pane title, a CharSequence, to the shared view-property contract,
 * with reads and writes going through AccessibilityViewApi.
 */
package app.ui.compat;

import android.text.TextUtils;
import android.view.View;

import com.davemorrissey.labs.subscaleview.R;

public final class PaneTitleProperty extends AppListAdapter.ViewPropertyBase {
    public PaneTitleProperty() {
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override
    public final Object getValue(View view) {
        return AppListAdapter.AccessibilityViewApi.getPaneTitle(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        AppListAdapter.AccessibilityViewApi.setPaneTitle(view, (CharSequence)value);
    }

    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        // TextUtils.equals compares characters, so a distinct string with the same text is not a
        // change; two nulls are equal.
        return !TextUtils.equals((CharSequence)a, (CharSequence)b);
    }
}
