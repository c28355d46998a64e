package app.builder;

/**
 * Holds a config fixed at construction, readable by subclasses only.
 */
public abstract class AbstractBuilder {

    private final Object config;

    public AbstractBuilder(Object config) {
        this.config = config;
    }

    protected final Object getConfig() {
        return this.config;
    }

    public abstract void build();
}
