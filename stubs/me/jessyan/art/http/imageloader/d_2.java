// Stand-in for the MVPArt framework (me.jessyan.art): the factory (obfuscated name) that provides the image loader.
package me.jessyan.art.http.imageloader;

import di.provider.Provider;

public final class d_2 {
    private d_2() {
    }

    public static Provider<c> a(Provider<?> httpConfig) {
        return c::new;
    }
}
