/*
 * Shows a bar with text, an optional action button and progress spinners. It slides in at the top
 * or bottom of a parent found by walking up from a given view. z builds the bar, and C, l, E and H
 * configure it. K adds it, animates it in and schedules an automatic dismissal based on duration.
 * p, the action button or the timeout slides it out, removes it and calls the callback. The shown
 * flag makes a repeated K, or a repeated dismissal, return early, and the shared main-thread
 * Handler carries the timeout.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.snackbar.Prompt;

/**
 * 从页面顶部（或底部）滑入的提示条：文字、可选的操作按钮和加载圈，按时长自动消失或一直显示。
 * 方法名沿用调用方的写法：z 创建，C 设置按钮，l 加载圈，E 回调，H 类型，K 显示，x 是否显示，p 消失。
 */
public class TSnackbar {
    /**
     * LENGTH_INDEFINITE never schedules a timeout, LENGTH_SHORT waits 1500 ms, and LENGTH_LONG or
     * any other value waits 2750 ms.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    /**
     * Only this value slides in from the top; any other appearDirection uses the bottom.
     */
    public static final int APPEAR_FROM_TOP = 0;

    /**
     * 消失回调，event 为消失原因：0 手动/按钮，1 超时。
     */
    public static class Callback {
        /**
         * The default does nothing; subclasses override it to react to dismissal.
         */
        public void a(TSnackbar snackbar, int event) {
        }
    }

    /**
     * 提示条的根布局。
     */
    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Bound to the main Looper so the timeout dismissal runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup targetParent;
    private final SnackbarLayout view;
    private final TextView messageView;
    private final Button actionView;
    private final boolean fromTop;
    private final int duration;
    private Callback callback;
    private boolean shown;
    /**
     * A single Runnable instance lets dismiss cancel exactly the posted timeout through
     * removeCallbacks.
     */
    private final Runnable timeout = () -> dismiss(1);

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.targetParent = parent;
        this.duration = duration;
        this.fromTop = appearDirection == APPEAR_FROM_TOP;
        // Inflated with the parent for layout params but not attached; K attaches it. The layout's
        // root must be a SnackbarLayout or the cast fails.
        view = (SnackbarLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tsnackbar_layout, parent, false);
        messageView = view.findViewById(R.id.snackbar_text);
        actionView = view.findViewById(R.id.snackbar_action);
        messageView.setText(text);
        actionView.setVisibility(View.GONE);
        view.setBackgroundColor(0xFF323232);
    }

    /**
     * make：从 view 向上找到可以放提示条的 FrameLayout/CoordinatorLayout。
     */
    public static TSnackbar z(View view, CharSequence text, int duration, int appearDirection) {
        return new TSnackbar(findSuitableParent(view), text, duration, appearDirection);
    }

    /**
     * Returns the first CoordinatorLayout or content FrameLayout met on the way up. Failing that,
     * it returns the outermost FrameLayout seen, and as a last resort the starting view cast to
     * ViewGroup.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            Object parent = current.getParent();
            // The walk stops when the parent is not a View, as at the view root.
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback != null ? fallback : (ViewGroup) view;
    }

    /**
     * 设置操作按钮，点击后执行 listener 并消失。
     */
    public TSnackbar C(CharSequence text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            // Dismisses with event 0 after the caller's listener, even when no listener was given.
            dismiss(0);
        });
        return this;
    }

    /**
     * 在文字左侧或右侧显示一个加载圈；iconRes 不为 0 时使用该图片作为加载圈的样式。
     */
    public TSnackbar l(int iconRes, boolean left, boolean right) {
        if (!left && !right) return this;
        // The spinner is 18dp, e.g. 54px at density 3, with half that as margin on each side.
        int size = (int) (18 * view.getResources().getDisplayMetrics().density);
        ProgressBar progressBar = new ProgressBar(view.getContext());
        if (iconRes != 0) {
            progressBar.setIndeterminateDrawable(view.getResources().getDrawable(iconRes));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = size / 2;
        // Inserting at the message's index puts the spinner before the text, and index + 1 puts it
        // after. When both flags are true, left wins, so only one spinner is added.
        int index = left ? view.indexOfChild(messageView) : view.indexOfChild(messageView) + 1;
        view.addView(progressBar, index, lp);
        return this;
    }

    public TSnackbar E(Callback callback) {
        this.callback = callback;
        return this;
    }

    public TSnackbar H(Prompt prompt) {
        view.setBackgroundColor(prompt.getBackgroundColor());
        return this;
    }

    public void K() {
        if (shown) return;
        shown = true;
        ViewGroup.LayoutParams lp = createLayoutParams();
        targetParent.addView(view, lp);
        // Measured against the parent's width so the height for the off-screen start offset is
        // known before the first layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(targetParent.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        float offset = view.getMeasuredHeight();
        // Starts fully outside its edge, offset by its own height, then animates back to 0 over
        // 250 ms.
        view.setTranslationY(fromTop ? -offset : offset);
        view.animate().translationY(0).setDuration(250).start();
        if (duration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    private ViewGroup.LayoutParams createLayoutParams() {
        int gravity = fromTop ? Gravity.TOP : Gravity.BOTTOM;
        // The params must match the parent's type so that CoordinatorLayout or FrameLayout honours
        // the gravity.
        if (targetParent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            return lp;
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    public boolean x() {
        return shown;
    }

    public void p() {
        dismiss(0);
    }

    private void dismiss(int event) {
        if (!shown) return;
        // Cleared first, so a second call, e.g. from the button and the timeout together, returns
        // early.
        shown = false;
        HANDLER.removeCallbacks(timeout);
        float offset = view.getHeight();
        view.animate().translationY(fromTop ? -offset : offset).setDuration(250)
                .withEndAction(() -> targetParent.removeView(view)).start();
        // The callback fires at once, before the slide-out finishes.
        if (callback != null) callback.a(this, event);
    }
}
