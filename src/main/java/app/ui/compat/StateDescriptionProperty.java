/*
 * Adapts a view's state description, a CharSequence, to the shared view-property contract, with
 * reads and writes going through StateDescriptionApi.
 */
package app.ui.compat;

import android.text.TextUtils;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;

public final class StateDescriptionProperty extends AppListAdapter.ViewPropertyBase {
    public StateDescriptionProperty() {
        super(R.id.tag_state_description, CharSequence.class, 64, 30);
    }

    @Override
    public final Object getValue(View view) {
        return AppListAdapter.StateDescriptionApi.getStateDescription(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        AppListAdapter.StateDescriptionApi.setStateDescription(view, (CharSequence)value);
    }

    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        // Compared by content through TextUtils.equals, so setting the same text again is not a
        // difference, and null equals only null.
        return !TextUtils.equals((CharSequence)a, (CharSequence)b);
    }
}
