// Stand-in for XPopup's OnSelectListener (com.lxj.xpopup is not on Maven Central), as the app uses it: the position
// of the chosen item of an AttachListPopupView.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position);
}
