/*
 * Overlays status views on a content view. wrap moves the content into a new FrameLayout and
 * returns a Holder. Each showStatus call asks the Adapter for the view for a status and swaps it
 * into the FrameLayout when a different view comes back. The Holder also carries a retry task and
 * a data object, which the Adapter reads through the Holder it receives.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 加载状态管理：用 Adapter 按状态生成状态 View，盖在被包裹的内容上。
 */
public class LoadingStatus {
    /**
     * 状态：1 加载中，2 加载成功（隐藏状态 View），3 加载失败，4 无数据。
     */
    public static final int STATUS_LOAD_SUCCESS = 2;

    /**
     * convertView is the view the holder currently shows, null at first. Returning it reuses it,
     * returning another view replaces it, and returning null removes it.
     */
    public interface Adapter {
        View createView(Holder holder, View convertView, int status);
    }

    private final Adapter adapter;

    public LoadingStatus(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 把 view 放进一个 FrameLayout 中（替换它在父布局中的位置），状态 View 盖在它上面。
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // The wrapper takes the content's index and layout params, so it sits where the
            // content was; a view with no parent is only wrapped.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(adapter, wrapper);
    }

    public static class Holder {
        private final Adapter adapter;
        private final FrameLayout wrapper;
        private Runnable retryTask;
        private Object data;
        private View statusView;

        Holder(Adapter adapter, FrameLayout wrapper) {
            this.adapter = adapter;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable retryTask) {
            this.retryTask = retryTask;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        public void showStatus(int status) {
            View view = adapter.createView(this, statusView, status);
            if (view != statusView) {
                if (statusView != null) wrapper.removeView(statusView);
                statusView = view;
                if (view != null) {
                    wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            if (statusView != null) {
                // Success hides the status view instead of removing it, so the next call can pass
                // it back as convertView. bringToFront keeps it above the content.
                statusView.setVisibility(status == STATUS_LOAD_SUCCESS ? View.GONE : View.VISIBLE);
                statusView.bringToFront();
            }
        }

        public Context getContext() {
            return wrapper.getContext();
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public Object getData() {
            return data;
        }
    }
}
