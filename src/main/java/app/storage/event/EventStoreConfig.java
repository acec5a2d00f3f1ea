/*
 * Immutable set of event-storage limits, exposed through the StoreConfigBase getters: maximum
 * storage size, load batch size, critical-section entry timeout, cleanup age and maximum blob
 * bytes per row. Equality and hashing cover all five values, so two configs with the same limits
 * behave the same as map keys.
 */
package app.storage.event;

public final class EventStoreConfig extends StoreConfigBase {
    /**
     * Values are stored as given; the constructor checks no ranges.
     */
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        stringBuilder.append(this.maxStorageSizeInBytes);
        stringBuilder.append(", loadBatchSize=");
        stringBuilder.append(this.loadBatchSize);
        stringBuilder.append(", criticalSectionEnterTimeoutMs=");
        stringBuilder.append(this.criticalSectionEnterTimeoutMs);
        stringBuilder.append(", eventCleanUpAge=");
        stringBuilder.append(this.eventCleanUpAge);
        stringBuilder.append(", maxBlobByteSizePerRow=");
        return androidx.recyclerview.widget.n_2.e(stringBuilder, this.maxBlobByteSizePerRow, "}");
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the StoreConfigBase getters, so another StoreConfigBase implementation
        // with the same five values is equal to this one.
        if (object instanceof StoreConfigBase) {
            StoreConfigBase eventStoreConfig = (StoreConfigBase) object;
            return this.maxStorageSizeInBytes == eventStoreConfig.getMaxStorageSizeInBytes()
                    && this.loadBatchSize == eventStoreConfig.getLoadBatchSize()
                    && this.criticalSectionEnterTimeoutMs == eventStoreConfig.getCriticalSectionEnterTimeoutMs()
                    && this.eventCleanUpAge == eventStoreConfig.getEventCleanUpAge()
                    && this.maxBlobByteSizePerRow == eventStoreConfig.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high 32 bits into the low 32; for example,
        // 10485760 has zero high bits and folds to itself. Each step then XORs in a field and
        // multiplies by 1000003.
        long value = this.maxStorageSizeInBytes;
        int hash = ((((int) (value ^ (value >>> 32)) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        value = this.eventCleanUpAge;
        // The last field is XORed in without a final multiply, so every field except the last is
        // multiplied before the next one joins.
        return ((hash ^ ((int) (value ^ (value >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }
}
