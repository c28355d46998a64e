/*
 * Overlays the whole window with a dimmed layer, cuts a shape-shaped hole around a target view and
 * places a content box above or below that hole. show() posts the work on the decor view after the
 * configured delay. It then adds this view to the decor view only if the target is laid out and
 * visible. Each layout pass re-measures the target in this view's coordinates, feeds it to the
 * shape and positions the content box from it. dismiss() removes the overlay, notifies the
 * listener and fires a one-shot internal callback that the sequence runner uses to move to the
 * next item.
 */
package com.dallafen.novelmatthew.view.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

import shape.Shape;
import shape.ShowcaseShape;

/**
 * 新手引导层：盖在整个页面上的半透明遮罩，目标 View 处挖空高亮，旁边显示说明文字，点击后消失。
 */
public class MaterialShowcaseView extends FrameLayout {
    /**
     * ARGB colour: alpha 0xBB (187 of 255, roughly 73 % opaque) over black.
     */
    private static final int MASK_COLOR = 0xBB000000;

    private final Paint maskPaint = new Paint();
    /**
     * CLEAR mode makes whatever the shape draws erase the mask to full transparency instead of
     * painting a colour.
     */
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds in this overlay's own coordinates, recomputed on every layout and read again
     * by onDraw for the hole's centre.
     */
    private final Rect targetRect = new Rect();
    private final LinearLayout contentBox;
    private final TextView contentText;
    private View target;
    private Shape shape = new ShowcaseShape();
    private int shapePadding = 10;
    private boolean dismissOnTouch = true;
    private long delay;
    private ShowcaseListener listener;
    /**
     * Set by the sequence runner. It is cleared before it runs, so the next item is started at
     * most once per view.
     */
    private Runnable onDismissedInternal;
    /**
     * Set on the first dismiss(). It also stops a still-pending delayed show from attaching the
     * overlay afterwards.
     */
    private boolean dismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default. This is required for the mask to be painted at all.
        setWillNotDraw(false);
        // The software layer gives the view its own bitmap, so the CLEAR paint punches through the
        // mask only, not the window content beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(MASK_COLOR);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        contentBox = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.showcase_content, this, false);
        contentText = contentBox.findViewById(R.id.tv_content);
        // The acknowledge button always dismisses, even when dismissOnTouch is false.
        contentBox.findViewById(R.id.tv_knows).setOnClickListener(v -> dismiss());
        addView(contentBox);
    }

    /**
     * Package-private hook for the sequence runner; there is a single slot, so setting it again
     * replaces the previous callback.
     */
    void setOnDismissedInternal(Runnable onDismissedInternal) {
        this.onDismissedInternal = onDismissedInternal;
    }

    public void show(Activity activity) {
        // Returning here runs no callback, so a sequence waiting on this item stops.
        if (activity == null || activity.isFinishing() || target == null) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The delay comes from the builder; with 0 it still runs on a later pass of the main loop,
        // after pending layout.
        postDelayedOn(decor, () -> {
            if (activity.isFinishing() || dismissed) return;
            // Width 0 means the target has not been laid out yet. In that case the item is skipped
            // through finish(), which advances the sequence without touching dismissed or calling
            // the listener.
            if (target.getWidth() == 0 || !target.isShown()) {
                // 目标不可见时跳过这一项
                finish();
                return;
            }
            // Attaching triggers onLayout, which is the first point where targetRect is computed.
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onShowcaseShown(this);
                listener.onShowcaseDisplayed(this);
            }
        });
    }

    private void postDelayedOn(View view, Runnable action) {
        view.postDelayed(action, delay);
    }

    public void dismiss() {
        // Makes repeated calls, for example a touch and a button click together, a no-op.
        if (dismissed) return;
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) listener.onShowcaseDismissed(this);
        finish();
    }

    private void finish() {
        if (onDismissedInternal != null) {
            // Clearing the field before run() means a re-entrant finish() or dismiss() cannot
            // trigger the next item twice.
            Runnable next = onDismissedInternal;
            onDismissedInternal = null;
            next.run();
        }
    }

    private void updateTargetRect() {
        int[] targetLocation = new int[2];
        int[] selfLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(selfLocation);
        // Both positions are window-relative, so subtracting them gives the target's offset inside
        // this overlay even if the decor view has insets.
        int left = targetLocation[0] - selfLocation[0];
        int top = targetLocation[1] - selfLocation[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        shape.updateTarget(targetRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateTargetRect();
        int height = bottom - top;
        LayoutParams lp = (LayoutParams) contentBox.getLayoutParams();
        // The gap between the target centre and the content box is half the shape height plus
        // padding. Example: screen height 1920, shape height 200, padding 10 gives a space of 110.
        // A target centred at y=400 puts the box at top margin 510. A target at y=1500 puts it at
        // bottom margin 1920-1500+110=530.
        int space = shape.getHeight() / 2 + shapePadding;
        // 目标在上半屏时文字放在下方，否则放在上方
        if (targetRect.centerY() < height / 2) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = targetRect.centerY() + space;
            lp.bottomMargin = 0;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = height - targetRect.centerY() + space;
            lp.topMargin = 0;
        }
        // The margins must be set before the superclass lays out children, or the box would use
        // the previous pass's values.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full-screen mask is painted first. The shape then erases its area centred on the
        // target, so the order of these two calls matters.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        shape.draw(canvas, erasePaint, targetRect.centerX(), targetRect.centerY(), shapePadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouch) {
            dismiss();
        }
        // Consumes every touch so nothing underneath the overlay reacts while it is shown; only
        // the finger-up event can dismiss.
        return true;
    }

    /**
     * Writes straight into one view instance created with the activity. build() returns that same
     * instance each time, so later setter calls still affect it.
     */
    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentText.setText(text);
            return this;
        }

        public Builder setShape(Shape shape) {
            if (shape != null) showcaseView.shape = shape;
            return this;
        }

        public Builder setShapePadding(int padding) {
            showcaseView.shapePadding = padding;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDelay(long delay) {
            showcaseView.delay = delay;
            return this;
        }

        public Builder setListener(ShowcaseListener listener) {
            showcaseView.listener = listener;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
