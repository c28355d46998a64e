/*
 * Placeholder Builder that never reports ready and only logs a warning under its tag on attach,
 * preload and show.
 */
package app.builder;

import app.ad.local.LocalAdInfo;
import log.AppLogger;

public final class EmptyBuilder implements Builder {

    private BuilderCallback callback;

    private final String tag;

    public EmptyBuilder(String tag) {
        this.tag = tag;
    }

    @Override
    public void setCallback(BuilderCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isReady2() {
        // Always false, so callers that check readiness never treat this builder as loaded.
        return false;
    }

    @Override
    public void attach(LocalAdInfo info) {
        AppLogger.warn(tag, "empty build");

    }

    @Override
    public void preload(LocalAdInfo info) {

        AppLogger.warn(tag, "empty preload");

        // Preload still reports success, and does nothing further when no callback has been set.
        BuilderCallback callback = getCallback();

        if (callback != null) {
            callback.onSuccess();
        }
    }

    public BuilderCallback getCallback() {
        return this.callback;
    }

    @Override
    public Object getConfig() {
        // Any config read fails at once with IllegalStateException.
        throw new IllegalStateException("empty builder");
    }

    @Override
    public void show() {
        AppLogger.warn(tag, "empty show");
    }
}
