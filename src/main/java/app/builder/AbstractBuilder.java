package app.builder;

/**
 * Handle on a shown ad, holding the ad object fixed at construction (readable by subclasses only).
 * destroy and close are other names for release.
 */
public abstract class AbstractBuilder {

    private final Object target;

    public AbstractBuilder(Object target) {
        this.target = target;
    }

    protected final Object getTarget() {
        return this.target;
    }

    public abstract void release();

    public void destroy() {
        release();
    }

    public void close() {
        release();
    }
}
