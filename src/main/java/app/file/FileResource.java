/*
 * Wraps one File as a Resource that reports a size of 1, hands the same File back from get, and
 * releases nothing on recycle.
 */
package app.file;

import com.android.billingclient.api.f0_2;

import java.io.File;

import resource.Resource;

/**
 * A resource wrapping a file.
 */
public final class FileResource implements Resource {

    public final Object file;

    public FileResource(File file) {
        f0_2.g(file);
        this.file = file;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public Class<File> getResourceClass() {
        // The class is taken from the stored object at runtime, so a File subclass reports that
        // subclass.
        return (Class<File>) file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }

    @Override
    public void recycle() {

    }
}
