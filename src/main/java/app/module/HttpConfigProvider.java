/*
 * Supplies a newly constructed ImageLoader, made with its no-argument constructor, each time get()
 * is called.
 */
package app.module;

import di.provider.Provider;

import me.jessyan.art.http.imageloader.ImageLoader;

/**
 * How the image loader loads.
 */
public final class HttpConfigProvider {
    private HttpConfigProvider() {
    }

    public static Provider<ImageLoader> create(AppModule module) {
        return ImageLoader::new;
    }
}
