/*
 * Resolves drag conflicts between this list and the bottom-sheet container around it. Once
 * bindBottomSheet or attachTo supplies the sheet's content view, each touch tells that view's
 * parent whether it may intercept. Interception is blocked on down. During moves it stays blocked
 * unless the list is at its top and the finger moves down. It is released on up or cancel. The
 * list then handles the event as usual.
 */
package com.dallafen.novelmatthew.view.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 放在底部弹窗里的 ListView：列表没滚到顶部时自己处理滑动，不让弹窗跟着被拖动；
 * 到顶后继续下拉才交给弹窗。
 */
public class BottomSheetDialogListView extends ListView {
    private View sheetContent;
    private float downY;

    public BottomSheetDialogListView(Context context) {
        this(context, null);
    }

    public BottomSheetDialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    /**
     * 绑定弹窗的内容 View，拖动冲突在它的父布局（弹窗）上处理。
     */
    public void bindBottomSheet(View sheetContent) {
        this.sheetContent = sheetContent;
    }

    public void attachTo(View sheetContent) {
        bindBottomSheet(sheetContent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (sheetContent != null && sheetContent.getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // downY anchors the direction check for every later move in this gesture.
                    downY = ev.getY();
                    sheetContent.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean pullingDown = ev.getY() > downY;
                    // 到顶后继续下拉，交给弹窗拖动
                    sheetContent.getParent().requestDisallowInterceptTouchEvent(!(pullingDown && !canScrollVertically(-1)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Restores normal interception for the next gesture.
                    sheetContent.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
