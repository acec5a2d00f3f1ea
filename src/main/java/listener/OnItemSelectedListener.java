package listener;

import adapter.BaseQuickAdapter;

public interface OnItemSelectedListener {
    void onItemSelected(BaseQuickAdapter baseQuickAdapter, int selectedPosition);
}
