/*
 * Countdown that drives a "resend code" TextView. Each tick disables the view and shows the whole
 * seconds left, and the finish re-enables it with the retry text. Both steps set white text. The
 * countdown begins with CountDownTimer's start().
 */
package com.evridex.component.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码的封装功能辅助类
 * 1). 初始化的时候传递TextView控件
 *
 **/

public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;

    /**
     * @param millisInFuture    未来需要执行的时长
     * @param countDownInterval 每隔多少时间执行间隔
     */
    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,500 ms left shows as 59 seconds.
        textView.setText(millisUntilFinished / 1000 + "秒后再次获取");
        textView.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
