/*
 * Shows text lines stacked vertically and scrolled so that the content position scrollOffset sits
 * at the view's vertical center, with the current line in the current color. loadLrc parses the
 * entries, layoutLines measures them with StaticLayout and records each line's center, and
 * scrollToLine animates scrollOffset to that center. A drag moves scrollOffset directly and shows
 * a timeline with a play button; tapping the button selects the centered line and reports its key,
 * and the timeline hides some time after the finger lifts. Callbacks go to both listener types
 * when set, while the enable checks prefer OnLrcListener.
 */
package com.dallafen.novelmatthew.view.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dallafen.novelmatthew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书的“歌词”视图：逐句显示，当前句居中高亮。
 * 每行文字形如 “key||text”，key 在拖动选句后作为 onLineSelected 的参数返回。
 * 拖动时显示中间的时间线和播放按钮，点播放按钮跳到时间线所指的那一句。
 */
public class LrcView extends View {

    /**
     * When set, its isDragEnabled and isClickEnabled answers take precedence over LrcViewListener.
     */
    public interface OnLrcListener {
        void onContentClick();

        void onLineSelected(long time);

        boolean isDragEnabled();

        boolean isClickEnabled();
    }

    public interface LrcViewListener {
        boolean canClick();

        boolean canDrag();

        void onLrcClick();

        void onLineSelected(long time);
    }

    /**
     * Delay in ms after the finger lifts before the timeline hides and the view returns to
     * currentLine.
     */
    private static final long TIMELINE_KEEP_TIME = 4000;

    /**
     * key and text come from loadLrc; layout and offset are filled by layoutLines and stay null
     * and 0 until the view has a positive content width.
     */
    private static class Line {
        final long key;
        final String text;
        StaticLayout layout;
        float offset;

        Line(long key, String text) {
            this.key = key;
            this.text = text;
        }
    }

    private final List<Line> lines = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float dividerHeight;
    private final float padding;
    private final float normalTextSize;
    private final float currentTextSize;
    private final long animationDuration;
    /**
     * 1 means start alignment, 2 end alignment, and any other value centered, as read in
     * layoutLines.
     */
    private final int textGravity;
    private final int timelineColor;
    private final Drawable playDrawable;
    private int normalTextColor;
    private int currentTextColor;
    private String label;
    /**
     * Index into lines of the line being followed; it is highlighted unless the timeline is shown.
     */
    private int currentLine;
    /**
     * The content position drawn at the view's vertical center, in the same units as Line.offset.
     */
    private float scrollOffset;
    /**
     * True between down and up or cancel; while it is set, scrollToLine does not animate, so the
     * view doesn't pull away under the finger.
     */
    private boolean touching;
    private boolean showTimeline;
    private ValueAnimator animator;
    private boolean draggable;
    private OnLrcListener onLrcListener;
    private LrcViewListener lrcViewListener;

    /**
     * Runs after the finger lifts, returning to currentLine, which may have moved on during the
     * drag.
     */
    private final Runnable hideTimelineRunnable = () -> {
        if (showTimeline) {
            showTimeline = false;
            smoothScrollTo(currentLine);
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LrcView);
        currentTextSize = a.getDimension(R.styleable.LrcView_lrcTextSize, 17 * scaledDensity);
        // Non-current lines default to the same size as the current line.
        normalTextSize = a.getDimension(R.styleable.LrcView_lrcNormalTextSize, currentTextSize);
        dividerHeight = a.getDimension(R.styleable.LrcView_lrcDividerHeight, 16 * density);
        animationDuration = a.getInt(R.styleable.LrcView_lrcAnimationDuration, 600);
        normalTextColor = a.getColor(R.styleable.LrcView_lrcNormalTextColor, 0x80FFFFFF);
        currentTextColor = a.getColor(R.styleable.LrcView_lrcCurrentTextColor, 0xFFFFFFFF);
        label = a.getString(R.styleable.LrcView_lrcLabel);
        padding = a.getDimension(R.styleable.LrcView_lrcPadding, 16 * density);
        timelineColor = a.getColor(R.styleable.LrcView_lrcTimelineColor, 0x4DFFFFFF);
        float timelineHeight = a.getDimension(R.styleable.LrcView_lrcTimelineHeight, density);
        Drawable drawable = a.getDrawable(R.styleable.LrcView_lrcPlayDrawable);
        textGravity = a.getInt(R.styleable.LrcView_lrcTextGravity, 0);
        a.recycle();
        playDrawable = drawable;
        // A missing label attribute becomes empty text for the placeholder layout in onDraw.
        if (TextUtils.isEmpty(label)) label = "";
        textPaint.setTextSize(currentTextSize);
        timelinePaint.setStrokeWidth(timelineHeight);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any scroll animation and any pending hide, so the drag starts
                // from where the text is.
                if (animator != null) animator.cancel();
                removeCallbacks(hideTimelineRunnable);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (lines.isEmpty() || !dragEnabled()) return false;
                showTimeline = true;
                // distanceY is positive when the finger moves up, scrolling the content up;
                // clamping between the first and last line centers keeps the timeline from
                // pointing past either end.
                scrollOffset += distanceY;
                scrollOffset = Math.max(scrollOffset, lines.get(0).offset);
                scrollOffset = Math.min(scrollOffset, lines.get(lines.size() - 1).offset);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only a tap on the play button while the timeline shows selects a line: the
                // centered line becomes current and its key is reported.
                if (showTimeline && inPlayButton(e)) {
                    int centerLine = centerLine();
                    showTimeline = false;
                    // No scroll animation is needed because the chosen line is already centered.
                    currentLine = centerLine;
                    invalidate();
                    notifyLineSelected(lines.get(centerLine).key);
                    return true;
                }
                // Any other tap is reported as a content click if the listener allows it.
                if (clickEnabled()) {
                    notifyClick();
                }
                return true;
            }
        });
    }

    public void setDraggable(boolean draggable, OnLrcListener listener) {
        // setDraggable and setScrollable both set this flag but fill different listener fields, so
        // either or both listeners may be active.
        this.draggable = draggable;
        this.onLrcListener = listener;
    }

    public void setScrollable(boolean scrollable, LrcViewListener listener) {
        this.draggable = scrollable;
        this.lrcViewListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        // Changing the label also drops all lines, so onDraw shows the label until loadLrc runs
        // again.
        lines.clear();
        showTimeline = false;
        currentLine = 0;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * @param currentColor 当前句的颜色
     * @param normalColor  其它句的颜色
     */
    public void setColors(int currentColor, int normalColor) {
        this.currentTextColor = currentColor;
        this.normalTextColor = normalColor;
        invalidate();
    }

    public void loadLrc(String[] keyValues) {
        lines.clear();
        if (keyValues != null) {
            for (String keyValue : keyValues) {
                if (keyValue == null) continue;
                int split = keyValue.indexOf("||");
                // The key defaults to the line's index and keeps it when there is no "||" or the
                // part before it is not a number. E.g. "12||Hi" gives key 12 and text "Hi", while
                // "x||Hi" keeps the index as key with text "Hi".
                long key = lines.size();
                String text = keyValue;
                if (split >= 0) {
                    try {
                        key = Long.parseLong(keyValue.substring(0, split).trim());
                    } catch (NumberFormatException ignored) {
                    }
                    // Everything after the first "||" is kept as the text, including any later
                    // "||".
                    text = keyValue.substring(split + 2);
                }
                lines.add(new Line(key, text));
            }
        }
        currentLine = 0;
        showTimeline = false;
        // layoutLines does nothing while the view has no width; onSizeChanged lays the lines out
        // again then.
        layoutLines();
        // Starts at the first line's center, which is still 0 if the lines are not laid out yet.
        scrollOffset = lines.isEmpty() ? 0 : lines.get(0).offset;
        invalidate();
    }

    public void setLines(String[] keyValues) {
        loadLrc(keyValues);
    }

    public void scrollToLine(int line) {
        if (line < 0 || line >= lines.size()) return;
        currentLine = line;
        // While the user is dragging or viewing the timeline, only the highlight target changes
        // and the view stays where the user put it.
        if (!showTimeline && !touching) {
            smoothScrollTo(line);
        } else {
            invalidate();
        }
    }

    public void setCurrentLine(int line) {
        scrollToLine(line);
    }

    private boolean dragEnabled() {
        if (!draggable) return false;
        // If OnLrcListener is set, its answer wins; with neither listener set, dragging is
        // allowed.
        if (onLrcListener != null) return onLrcListener.isDragEnabled();
        return lrcViewListener == null || lrcViewListener.canDrag();
    }

    private boolean clickEnabled() {
        if (onLrcListener != null) return onLrcListener.isClickEnabled();
        // A click needs a listener that allows it; with none set, taps are ignored.
        return lrcViewListener != null && lrcViewListener.canClick();
    }

    private void notifyClick() {
        if (onLrcListener != null) onLrcListener.onContentClick();
        if (lrcViewListener != null) lrcViewListener.onLrcClick();
    }

    private void notifyLineSelected(long key) {
        if (onLrcListener != null) onLrcListener.onLineSelected(key);
        if (lrcViewListener != null) lrcViewListener.onLineSelected(key);
    }

    private int contentWidth() {
        // Width minus the padding on both sides; it is zero or negative before the view is
        // measured.
        return (int) (getWidth() - padding * 2);
    }

    private void layoutLines() {
        int width = contentWidth();
        if (width <= 0) return;
        Layout.Alignment alignment = textGravity == 1 ? Layout.Alignment.ALIGN_NORMAL
                : textGravity == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        // offset：该句中心在整段内容中的纵坐标，滚动到该值时这一句正好居中
        float top = 0;
        for (Line line : lines) {
            // Each line gets its own paint copy, so onDraw can set one line's color without
            // touching the others.
            TextPaint paint = new TextPaint(textPaint);
            paint.setTextSize(normalTextSize);
            line.layout = new StaticLayout(line.text, paint, width, alignment, 1f, 0f, false);
            // E.g. heights 40 and 60 with divider 16 give offsets 20 and 40 + 16 + 30 = 86.
            line.offset = top + line.layout.getHeight() / 2f;
            top += line.layout.getHeight() + dividerHeight;
        }
    }

    private int centerLine() {
        int result = 0;
        // A linear scan for the line center nearest scrollOffset; on a tie the earlier line is
        // kept.
        float min = Float.MAX_VALUE;
        for (int i = 0; i < lines.size(); i++) {
            float distance = Math.abs(scrollOffset - lines.get(i).offset);
            if (distance < min) {
                min = distance;
                result = i;
            }
        }
        return result;
    }

    private boolean inPlayButton(MotionEvent e) {
        float size = playDrawable != null ? playDrawable.getIntrinsicWidth() : 24 * getResources().getDisplayMetrics().density;
        // The hit area is a strip 1.5 sizes wide inside the right padding, reaching one size above
        // and below the center line, twice the drawn button's height.
        return e.getX() > getWidth() - padding - size * 1.5f && Math.abs(e.getY() - getHeight() / 2f) < size;
    }

    private void smoothScrollTo(int line) {
        if (line < 0 || line >= lines.size()) return;
        if (animator != null) animator.cancel();
        // Animates from the current offset, so an interrupted scroll continues smoothly.
        animator = ValueAnimator.ofFloat(scrollOffset, lines.get(line).offset);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutLines();
        // Re-laying out after a resize changes the offsets, so the view jumps to the current
        // line's new center; min keeps the index within the list.
        if (!lines.isEmpty()) scrollOffset = lines.get(Math.min(currentLine, lines.size() - 1)).offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Until the lines are laid out, the label is drawn centered instead.
        if (lines.isEmpty() || lines.get(0).layout == null) {
            textPaint.setColor(currentTextColor);
            textPaint.setTextSize(currentTextSize);
            // Math.max keeps the layout width positive while the view is still unmeasured.
            StaticLayout labelLayout = new StaticLayout(label, textPaint, Math.max(1, contentWidth()), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(padding, centerY - labelLayout.getHeight() / 2f);
            labelLayout.draw(canvas);
            canvas.restore();
            return;
        }
        // While the timeline shows, the line under it is highlighted instead of the current line.
        int highlight = showTimeline ? centerLine() : currentLine;
        // Line tops are accumulated the same way as in layoutLines, shifted so that scrollOffset
        // lands on centerY.
        float top = centerY - scrollOffset;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            float height = line.layout.getHeight();
            // Only lines that overlap the view are drawn.
            if (top + height >= 0 && top <= getHeight()) {
                line.layout.getPaint().setColor(i == highlight ? currentTextColor : normalTextColor);
                canvas.save();
                canvas.translate(padding, top);
                line.layout.draw(canvas);
                canvas.restore();
            }
            top += height + dividerHeight;
        }
        if (showTimeline) {
            timelinePaint.setColor(timelineColor);
            float size = playDrawable != null ? playDrawable.getIntrinsicWidth() : 24 * getResources().getDisplayMetrics().density;
            // The timeline stops short of the play button area used by inPlayButton.
            canvas.drawLine(padding, centerY, getWidth() - padding - size * 1.5f, centerY, timelinePaint);
            if (playDrawable != null) {
                int left = (int) (getWidth() - padding - size);
                playDrawable.setBounds(left, (int) (centerY - size / 2), (int) (left + size), (int) (centerY + size / 2));
                playDrawable.draw(canvas);
            } else {
                timelinePaint.setColor(currentTextColor);
                android.graphics.Path path = new android.graphics.Path();
                float left = getWidth() - padding - size;
                path.moveTo(left, centerY - size / 2);
                path.lineTo(left + size, centerY);
                path.lineTo(left, centerY + size / 2);
                path.close();
                canvas.drawPath(path, timelinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (showTimeline) {
                // The timeline stays up after the lift and hides later; onDown cancels this
                // pending hide if the user touches again.
                postDelayed(hideTimelineRunnable, TIMELINE_KEEP_TIME);
            }
        }
        // onDown in the gesture listener returns true, so the down is consumed and the rest of the
        // gesture keeps coming here.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending hide and any running animation so neither runs after detaching.
        removeCallbacks(hideTimelineRunnable);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
