/*
 * Drives a text view through a countdown once start() is called: every tick disables it and shows
 * the whole seconds left in the dddddd colour, and the finish callback re-enables it in the
 * primary colour.
 */
package com.dallafen.novelmatthew.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallafen.novelmatthew.R;

/**
 * 获取验证码按钮的倒计时：计时中不可点并显示剩余秒数，结束后恢复可点
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView textView;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors the seconds, so 59,400 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s 后重新获取");
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dddddd));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
    }
}
