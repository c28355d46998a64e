/*
 * Supplies a new GsonBuilder with default settings each time get() is called.
 */
package app.module;

import com.google.gson.GsonBuilder;

import di.provider.Provider;

public final class SessionProvider {
    private SessionProvider() {
    }

    public static Provider<GsonBuilder> create(AppModule module) {
        return GsonBuilder::new;
    }
}
