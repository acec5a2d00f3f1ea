package app.autoclicker.overlay;

import com.fast.ax.autoclicker.automatictap.bean.Record;

/**
 * Receives each gesture GestureOverlayView records: a click, a one-finger gesture or a
 * multi-finger gesture.
 */
public interface RecordListener {
    void onRecord(Record record);
}
