/*
 * Three prompt kinds, each bound to a fixed opaque ARGB background colour that getBackgroundColor
 * returns.
 */
package com.dallafen.novelmatthew.view.snackbar;

/**
 * 顶部提示条的类型和对应背景色。
 */
public enum Prompt {
    SUCCESS(0xFF4CAF50),
    ERROR(0xFFF44336),
    WARNING(0xFFFFA000);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
