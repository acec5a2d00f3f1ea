/*
 * Callback that receives an adapter and the position that became selected.
 */
package listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemSelectedListener {
    void onItemSelected(BaseQuickAdapter baseQuickAdapter, int selectedPosition);
}
