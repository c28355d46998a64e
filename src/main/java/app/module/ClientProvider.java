package app.module;

import android.app.Activity;
import android.app.Application;

import di.provider.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activities that are created and not yet destroyed.
 */
public final class ClientProvider {
    private ClientProvider() {
    }

    public static Provider<List<Activity>> create(Provider<Application> context) {
        return () -> Collections.synchronizedList(new ArrayList<>());
    }
}
