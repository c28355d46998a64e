package com.dallafen.novelmatthew.view.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadConfig;

/**
 * 翻页阅读的页面：点左三分之一或右滑上一页，点右三分之一或左滑下一页，点中间回调 onCenterClick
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

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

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
        if (pageLoader != null && !pageLoader.onNextPage() && touchListener != null) {
            touchListener.onNoMorePage(true);
        }
    }

    public void prevPage() {
        if (pageLoader != null && !pageLoader.onPrevPage() && touchListener != null) {
            touchListener.onNoMorePage(false);
        }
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
        if (pageLoader != null) {
            pageLoader.drawPage(canvas);
        }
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
