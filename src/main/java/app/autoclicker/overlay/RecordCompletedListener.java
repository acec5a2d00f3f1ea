/*
 * Brings the recording windows back once a replayed gesture has ended, whether it was stopped or
 * completed. The gesture overlay returns only while recording is not paused. The float panel is
 * re-added in both cases.
 */
package app.autoclicker.overlay;

import android.util.Log;

import app.gesture.GestureCallback;

public final class RecordCompletedListener implements GestureCallback {
    public final RecordObserver owner;

    public RecordCompletedListener(RecordObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onStopped() {
        if (!owner.controller.paused) {//如果我暂停了则不需要执行这一步
            owner.controller.showOverlay();
        }
        owner.controller.restorePanel();
        Log.d("abc", "onCompleted1");
    }

    @Override
    public final void onCompleted() {
        if (!owner.controller.paused) {//如果我暂停了则不需要执行这一步
            owner.controller.showOverlay();
        }
        owner.controller.restorePanel();
        Log.d("abc", "onCompleted1");
    }

}
