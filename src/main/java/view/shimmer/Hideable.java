package view.shimmer;

/**
 * ShimmerPlaceholder implements this, and its hide() puts the original view back.
 */
public interface Hideable {

    /**
     * Hide shimmer
     */
    void hide();
}
