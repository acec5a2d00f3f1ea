/*
 * A named option with a default value, identified only by its key. Options stores values against
 * these keys. When an Options is hashed, it passes each option's cached key bytes and value to the
 * option's Updater, which feeds them into a MessageDigest.
 */
package option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    public final T value;
    public final String key;
    public final Updater<T> updater;
    /**
     * Holds the key encoded with Key.CHARSET. Options.updateDigest fills it lazily, and it is
     * volatile so an array written on one thread is visible to other threads.
     */
    public volatile byte[] keyBytes;

    /**
     * Options made here add nothing to a digest, because EMPTY_UPDATER ignores its arguments.
     */
    public static Option of(Object value, String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    public Option(String key, T value, Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so every Option has a non-empty key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Two options with the same key are equal even if their defaults or updaters differ, so
        // they count as the same map key in Options.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public final String toString() {
        return androidx.activity.h_2.j(new StringBuilder("Option{key='"), key, "'}");
    }

    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
