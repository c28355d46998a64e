/*
 * A RecyclerView that scrolls itself down step by step until it reaches the bottom. startPolling
 * sets the flags, stores the interval and posts PollTask after that interval. Each run then
 * scrolls by the interval in pixels and reposts itself after 1 ms. Once the bottom is reached, run
 * sets scrollPending and stops reposting, so scrolling stays halted until startPolling is called
 * again. stopPolling clears the polling flag and removes any queued task.
 */
package com.dallafen.novelmatthew.view.readermenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 是否正在工作中
     */
    private boolean polling;

    private boolean active;

    /**
     * Serves both as the first delay in milliseconds and as the pixel distance scrolled on every
     * later step.
     */
    private int intervalMs;
    /**
     * True once a run has found the list at its bottom; the next scroll step that is not at the
     * bottom clears it.
     */
    private boolean scrollPending;
    private final long delayMs = 1L;

    PollTask pollTask = new PollTask(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    static boolean isActive(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.active;
    }

    static boolean isPolling(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.polling;
    }

    static int getIntervalMs(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.intervalMs;
    }

    static boolean isScrollPending(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.scrollPending;
    }

    static void setScrollPending(AutoPollRecyclerView autoPollRecyclerView, boolean scrollPending) {
        autoPollRecyclerView.scrollPending = scrollPending;
    }

    /**
     * 滚动条是否处于底部
     *
     * @param recyclerView RecyclerView
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // The list is at the bottom when the visible extent plus the offset reaches the total
        // range; for example 800 + 1200 >= 2000. A null view gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public void startPolling(int intervalMs) {
        // Removing the queued task before restarting keeps only one chain of posted runs alive.
        if (polling) {
            stopPolling();
        }
        active = true;
        polling = true;
        this.intervalMs = intervalMs;
        postDelayed(pollTask, intervalMs);
    }

    /**
     * Stops the auto scroll.
     */
    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    private static class PollTask implements Runnable {

        /**
         * A weak reference lets a queued runnable skip its work once the view has been collected,
         * instead of keeping the view alive.
         */
        private final WeakReference viewRef;

        private PollTask(AutoPollRecyclerView autoPollRecyclerView) {
            viewRef = new WeakReference<>(autoPollRecyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView autoPollRecyclerView = (AutoPollRecyclerView) viewRef.get();
            if (autoPollRecyclerView != null
                    && isPolling(autoPollRecyclerView)
                    && isActive(autoPollRecyclerView)) {
                if (isScrolledToBottom(autoPollRecyclerView)) {
                    if (!isScrollPending(autoPollRecyclerView)) {
                        setScrollPending(autoPollRecyclerView, true);
                    }
                } else {
                    setScrollPending(autoPollRecyclerView, false);
                    autoPollRecyclerView.scrollBy(0, getIntervalMs(autoPollRecyclerView));
                    // After each step the task is reposted 1 ms later; the bottom branch above
                    // never reposts, which ends the chain.
                    autoPollRecyclerView.postDelayed(autoPollRecyclerView.pollTask, 1);
                }
            }
        }
    }

}
