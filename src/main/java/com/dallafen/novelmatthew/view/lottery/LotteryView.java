/*
 * A SurfaceView prize wheel rendered on its own thread: surfaceCreated starts a loop that advances
 * the angle and redraws, and surfaceDestroyed stops and joins it. A tap runs the login,
 * remaining-count and points checks in startIfAllowed, then either reports the failing check to
 * the listener or starts spinning at a constant rate. spinTo plans a cubic ease-out from the
 * current angle to the chosen sector plus three extra turns, and when that ends the loop posts
 * onPrizeWon to the main thread. The spin state lives in volatile fields shared by the UI thread
 * and the draw thread.
 */
package com.dallafen.novelmatthew.view.lottery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分抽奖转盘：奖品平均分布在圆盘上，指针在正上方。点击转盘先检查登录、次数和积分，
 * 通过后回调 onSpinStart 并开始匀速转动；拿到结果后 spinTo 让转盘减速停在中奖格，然后回调 onPrizeWon。
 * 在单独的线程里绘制到 Surface 上。
 */
public class LotteryView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Each callback arrives on the main thread: taps are handled there, and onPrizeWon is posted
     * through mainHandler.
     */
    public interface TransferWinningListener {
        void onSpinStart();

        void onNeedLogin();

        void onPrizeWon(int prizeIndex);

        void onNoTimes();

        void onNotEnoughPoints();
    }

    private static final int[] SECTOR_COLORS = {0xFFFFE8C7, 0xFFFFF6E8};
    /**
     * Constant spin speed in degrees per second.
     */
    private static final float SPIN_SPEED = 720f;
    /**
     * Length in ms of the deceleration that spinTo plans.
     */
    private static final long STOP_DURATION = 3000;

    private final SurfaceHolder holder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final RectF bitmapRect = new RectF();
    private final Path pointerPath = new Path();
    private final List<LotteryItem> prizes = new ArrayList<>();
    private volatile boolean running;
    /**
     * With stopStart equal to 0 a true value means constant-speed spinning; a nonzero stopStart
     * means easing toward stopToAngle.
     */
    private volatile boolean spinning;
    private volatile float angle;
    /**
     * Stays -1 until spinTo picks a sector; onPrizeWon receives whatever value is here when the
     * stop finishes.
     */
    private volatile int targetIndex = -1;
    private volatile float stopFromAngle;
    private volatile float stopToAngle;
    private volatile long stopStart;
    private Thread drawThread;
    private boolean notLogin;
    private int integral;
    private int lotteryIntegral;
    private int maxCount;
    private int count;
    private TransferWinningListener listener;

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(false);
        textPaint.setColor(0xFF953600);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        pointerPaint.setColor(0xFFFF500A);
    }

    /**
     * Inputs to startIfAllowed's checks; nothing in this class changes them after a spin, so new
     * values come only from the caller.
     */
    public void setLotteryInfo(boolean notLogin, int integral, int lotteryIntegral, int maxCount, int count) {
        this.notLogin = notLogin;
        this.integral = integral;
        this.lotteryIntegral = lotteryIntegral;
        this.maxCount = maxCount;
        this.count = count;
    }

    public void setPrizes(List<LotteryItem> items) {
        // Locked because drawWheel copies the list on the draw thread.
        synchronized (prizes) {
            prizes.clear();
            if (items != null) prizes.addAll(items);
        }
    }

    public void setOnTransferWinningListener(TransferWinningListener listener) {
        this.listener = listener;
    }

    /**
     * 停在第 index 个奖品上。
     */
    public void spinTo(int index, int lotteryIntegral) {
        this.lotteryIntegral = lotteryIntegral;
        int size = prizes.size();
        // An empty wheel or an out-of-range index returns without starting a stop, though
        // lotteryIntegral has already been stored.
        if (size == 0 || index < 0 || index >= size) return;
        float sweep = 360f / size;
        // 第 index 格的中心转到正上方（-90°）需要的转盘角度
        float target = -(index * sweep + sweep / 2);
        float current = angle;
        // The forward distance from the current angle to the target, in 0..360. E.g. with 8 prizes
        // (sweep 45) and index 2, target is -112.5; from angle 100, ((-212.5 % 360) + 360) % 360 =
        // 147.5, so stopToAngle = 100 + 147.5 + 1080 = 1327.5.
        float delta = ((target - current) % 360 + 360) % 360;
        stopFromAngle = current;
        stopToAngle = current + delta + 360 * 3;
        // A nonzero stopStart switches step() from constant spin to the eased stop; spinning is
        // set too, so a call made while idle still animates.
        stopStart = SystemClock.uptimeMillis();
        targetIndex = index;
        spinning = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP; returning true for every event is what lets the view receive
        // that up.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            startIfAllowed();
        }
        return true;
    }

    private void startIfAllowed() {
        // Ignored while a spin or stop is in progress, and when no listener is set.
        if (spinning || listener == null) return;
        if (notLogin) {
            listener.onNeedLogin();
        } else if (count >= maxCount) {
            listener.onNoTimes();
        } else if (integral < lotteryIntegral) {
            listener.onNotEnoughPoints();
        } else {
            // Clears any earlier target; stopStart 0 keeps step() in constant-speed mode until
            // spinTo is called.
            targetIndex = -1;
            stopStart = 0;
            spinning = true;
            listener.onSpinStart();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // A new thread is started for each surface, since the previous loop exits once running is
        // false.
        drawThread = new Thread(this, "LotteryView");
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (drawThread != null) {
            try {
                // Waits up to 500 ms for the loop to finish its current frame, because the surface
                // must not be drawn on after this callback returns.
                drawThread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
    }

    @Override
    public void run() {
        long last = SystemClock.uptimeMillis();
        while (running) {
            long now = SystemClock.uptimeMillis();
            // elapsed is measured between frames, so the spin speed stays per second even though
            // the sleep length changes.
            step(now, now - last);
            last = now;
            Canvas canvas = null;
            try {
                // lockCanvas returns null when the surface is not ready, and that frame is then
                // skipped.
                canvas = holder.lockCanvas();
                if (canvas != null) drawWheel(canvas);
            } finally {
                if (canvas != null) holder.unlockCanvasAndPost(canvas);
            }
            // Roughly 60 frames per second while spinning, 10 when idle.
            SystemClock.sleep(spinning ? 16 : 100);
        }
    }

    private void step(long now, long elapsed) {
        if (!spinning) return;
        if (stopStart == 0) {
            // Constant spin: 720 degrees per second times elapsed, e.g. 16 ms adds 11.52 degrees,
            // reduced mod 360.
            angle = (angle + SPIN_SPEED * elapsed / 1000f) % 360;
            return;
        }
        // t runs from 0 to 1 over STOP_DURATION; eased = 1 - (1 - t)^3 starts fast and flattens,
        // e.g. t = 0.5 covers 0.875 of the distance.
        float t = Math.min(1f, (now - stopStart) / (float) STOP_DURATION);
        float eased = 1 - (1 - t) * (1 - t) * (1 - t);
        angle = stopFromAngle + (stopToAngle - stopFromAngle) * eased;
        if (t >= 1f) {
            // Reducing mod 360 keeps the angle small for the next plan without changing the
            // picture, e.g. 1327.5 becomes 247.5.
            angle = angle % 360;
            spinning = false;
            stopStart = 0;
            final int index = targetIndex;
            // Posted because this runs on the draw thread; the index is copied to a final local
            // for the lambda.
            mainHandler.post(() -> {
                if (listener != null) listener.onPrizeWon(index);
            });
        }
    }

    private void drawWheel(Canvas canvas) {
        // The surface is translucent, so the previous frame is first cleared to transparent
        // pixels.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The wheel is the largest circle that fits the padded area, centered in it.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        List<LotteryItem> items;
        synchronized (prizes) {
            // Copied under the lock so that setPrizes on the UI thread cannot change the list
            // mid-draw.
            items = new ArrayList<>(prizes);
        }
        int size = items.size();
        if (size > 0) {
            float sweep = 360f / size;
            for (int i = 0; i < size; i++) {
                LotteryItem item = items.get(i);
                // At angle 0, sector 0 begins at the top (-90) and the sectors follow clockwise;
                // spinTo's target formula inverts this mapping.
                float start = angle - 90 + i * sweep;
                int color = item.getColor() == -1 || item.getColor() == 0 ? SECTOR_COLORS[i % 2] : item.getColor();
                sectorPaint.setColor(color);
                canvas.drawArc(wheelRect, start, sweep, true, sectorPaint);
                canvas.save();
                // Rotating by the sector's middle plus 90 turns "up" into the sector's outward
                // direction, so text and image drawn straight above the center land on the
                // sector's axis.
                canvas.rotate(start + sweep / 2 + 90, cx, cy);
                if (!TextUtils.isEmpty(item.getName())) {
                    canvas.drawText(item.getName(), cx, cy - radius * 0.78f, textPaint);
                }
                if (item.getBitmap() != null) {
                    float half = radius * 0.14f;
                    float bitmapCy = cy - radius * 0.55f;
                    bitmapRect.set(cx - half, bitmapCy - half, cx + half, bitmapCy + half);
                    canvas.drawBitmap(item.getBitmap(), null, bitmapRect, null);
                }
                canvas.restore();
            }
        }
        // 中间的按钮和正上方的指针
        float buttonRadius = radius * 0.2f;
        pointerPath.reset();
        // The pointer is a triangle reaching from 0.6 to 1.8 button radii above the center, joined
        // to the central disc drawn next.
        pointerPath.moveTo(cx, cy - buttonRadius * 1.8f);
        pointerPath.lineTo(cx - buttonRadius * 0.45f, cy - buttonRadius * 0.6f);
        pointerPath.lineTo(cx + buttonRadius * 0.45f, cy - buttonRadius * 0.6f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
        canvas.drawCircle(cx, cy, buttonRadius, pointerPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int saved = textPaint.getColor();
        textPaint.setColor(Color.WHITE);
        // Shifting the baseline by half of ascent plus descent centers the label vertically on cy.
        canvas.drawText("抽奖", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        // Restores the sector text color that the next frame's labels use.
        textPaint.setColor(saved);
    }
}
