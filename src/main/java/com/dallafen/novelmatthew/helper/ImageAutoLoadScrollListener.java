/*
 * Pauses Glide image requests while a RecyclerView is being dragged or is settling, and resumes
 * them once scrolling goes idle. It is attached to a list as a scroll listener, and only requests
 * managed through Glide.with on the stored context are paused or resumed.
 */
package com.dallafen.novelmatthew.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Held for the listener's whole lifetime; when it is null, every state change becomes a no-op.
     */
    Context context;

    public ImageAutoLoadScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state value other than the three handled cases falls through the switch and changes
        // nothing.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    if (context != null) {
                        Glide.with(context).resumeRequests();
                    }
                } catch (Exception e) {
                    // Failures from Glide, such as calling it for a destroyed activity, are only
                    // printed, so they never propagate out of the scroll callback.
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    if (context != null) {
                        Glide.with(context).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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
    }

}
