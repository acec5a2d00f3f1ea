/*
 * Contract for persisting events per TransportContext. Events are added, loaded, marked as sent or
 * deleted, and a last event id is kept per context. It extends Closeable, so holders must close
 * it.
 */
package app.storage.event;

import transport.EventData;
import transport.TransportContext;

import java.io.Closeable;

public interface EventStore extends Closeable {

    Iterable<PersistedEventBase> loadEvents(TransportContext transportContext);

    void deleteEvents(Iterable<PersistedEventBase> persistedEvents);

    PersistedEvent addEvent(TransportContext transportContext, EventData event);

    void recordSentEvents(Iterable<PersistedEventBase> persistedEvents);

    boolean hasPendingEvents(TransportContext transportContext);

    int getEventCount();

    Iterable<TransportContext> getTransportContexts();

    long getLastEventId(TransportContext transportContext);

    void setLastEventId(long lastEventId, TransportContext transportContext);
}
