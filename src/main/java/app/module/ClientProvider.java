package app.module;

import android.app.Activity;
import android.app.Application;

import di.provider.Provider;

import java.util.List;

import manager.ActivityStack;

/**
 * The activities that are created and not yet destroyed.
 */
public final class ClientProvider {
    private ClientProvider() {
    }

    public static Provider<List<Activity>> create(Provider<Application> context) {
        return () -> ActivityStack.getInstance().getActivities();
    }
}
