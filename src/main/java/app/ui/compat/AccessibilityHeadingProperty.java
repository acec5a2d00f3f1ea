/*
 * Adapts a view's accessibility heading flag, a Boolean, to the shared view-property contract,
 * with reads and writes going through AccessibilityViewApi.
 */
package app.ui.compat;

import android.view.View;

import com.davemorrissey.labs.subscaleview.R;

public final class AccessibilityHeadingProperty extends AppListAdapter.ViewPropertyBase {
    public AccessibilityHeadingProperty() {
        super(R.id.tag_accessibility_heading, Boolean.class, 0, 28);
    }

    @Override
    public final Object getValue(View view) {
        return AppListAdapter.AccessibilityViewApi.getHeading(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        AppListAdapter.AccessibilityViewApi.setHeading(view, (Boolean)value);
    }

    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        // Two values count as different only when valuesEqual reports them as not equal.
        return !AppListAdapter.ViewPropertyBase.valuesEqual((Boolean)a, (Boolean)b);
    }
}
