/*
 * Immutable value pairing a database id with its TransportContext and EventData, with equality and
 * hashing over all three.
 */
package app.storage.event;

import transport.EventData;
import transport.TransportContext;

public final class PersistedEvent extends PersistedEventBase {
    public final long id;
    public final TransportContext transportContext;
    public final EventData event;

    public PersistedEvent(long id, TransportContext transportContext, EventData event) {
        this.id = id;
        // The context is checked before the event, so when both are null the message names
        // transportContext.
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public EventData getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the PersistedEventBase getters, so any implementation with the same id,
        // context and event counts as equal.
        if (object instanceof PersistedEventBase) {
            PersistedEventBase persistedEventBase = (PersistedEventBase) object;
            return this.id == persistedEventBase.getId() &&
                    this.transportContext.equals(persistedEventBase.getTransportContext()) &&
                    this.event.equals(persistedEventBase.getEvent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the id's high 32 bits into the low ones (id 5 stays 5), then XORs in and
        // multiplies by 1000003 for each field, covering the same fields that equals compares.
        long value = this.id;
        return ((((((int) (value ^ (value >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }
}
