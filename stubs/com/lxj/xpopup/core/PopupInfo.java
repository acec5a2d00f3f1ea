// Stand-in for XPopup's PopupInfo (com.lxj.xpopup is not on Maven Central): the options a popup is shown with,
// under the names the app uses. null flags count as false; new PopupInfo() has XPopup's defaults.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean dismissOnBackPressed = Boolean.TRUE;
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    /** The view an attached popup (AttachListPopupView) is placed next to (XPopup's atView). */
    public View atView;
}
