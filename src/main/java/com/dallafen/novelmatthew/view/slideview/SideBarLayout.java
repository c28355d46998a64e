/*
 * A vertical A to Z plus # index bar. The constructor reads colours, sizes and a hide delay from
 * the SideBarLayout styleable, inflates view_sidebar_layout, and fills the ll_bar LinearLayout
 * with one equal-weight TextView per letter. Touches on that bar go to onBarTouch, which maps the
 * finger's Y position to a letter index and passes it to select. select restyles the previous and
 * new letters, shows the letter in the tv_tips view and notifies the listener. On release or
 * cancel, select(-1) clears the highlight and hideWord is posted to hide tv_tips after hideDelay
 * milliseconds.
 */
package com.dallafen.novelmatthew.view.slideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

/**
 * 右侧的 A-Z 字母索引条：手指按住或滑过时高亮当前字母，并在中间显示放大的字母，松手后隐藏。
 */
public class SideBarLayout extends RelativeLayout {
    /**
     * Index i here is child i of letterBar, which select relies on. The length, 27, is also the
     * factor that turns a Y fraction into an index.
     */
    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    private final LinearLayout letterBar;
    private final TextView wordView;
    private final int selectTextColor;
    private final float selectTextSize;
    private final int unSelectTextColor;
    private final float unSelectTextSize;
    private final int hideDelay;
    /**
     * Index of the highlighted letter, or -1 when none; select compares against it, so moving
     * within one letter's slot does nothing.
     */
    private int selected = -1;
    private OnLetterSelectedListener letterListener;
    /**
     * Posted on release and removed whenever a letter is selected, so the tips view stays up while
     * the finger moves and hides only after it lifts.
     */
    private final Runnable hideWord = new Runnable() {
        @Override
        public void run() {
            wordView.setVisibility(GONE);
        }
    };

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size defaults are sp values turned into pixels, e.g. 12 sp at scaledDensity 3 gives
        // 36 px; getDimension also returns pixels, so setTextSize is always given px.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBarLayout);
        selectTextColor = a.getColor(R.styleable.SideBarLayout_sidebarSelectTextColor, 0xFFF9703D);
        selectTextSize = a.getDimension(R.styleable.SideBarLayout_sidebarSelectTextSize, 12 * scaledDensity);
        unSelectTextColor = a.getColor(R.styleable.SideBarLayout_sidebarUnSelectTextColor, 0xFF666666);
        unSelectTextSize = a.getDimension(R.styleable.SideBarLayout_sidebarUnSelectTextSize, 11 * scaledDensity);
        Drawable wordBackground = a.getDrawable(R.styleable.SideBarLayout_sidebarWordBackground);
        int wordTextColor = a.getColor(R.styleable.SideBarLayout_sidebarWordTextColor, 0xFFFFFFFF);
        float wordTextSize = a.getDimension(R.styleable.SideBarLayout_sidebarWordTextSize, 40 * scaledDensity);
        // The hide delay is in milliseconds, 500 when the attribute is absent.
        hideDelay = a.getInt(R.styleable.SideBarLayout_scroll_time, 500);
        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // read.
        a.recycle();

        // Attaches the inflated children to this view, so the layout must contain ll_bar and
        // tv_tips for the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_sidebar_layout, this, true);
        letterBar = findViewById(R.id.ll_bar);
        wordView = findViewById(R.id.tv_tips);
        if (wordBackground != null) wordView.setBackground(wordBackground);
        wordView.setTextColor(wordTextColor);
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
        for (String letter : LETTERS) {
            TextView letterView = new TextView(context);
            letterView.setText(letter);
            letterView.setGravity(Gravity.CENTER);
            letterView.setTextColor(unSelectTextColor);
            letterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
            // Height 0 with weight 1 splits the bar height evenly across the 27 letters, which the
            // index formula in onBarTouch assumes.
            letterBar.addView(letterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        }
        // Set on letterBar rather than on this view, so event Y is measured from the top of the
        // bar.
        letterBar.setOnTouchListener((v, event) -> onBarTouch(event));
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        letterListener = listener;
    }

    private boolean onBarTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            select(-1);
            postDelayed(hideWord, hideDelay);
            return true;
        }
        // Fraction of the bar height times 27, e.g. on a 540 px bar Y = 100 gives 100 / 540 * 27 =
        // 5, which is "F"; a finger dragged past either end gives values outside 0..26.
        int index = (int) (event.getY() / letterBar.getHeight() * LETTERS.length);
        // Clamps to the first or last letter, so dragging beyond the bar keeps "A" or "#"
        // selected.
        select(Math.max(0, Math.min(LETTERS.length - 1, index)));
        return true;
    }

    private void select(int index) {
        // Also makes a second select(-1) a no-op.
        if (index == selected) return;
        if (selected >= 0) {
            TextView last = (TextView) letterBar.getChildAt(selected);
            last.setTextColor(unSelectTextColor);
            last.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
        }
        selected = index;
        if (index >= 0) {
            TextView current = (TextView) letterBar.getChildAt(index);
            current.setTextColor(selectTextColor);
            current.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
            // Cancels a pending hide, so touching again within hideDelay of a release keeps the
            // tips view shown.
            removeCallbacks(hideWord);
            wordView.setText(LETTERS[index]);
            wordView.setVisibility(VISIBLE);
            // The listener hears only real letters, never the -1 sent on release.
            if (letterListener != null) letterListener.onLetterSelected(LETTERS[index]);
        }
    }

    /**
     * Receives the letter string each time the highlight moves to a different letter.
     */
    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
