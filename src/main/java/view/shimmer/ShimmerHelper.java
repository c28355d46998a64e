/*
 * Starting point that creates a ShimmerBuilder for the target view.
 */
package view.shimmer;

import android.view.View;

public abstract class ShimmerHelper {

    public static ShimmerPlaceholder.ShimmerBuilder create(View view) {
        return new ShimmerPlaceholder.ShimmerBuilder(view);
    }
}
