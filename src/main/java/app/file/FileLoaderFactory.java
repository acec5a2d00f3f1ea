/*
 * Builds a FileResource for a File model; both methods cast the raw model to File, so any other
 * type throws ClassCastException, and handles answers true for any File.
 */
package app.file;

import java.io.File;
import java.io.IOException;

import option.ModelLoaderFactory;
import option.Options;

import resource.Resource;

public final class FileLoaderFactory implements ModelLoaderFactory {

    @Override
    public Resource buildLoadData(Object rawModel, int width, int height, Options options) throws IOException {
        File model = (File) rawModel;
        return new FileResource(model);
    }

    @Override
    public boolean handles(Object rawModel, Options options) throws IOException {
        File model = (File) rawModel;
        return true;
    }
}
