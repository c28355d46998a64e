/*
 * Temporarily swaps a target view for a placeholder inflated from a layout resource, optionally
 * wrapped in an animated ShimmerLayout. Settings are collected in ShimmerBuilder, and build()
 * creates the placeholder and shows it at once. ViewReplacer performs the swap in the parent.
 * hide() stops any animation and puts the original view back. The target must already be in a
 * parent when show runs; otherwise nothing is replaced.
 */
package view.shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.skeleton.ShimmerLayout;

public class ShimmerPlaceholder implements Hideable {

    private final int layoutResId;
    private final boolean shimmerEnabled;
    private final int shimmerDuration;
    private final int shimmerAngle;
    private final int shimmerColor;
    private final View targetView;

    private final ViewReplacer viewReplacer;

    /**
     * The ViewReplacer is created here, so it captures the target's id and layout params at build
     * time, before any swap.
     */
    private ShimmerPlaceholder(ShimmerBuilder builder) {
        targetView = ShimmerBuilder.getView(builder);
        layoutResId = ShimmerBuilder.getLayoutResId(builder);
        shimmerEnabled = ShimmerBuilder.isShimmerEnabled(builder);
        shimmerDuration = ShimmerBuilder.getDuration(builder);
        shimmerAngle = ShimmerBuilder.getAngle(builder);
        shimmerColor = ShimmerBuilder.getColor(builder);
        viewReplacer = new ViewReplacer(ShimmerBuilder.getView(builder));
    }

    /**
     * The shimmer is inflated against the target's parent only to get matching layout params; it
     * is not attached until ViewReplacer adds it.
     */
    private ShimmerLayout createShimmer(final ViewGroup parent) {
        final ShimmerLayout shimmerLayout = (ShimmerLayout) LayoutInflater.from(targetView.getContext())
                .inflate(R.layout.layout_shimmer, parent, false);
        shimmerLayout.setShimmerColor(shimmerColor);
        shimmerLayout.setShimmerAngle(shimmerAngle);
        shimmerLayout.setShimmerAnimationDuration(shimmerDuration);

        // Inflating against shimmerLayout gives the content the layout params declared in its XML,
        // which are then copied onto the wrapper.
        View contentView = LayoutInflater.from(targetView.getContext())
                .inflate(layoutResId, shimmerLayout, false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Copying the content's params makes the shimmer wrapper take the size the placeholder
        // layout asks for.
        if (params != null)
            shimmerLayout.setLayoutParams(params);
        shimmerLayout.addView(contentView);

        // Ties the animation to window attachment, so it stops when the placeholder leaves the
        // window and restarts when it returns.
        shimmerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(final View view) {
                shimmerLayout.startShimmerAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(final View view) {
                shimmerLayout.stopShimmerAnimation();
            }
        });
        // Started at once as well as on attach, so the animation does not depend on receiving the
        // attach callback.
        shimmerLayout.startShimmerAnimation();

        return shimmerLayout;
    }

    /**
     * Returns null when the target has no parent, which makes show do nothing.
     */
    private View buildContent() {
        ViewParent parent = targetView.getParent();
        if (parent == null)
            return null;

        ViewGroup parentViewGroup = (ViewGroup) parent;
        if (shimmerEnabled)
            return createShimmer(parentViewGroup);
        else
            return LayoutInflater.from(targetView.getContext())
                    .inflate(layoutResId, parentViewGroup, false);
    }

    public void show() {
        View content = buildContent();
        if (content != null)
            viewReplacer.replace(content);
    }

    @Override
    public void hide() {
        // The animation is stopped before the swap back, so the detached shimmer does not keep
        // animating.
        if (viewReplacer.getReplacementView() instanceof ShimmerLayout)
            ((ShimmerLayout) viewReplacer.getReplacementView()).stopShimmerAnimation();

        viewReplacer.restore();
    }

    /**
     * Defaults: shimmer on, duration 1000, angle 20 and the shimmer_color resource. layoutResId
     * starts at 0 and needs a layout set before build.
     */
    public static class ShimmerBuilder {

        private int layoutResId;
        private boolean shimmerEnabled = true;
        private int shimmerDuration = 1000;
        private int shimmerAngle = 20;

        private int shimmerColor;
        private final View view;

        public ShimmerBuilder(View view) {
            this.view = view;
            shimmerColor = ContextCompat.getColor(view.getContext(), R.color.shimmer_color);
        }

        /**
         * These static readers let the ShimmerPlaceholder constructor copy the builder's private
         * settings.
         */
        static boolean isShimmerEnabled(ShimmerBuilder builder) {
            return builder.shimmerEnabled;
        }

        static int getAngle(ShimmerBuilder builder) {
            return builder.shimmerAngle;
        }

        static int getColor(ShimmerBuilder builder) {
            return builder.shimmerColor;
        }

        static int getDuration(ShimmerBuilder builder) {
            return builder.shimmerDuration;
        }

        static int getLayoutResId(ShimmerBuilder builder) {
            return builder.layoutResId;
        }

        static View getView(ShimmerBuilder builder) {
            return builder.view;
        }

        public ShimmerBuilder setAngle(int angle) {
            shimmerAngle = angle;
            return this;
        }

        /**
         * Takes a color resource id, not a color value, and resolves it at once with the target
         * view's context.
         */
        public ShimmerBuilder setColor(int shimmerColorRes) {
            this.shimmerColor = ContextCompat.getColor(view.getContext(), shimmerColorRes);
            return this;
        }

        public ShimmerBuilder setDuration(int duration) {
            this.shimmerDuration = duration;
            return this;
        }

        public ShimmerBuilder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * build also calls show, so the placeholder appears as soon as it is built.
         */
        public ShimmerPlaceholder build() {
            ShimmerPlaceholder shimmerPlaceholder = new ShimmerPlaceholder(this);
            shimmerPlaceholder.show();
            return shimmerPlaceholder;
        }
    }
}
