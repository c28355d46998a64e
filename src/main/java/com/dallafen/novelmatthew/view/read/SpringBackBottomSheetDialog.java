/*
 * A bottom-sheet dialog that always opens fully expanded and skips the collapsed state. show sets
 * skipCollapsed and hideable before the dialog appears, then forces STATE_EXPANDED after
 * super.show.
 */
package com.dallafen.novelmatthew.view.read;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹窗：打开时完全展开，向下拖动不到一半松手会弹回，超过则关闭（不停在折叠状态）。
 */
public class SpringBackBottomSheetDialog extends BottomSheetDialog {

    public SpringBackBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param peekHeight 折叠高度，-1 表示自动
     */
    public void setPeekHeight(int peekHeight) {
        getBehavior().setPeekHeight(peekHeight);
    }

    @Override
    public void show() {
        BottomSheetBehavior<?> behavior = getBehavior();
        // With skipCollapsed, a downward drag ends either expanded or hidden, never collapsed.
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        super.show();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
