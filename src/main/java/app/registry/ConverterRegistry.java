package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import option.j_2;

/**
 * Groups converter entries by chain name; keys keeps the order in which names were first
 * requested, and lookups scan chains in that order.
 */
public final class ConverterRegistry {

    /**
     * Binds a source and a target type to a converter.
     */
    public static final class ConverterEntry<T, R> {

        public final Class<T> sourceType;

        public final Class<R> targetType;

        public final j_2<T, R> converter;

        public ConverterEntry(Class<T> sourceType, Class<R> targetType, j_2<T, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

    }

    public final HashMap<String, List<ConverterEntry<?, ?>>> entries = new HashMap<>();

    public final ArrayList<String> keys = new ArrayList<>();


    /**
     * Returns the stored list itself, not a copy, and creates and registers it on first request.
     * Entries added to it later are seen by findConverters.
     */
    public final synchronized List<ConverterEntry<?, ?>> entriesFor(String chainName) {
        // A name enters keys only once, so keys holds no duplicates.
        if (!keys.contains(chainName)) {
            keys.add(chainName);
        }
        List<ConverterEntry<?, ?>> chainEntries = entries.get(chainName);
        if (chainEntries == null) {
            chainEntries = new ArrayList<>();
            entries.put(chainName, chainEntries);
        }
        return chainEntries;
    }

    /**
     * Returns, without duplicates, the target types of all entries whose source type accepts
     * {@code source} and whose target type is assignable to {@code target}.
     */
    public final synchronized ArrayList<Class<?>> findConverters(Class<?> source, Class<?> target) {
        ArrayList<Class<?>> result = new ArrayList<>();
        for (String key : keys) {
            List<ConverterEntry<?, ?>> entryList = entries.get(key);
            if (entryList == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : entryList) {
                // The source matches when the entry accepts it or a supertype of it. The target
                // matches when the entry produces a subtype of it. For example, an Object to
                // Integer entry matches the query (String, Number).
                if (entry.sourceType.isAssignableFrom(source) && target.isAssignableFrom(entry.targetType)) {
                    // Each type appears once, in order of first match.
                    if (!result.contains(entry.targetType)) {
                        result.add(entry.targetType);
                    }
                }
            }
        }

        return result;
    }

}
