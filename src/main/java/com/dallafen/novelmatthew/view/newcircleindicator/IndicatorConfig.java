/*
 * Carries optional style overrides for CircleIndicator. The -1 sizes and 0 resource ids mean "not
 * set", and setIndicatorConfig then keeps the indicator's current values. Fields are
 * package-private and are read directly by the indicator.
 */
package com.dallafen.novelmatthew.view.newcircleindicator;

/**
 * 圆点指示器的样式：选中项宽度 radius，其它项为 squareWidth 的方块，间距 margin，
 * 选中/取消选中的属性动画和背景图。
 */
public class IndicatorConfig {
    /**
     * Despite the name, this is the length of the selected item along the indicator's axis, not a
     * circle radius.
     */
    int radius = -1;
    int squareWidth = -1;
    int margin = -1;
    int animatorResId;
    int animatorReverseResId;
    int drawableResId;

    public static class Builder {
        /**
         * A single instance is filled in place; build() returns it, so builder calls made after
         * build() still change the returned config.
         */
        private final IndicatorConfig config = new IndicatorConfig();

        public Builder radius(int radius) {
            config.radius = radius;
            return this;
        }

        public Builder squareWidth(int squareWidth) {
            config.squareWidth = squareWidth;
            return this;
        }

        public Builder margin(int margin) {
            config.margin = margin;
            return this;
        }

        public Builder animator(int animatorResId) {
            config.animatorResId = animatorResId;
            return this;
        }

        public Builder animatorReverse(int animatorReverseResId) {
            config.animatorReverseResId = animatorReverseResId;
            return this;
        }

        public Builder drawable(int drawableResId) {
            config.drawableResId = drawableResId;
            return this;
        }

        public IndicatorConfig build() {
            return config;
        }
    }
}
