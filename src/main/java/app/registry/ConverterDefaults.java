package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import s4.i_2;

import y3.k_2;
import y3.u_2;

/**
 * Holds one shared placeholder path plus a per-instance map of paths and an atomically swapped
 * current key.
 */
public final class ConverterDefaults {

    // Shared path built only from Object classes, with no decoders.
    public static final u_2<?, ?, ?> EMPTY_PATH;

    public final s.b_2<i_2, u_2<?, ?, ?>> paths = new s.b_2<>();

    public final AtomicReference<i_2> currentKey = new AtomicReference<>();

    static {
        // Every type slot is Object.class and the decoder list is empty, so EMPTY_PATH wraps
        // exactly one decode path that has no decoders.
        Class dataClass = Object.class;
        Class resourceClass = Object.class;
        Class resultClass = Object.class;
        List decoders = Collections.emptyList();
        f8.a_2 transcoder = new f8.a_2();
        k_2 emptyDecodePath = new k_2<>(dataClass, resourceClass, resultClass, decoders, transcoder, null);
        Class pathDataClass = Object.class;
        Class pathResourceClass = Object.class;
        Class pathResultClass = Object.class;
        List decodePaths = Collections.singletonList(emptyDecodePath);
        EMPTY_PATH = new u_2<>(pathDataClass, pathResourceClass, pathResultClass, decodePaths, null);
    }
}
