/*
 * Wraps a content view in a FrameLayout with a centered TextView overlay and switches between the
 * content, an empty message and an error message. Showing a message hides the content, and showing
 * the content hides the message. The error message is clickable and retries through a callback set
 * on the layout.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 给内容 View 套一层状态布局，可在内容、空数据、加载失败（点击重试）之间切换。
 */
public class StatusLayoutBuilder {
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败，点击重试";

    public static StatusLayoutBuilder newBuilder() {
        return new StatusLayoutBuilder();
    }

    /**
     * content 已有父布局时，状态布局替换它在父布局中的位置。
     */
    public StatusLayout bindTo(View content) {
        // Each call builds a new StatusLayout with its own container.
        return new StatusLayout(content);
    }

    public static class StatusLayout {
        private final FrameLayout container;
        private final View content;
        private final TextView statusView;
        private Runnable onRetry;

        StatusLayout(View content) {
            this.content = content;
            Context context = content.getContext();
            container = new FrameLayout(context);
            ViewGroup parent = (ViewGroup) content.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(content);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                parent.removeViewAt(index);
                // The container takes the content's slot and layout params. Without a parent, the
                // caller must add getView() to a layout.
                parent.addView(container, index, lp);
            }
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            statusView = new TextView(context);
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(0xFF999999);
            // TextView.setTextSize with one argument uses sp units.
            statusView.setTextSize(14);
            // Hidden at first, so the content shows until a status is requested.
            statusView.setVisibility(View.GONE);
            container.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public StatusLayout setOnRetry(Runnable onRetry) {
            this.onRetry = onRetry;
            return this;
        }

        public View getView() {
            return container;
        }

        public void showContent() {
            statusView.setVisibility(View.GONE);
            // Clears the retry listener so the hidden text view keeps no click handler.
            statusView.setOnClickListener(null);
            content.setVisibility(View.VISIBLE);
        }

        public void showEmpty() {
            showStatus(EMPTY_TEXT, null);
        }

        public void showError() {
            // With no onRetry set, clicks on the error text do nothing. Otherwise the content is
            // shown before the retry runs, so the retry can switch to another state itself.
            showStatus(ERROR_TEXT, v -> {
                if (onRetry != null) {
                    showContent();
                    onRetry.run();
                }
            });
        }

        private void showStatus(String text, View.OnClickListener listener) {
            content.setVisibility(View.GONE);
            statusView.setText(text);
            statusView.setOnClickListener(listener);
            statusView.setVisibility(View.VISIBLE);
        }
    }
}
