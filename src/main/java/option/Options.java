/*
 * Holds option values keyed by Option and implements Key, so the set of values can be folded into
 * a MessageDigest and compared and hashed by content. get falls back to the option's default when
 * no value is set.
 */
package option;

import java.security.MessageDigest;

import util.ArrayMap;

public final class Options implements Key {

    public final ArrayMap values = new ArrayMap();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Entries are visited in the map's index order, so the digest depends on that order as
        // well as on the keys and values.
        for (int i = 0; i < values.count; i++) {
            Option<?> option = (Option<?>) values.keyAt(i);
            Object val = values.valueAt(i);
            Option.Updater updater = option.updater;
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, val, messageDigest);
        }
    }

    public final <T> T get(Option<T> option) {
        // containsKey is checked first, so an explicitly stored null comes back as null instead of
        // being replaced by the default.
        return (values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + '}';
    }
}
