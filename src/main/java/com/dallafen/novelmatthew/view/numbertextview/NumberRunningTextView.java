/*
 * Animates a TextView from zero up to a numeric value. In money mode the value is parsed as a
 * BigDecimal and shown with two decimals; in number mode it is parsed as an int with no decimals.
 * Each update formats the animated value, and the final frame writes the exact formatted target.
 * Commas and minus signs are stripped before parsing. Text that still fails to parse is shown as
 * given. Values below a threshold are shown directly without animating.
 */
package com.dallafen.novelmatthew.view.numbertextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallafen.novelmatthew.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字滚动的 TextView：setContent 后从 0 滚动到目标值，金额保留两位小数。
 */
public class NumberRunningTextView extends AppCompatTextView {
    private static final int MONEY_TYPE = 0;
    private static final int NUM_TYPE = 1;

    /**
     * 0 means money formatting; any other value takes the integer path.
     */
    private final int textType;
    private final boolean useCommaFormat;
    private final boolean runWhenChange;
    private final int duration;
    private final int minNum;
    private final float minMoney;
    /**
     * The last string passed to setContent, used to skip a repeat; updated only while
     * runWhenChange is true.
     */
    private String preStr = "";
    /**
     * Fully formatted final text of the latest value, compared with the current text to tell
     * whether a previous run finished.
     */
    private String endText = "";
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        duration = a.getInt(R.styleable.NumberRunningTextView_numDuration, 1000);
        textType = a.getInt(R.styleable.NumberRunningTextView_textType, MONEY_TYPE);
        useCommaFormat = a.getBoolean(R.styleable.NumberRunningTextView_useCommaFormat, true);
        runWhenChange = a.getBoolean(R.styleable.NumberRunningTextView_runWhenChange, true);
        minNum = a.getInt(R.styleable.NumberRunningTextView_minNum, 3);
        minMoney = a.getFloat(R.styleable.NumberRunningTextView_minMoney, 0.1f);
        a.recycle();
    }

    /**
     * 设置要显示的数字；runWhenChange 为 true 时内容不变则不再滚动。
     */
    public void setContent(String str) {
        if (runWhenChange) {
            // Reruns only if the string changed or the view is not showing the final text, for
            // example when a previous animation was cancelled part way.
            if (TextUtils.equals(preStr, str) && TextUtils.equals(getText(), endText)) {
                return;
            }
            preStr = str;
        }
        if (animator != null) animator.cancel();
        if (textType == MONEY_TYPE) {
            playMoneyAnim(str);
        } else {
            playNumAnim(str);
        }
    }

    private void playMoneyAnim(String moneyStr) {
        // Example: "-1,234.5" becomes "1234.5" and animates to "1,234.50"; the sign is dropped.
        String money = moneyStr == null ? "" : moneyStr.replace(",", "").replace("-", "");
        BigDecimal target;
        try {
            target = new BigDecimal(money);
        } catch (NumberFormatException e) {
            setText(moneyStr);
            return;
        }
        final DecimalFormat format = new DecimalFormat(useCommaFormat ? ",##0.00" : "0.00");
        final float end = target.floatValue();
        // With the default minimum of 0.1, "0.05" is shown at once as "0.05".
        if (end < minMoney) {
            endText = format.format(target);
            setText(endText);
            return;
        }
        // The end text is formatted from the BigDecimal rather than the float, so large amounts
        // whose float form lost precision still end exactly.
        start(ValueAnimator.ofFloat(0, end), value -> format.format(((Float) value).doubleValue()), format.format(target));
    }

    private void playNumAnim(String numStr) {
        String num = numStr == null ? "" : numStr.replace(",", "").replace("-", "");
        final int end;
        try {
            // Decimals such as "12.5" and values beyond the int range fail here and are shown
            // unformatted.
            end = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            setText(numStr);
            return;
        }
        final DecimalFormat format = new DecimalFormat(useCommaFormat ? ",##0" : "0");
        if (end < minNum) {
            endText = format.format(end);
            setText(endText);
            return;
        }
        start(ValueAnimator.ofInt(0, end), value -> format.format(((Integer) value).longValue()), format.format(end));
    }

    /**
     * Turns an animator's boxed value (Float or Integer, matching the animator type) into display
     * text.
     */
    private interface Formatter {
        String format(Object value);
    }

    /**
     * The endText parameter hides the field; the listener captures the parameter, and the field is
     * updated with the same value first.
     */
    private void start(ValueAnimator valueAnimator, Formatter formatter, String endText) {
        if (animator != null) animator.cancel();
        this.endText = endText;
        animator = valueAnimator;
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            setText(formatter.format(animation.getAnimatedValue()));
            // The last frame is replaced by the exact target, which float steps or rounding could
            // otherwise miss.
            if (animation.getAnimatedFraction() >= 1f) {
                setText(endText);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates to a detached view; reattaching does not resume the animation.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
