/*
 * Encoder for resources of T that also reports which EncodeStrategy to use for the given Options.
 */
package option;

import engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
