/*
 * Takes a view and its ConfirmClickListener insets and returns the insets to apply.
 */
package app.ui.compat;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    ConfirmClickListener onApplyWindowInsets(View view, ConfirmClickListener insetsCompat);
}
