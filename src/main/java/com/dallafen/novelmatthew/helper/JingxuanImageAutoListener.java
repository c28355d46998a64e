/*
 * Pauses Glide requests while a RecyclerView is dragged or settling and resumes them when it goes
 * idle. It also keeps a running vertical scroll offset and pushes it to a ScrollOffsetListener on
 * every scroll event. The offset is the sum of all dy values seen since construction and is never
 * reset here.
 */
package com.dallafen.novelmatthew.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class JingxuanImageAutoListener extends RecyclerView.OnScrollListener {
    /**
     * Sum of every dy received; for example, scrolls of 30 and then -10 leave it at 20. It is not
     * updated while scrollListener is null.
     */
    private int scrollOffset = 0;
    private Context context;
    private ScrollOffsetListener scrollListener;
    public JingxuanImageAutoListener(Context context, ScrollOffsetListener scrollListener) {
        this.context = context;
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    if (context != null) {
                        Glide.with(context).resumeRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            // Dragging and settling share one branch, and both pause requests.
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    if (context != null) {
                        Glide.with(context).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(scrollListener != null){
            // The offset is accumulated before the callback runs, so the listener always receives
            // the total that already includes this dy.
            scrollOffset+=dy;
            scrollListener.onScrollOffset(scrollOffset);
        }
    }

    public interface ScrollOffsetListener{
        void  onScrollOffset(int offset);
    }
}
