package app.clicker;

import com.fast.ax.autoclicker.automatictap.bean.Record;

/**
 * 编辑脚本界面回调
 */
public interface EditCallback {

    /**
     * 模式改变的回调
     */
    void onModeChanged(int mode);

    /**
     * 脚本中操作变化后的回调
     */
    void onScriptChanged(PlayProgress newScript);

    /**
     * Called when the edit session stops.
     */
    void onStop();

    void onDelayChanged(int position);

    /**
     * Both record callbacks pass the record's index and the current record count.
     */
    void onRecordAdded(Record record, int index, int size);

    void onRecordEdited(Record record, int index, int size);
}
