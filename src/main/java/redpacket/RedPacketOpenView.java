/*
 * Drives an open-red-packet panel. The close and open images route to onClick, which either stops
 * any running animation and reports onCancel, or starts a looping frame animation on the open
 * image and reports onConfirm. frameAnimator doubles as the running marker.
 */
package redpacket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

import java.util.Locale;

public class RedPacketOpenView {

    private Context context;
    TextView moneyText;
    ImageView closeButton;
    ImageView openButton;
    private RedPacketListener listener;
    private FrameAnimator frameAnimator;
    /**
     * Thirteen frames, some repeated, played in this order on the open button.
     */
    private int[] frameResIds = {
            R.mipmap.icon_open_red_packet1,
            R.mipmap.icon_open_red_packet2,
            R.mipmap.icon_open_red_packet3,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet5,
            R.mipmap.icon_open_red_packet6,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet8,
            R.mipmap.icon_open_red_packet9,
            R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet10,
            R.mipmap.icon_open_red_packet11};

    public RedPacketOpenView(Context context, View alreadyOpenView) {
        this.context = context;
        moneyText = alreadyOpenView.findViewById(R.id.tv_money);
        closeButton = alreadyOpenView.findViewById(R.id.iv_close);
        openButton = alreadyOpenView.findViewById(R.id.iv_open);
        closeButton.setOnClickListener(this::onClick);
        openButton.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            stopAnimation();
            if (listener != null)
                listener.onCancel();
        } else if (id == R.id.iv_open) {
            // Stops a second tap from creating another animator or calling onConfirm twice.
            if (frameAnimator != null)
                return;
            startOpenAnimation();
            if (listener != null)
                listener.onConfirm();
        }
    }

    public void setMoney(int money) {
        // Shows a whole amount with a fixed ".00" suffix, so 5 becomes "5.00", with digits in the
        // default locale.
        moneyText.setText(String.format(Locale.getDefault(), "%d.00", money));
    }

    public void setListener(RedPacketListener listener) {
        this.listener = listener;
    }

    public void startOpenAnimation() {
        // Frames change every 95 ms and loop, so one pass of 13 frames takes 1235 ms, repeating
        // until stopAnimation.
        frameAnimator = new FrameAnimator(openButton, frameResIds, 95, true);
        frameAnimator.setListener(new FrameAnimator.FrameAnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStopped() {
                // Resets the button to the first frame once the stop is seen on the next pending
                // frame tick.
                openButton.setBackgroundResource(R.mipmap.icon_open_red_packet1);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onAnimationEnd() {
            }
        });
    }

    public void stopAnimation() {
        if (frameAnimator != null) {
            frameAnimator.cancel();
            // Clearing the field lets a later open tap start a fresh animation.
            frameAnimator = null;
        }
    }
}
