/*
 * Keeps nested scrolling switched on only for the ViewPager page currently shown, so the bottom
 * sheet drags together with that page's list. Each page change and each show trigger
 * updateScrollingChild, which switches whole page subtrees on or off and then relayouts the sheet.
 */
package com.dallafen.novelmatthew.view.saltedfishfixbottomsheetdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 内容里有 ViewPager 的底部弹窗。BottomSheetBehavior 只认第一个可嵌套滚动的子 View，
 * 翻页后让当前页的列表成为唯一可嵌套滚动的子 View，并重新布局让 Behavior 重新查找。
 */
public class SaltedFishBottomSheetDialog extends BottomSheetDialog {
    private ViewPager viewPager;

    public SaltedFishBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateScrollingChild();
            }
        });
    }

    public void attachViewPager(ViewPager viewPager) {
        setViewPager(viewPager);
    }

    @Override
    public void show() {
        super.show();
        // Posted so it runs after the pager has laid out its pages and their left edges are known.
        if (viewPager != null) viewPager.post(this::updateScrollingChild);
    }

    private void updateScrollingChild() {
        if (viewPager == null) return;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) page.getLayoutParams();
            // Decor views are not pages and keep their setting.
            if (lp.isDecor) continue;
            // 页面按 位置 × (宽度 + 页间距) 横向排列
            int pageLeft = viewPager.getPaddingLeft() + current * (viewPager.getWidth() + viewPager.getPageMargin());
            // With padding 0, width 1080, margin 0 and current item 2, the shown page has left
            // 2160; pages within 2 px of that count as current.
            setNestedScrolling(page, Math.abs(page.getLeft() - pageLeft) < 2);
        }
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) sheet.requestLayout();
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recurses so a list nested deep inside the page is switched too.
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }
}
