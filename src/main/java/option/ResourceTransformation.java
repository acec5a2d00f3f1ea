/*
 * Key-bearing transformation that takes a resource with a target width and height and returns a
 * resource.
 */
package option;

import engine.Resource;

public interface ResourceTransformation<T> extends Key {
    Resource transform(com.bumptech.glide.g_2 context, Resource resource, int outWidth, int outHeight);
}
