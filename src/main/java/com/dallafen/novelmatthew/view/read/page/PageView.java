/*
 * Shows the pages a ChapterPageLoader draws and turns them on taps and horizontal swipes. turnPage
 * snapshots the current page into a bitmap, asks the loader to move, then runs a 300 ms animator
 * whose progress onDraw uses to place the snapshot and the new page. The loader is created lazily
 * by getPageLoader and sized from onSizeChanged; drawing and turning do nothing until it exists.
 * The page mode is read from ReadSettings on each turn and each animated frame.
 */
package com.dallafen.novelmatthew.view.read.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadConfig;

/**
 * 翻页阅读的页面：点左三分之一或右滑上一页，点右三分之一或左滑下一页，点中间回调 onCenterClick。
 * 翻页动画按阅读设置的翻页模式：平移时两页一起移动，覆盖和仿真时新的一页盖过旧的一页，无时直接换页
 */
public class PageView extends View {

    public interface TouchListener {
        void onCenterClick();

        /**
         * 翻到了第一章之前或最后一章之后
         */
        void onNoMorePage(boolean next);
    }

    private PageLoader pageLoader;
    private TouchListener touchListener;
    private final int touchSlop;
    private float downX, downY;
    /**
     * 翻页动画中翻走的那一页，和动画的进度 0 到 1
     */
    private Bitmap turnedPage;
    private float turnProgress;
    private boolean turnNext;
    private ValueAnimator turnAnimator;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Creates the loader only on the first call; later calls return it and ignore their arguments.
     * If the view is already laid out it is sized at once, otherwise onSizeChanged sizes it.
     */
    public PageLoader getPageLoader(ReadConfig config, PageLoader.OnPageChangeListener listener, ArtConfigSource source) {
        if (pageLoader == null) {
            pageLoader = new ChapterPageLoader(this, config, listener, ReadSettings.getInstance(getContext()), source);
            if (getWidth() != 0) {
                pageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void nextPage() {
        turnPage(true);
    }

    public void prevPage() {
        turnPage(false);
    }

    private void turnPage(boolean next) {
        if (pageLoader == null) return;
        // Snapshot of the page before it changes; stays null while the view has no size, and then
        // the turn happens with no animation.
        Bitmap old = null;
        if (getWidth() > 0 && getHeight() > 0) {
            old = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            pageLoader.drawPage(new Canvas(old));
        }
        // When the loader cannot move, nothing is animated and the listener learns which end was
        // hit.
        if (!(next ? pageLoader.onNextPage() : pageLoader.onPrevPage())) {
            if (touchListener != null) touchListener.onNoMorePage(next);
            return;
        }
        // Cancel must come first: it fires onAnimationEnd, which clears turnedPage, so the new
        // snapshot is stored only afterwards.
        if (turnAnimator != null) turnAnimator.cancel();
        if (old == null || ReadSettings.getInstance(getContext()).getPageModeIndex() == PageMode.NONE.ordinal()) return;
        turnedPage = old;
        turnNext = next;
        turnAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        turnAnimator.addUpdateListener(animation -> {
            turnProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        turnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                turnedPage = null;
                invalidate();
            }
        });
        turnAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pageLoader != null) {
            pageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageLoader == null) return;
        if (turnedPage == null) {
            pageLoader.drawPage(canvas);
            return;
        }
        int w = getWidth();
        // Forward with width 1080 at progress 0.25 gives 810, so the new page enters from the
        // right; backward starts at -1080 and moves to 0.
        float newX = (turnNext ? 1 - turnProgress : turnProgress - 1) * w;
        // Only SLIDE moves the old page, one width behind the new one (810 - 1080 = -270 in that
        // example); other modes keep it at 0 so the new page covers it.
        float oldX = ReadSettings.getInstance(getContext()).getPageModeIndex() == PageMode.SLIDE.ordinal() ? newX + (turnNext ? -w : w) : 0;
        canvas.drawBitmap(turnedPage, oldX, 0, null);
        canvas.save();
        canvas.translate(newX, 0);
        // The clip is in translated coordinates, so the loader's drawing stays inside the new
        // page's rectangle and the uncovered part of the old page remains visible.
        canvas.clipRect(0, 0, w, getHeight());
        pageLoader.drawPage(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A swipe must move more than three touch slops and more sideways than vertically;
                // with a slop of 24 px that is over 72 px. A left swipe goes forward.
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx < 0) nextPage();
                    else prevPage();
                } else if (downX < getWidth() / 3f) {
                    prevPage();
                } else if (downX > getWidth() * 2 / 3f) {
                    nextPage();
                } else if (touchListener != null) {
                    touchListener.onCenterClick();
                }
                return true;
            default:
                return true;
        }
    }
}
