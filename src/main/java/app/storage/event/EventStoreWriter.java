/*
 * Reports per-id send results with a reason, exposes a SchemaConfig, and can be reset.
 */
package app.storage.event;

import metrics.EventStoreOptions;
import metrics.SchemaConfig;

public interface EventStoreWriter {


    void handleSendResult(long id, EventStoreOptions.SendResult result, String reason);

    SchemaConfig getPersistenceEngine();

    void reset();
}
