package app.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import di.provider.Provider;

/**
 * Formats JSON bodies for the HTTP log.
 */
public final class GsonProvider {
    private GsonProvider() {
    }

    public static Provider<Gson> create(AppModule module) {
        return () -> new GsonBuilder().setPrettyPrinting().create();
    }
}
