/*
 * Plays a frame animation on an ImageView by setting each frame id as its background, with one
 * posted runnable per frame spaced frameDelay apart. The constructor starts the chain at frame 0.
 * Each run then posts the next frame, loops back to 0 when repeat is set, or ends. stop only sets
 * a flag; the next pending run sees it and reports onStopped instead of drawing.
 */
package redpacket;

import android.widget.ImageView;

public class FrameAnimator {

    private ImageView imageView;
    private FrameAnimationListener listener;

    private int[] frameResIds;
    private int frameIndex;
    private int frameDelay;
    private int lastIndex;
    private boolean repeat;
    //驱动状态
    private int state;
    private boolean stopped;


    public FrameAnimator(ImageView imageView, int[] frameResIds, int frameDelay, boolean repeat) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDelay = frameDelay;
        // Expects at least one frame id; with a single frame, frame 0 is also the last.
        this.lastIndex = frameResIds.length - 1;
        this.repeat = repeat;
        scheduleFrame(0);
    }


    private void scheduleFrame(int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    if (stopped) {
                        state = 4;
                        frameIndex = index;
                        if (listener != null)
                            listener.onStopped();
                    }
                    return;
                }
                // Because repeat restarts at index 0, onStart fires at the start of every loop,
                // not only the first.
                if (index == 0) {
                    if (listener != null)
                        listener.onStart();
                }
                imageView.setBackgroundResource(frameResIds[index]);
                // With 13 frames at 95 ms, the last frame is drawn 13 × 95 = 1235 ms after
                // construction, since frame 0 also waits one delay.
                if (index == lastIndex) {
                    if (repeat == true) {
                        if (listener != null)
                            listener.onRepeat();
                        scheduleFrame(0);
                    } else {
                        if (listener != null)
                            listener.onAnimationEnd();
                    }
                } else {
                    scheduleFrame(index + 1);
                }
            }
        }, frameDelay);
    }

    public void stop() {
        stopped = true;
    }

    public void cancel() {
        stop();
    }


    public interface FrameAnimationListener {
        void onStart();

        void onStopped();

        void onRepeat();

        void onAnimationEnd();

    }

    public void setListener(FrameAnimationListener listener) {
        this.listener = listener;
    }
}
