/*
 * Removes events older than a cutoff inside a database callback, first tallying the expired rows
 * per transport through a RowCountHandler.
 */
package app.storage.event;

import android.database.sqlite.SQLiteDatabase;

import handler.RowCountHandler;

public final class ExpiredEventDeleter implements EventStoreDb.DbCallback {
    public final EventStoreDb store;
    public final long cutoffTimeMs;

    public ExpiredEventDeleter(EventStoreDb database, long timeMs) {
        this.store = database;
        this.cutoffTimeMs = timeMs;
    }

    @Override
    public Object apply(Object object) {
        SQLiteDatabase database = (SQLiteDatabase) object;
        String[] args = {String.valueOf(cutoffTimeMs)};
        // Counts the expired events per transport before removing them
        EventStoreDb.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                args), new RowCountHandler(store, 2));
        // Deletion must come after the count, because the rows are gone afterwards. The comparison
        // is strict: with a cutoff of 1000, a row at 999 is deleted and one at 1000 stays. Returns
        // the number of deleted rows.
        return database.delete("events", "timestamp_ms < ?", args);
    }
}
