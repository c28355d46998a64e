/*
 * A span that turns off underlining for the text it covers.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线（例如链接文字的下划线）。
 */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the underline is switched off and no other paint state changes.
        ds.setUnderlineText(false);
    }
}
