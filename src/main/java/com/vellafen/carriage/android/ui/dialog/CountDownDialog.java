/*
 * Counts down from a number of seconds given as a string, showing days, hours, minutes and seconds
 * once a second, and closes itself when the time runs out.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.vellafen.carriage.android.R;

public class CountDownDialog extends Dialog {
    private TextView tvDay, tvHours, tvMinutes, tvSeconds,tvAlldays;
    String content;

    public CountDownDialog(Context context, String content) {
        super(context, R.style.frameworkLoadingDialogStyle);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countdown);
        tvDay = findViewById(R.id.tv_days);
        tvHours = findViewById(R.id.tv_hour);
        tvMinutes = findViewById(R.id.tv_minutes);
        tvSeconds = findViewById(R.id.tv_seconds);
        tvAlldays = findViewById(R.id.tv_alldays);

        // content must be a whole number of seconds in decimal; otherwise Long.valueOf throws
        // NumberFormatException. The timer starts as soon as the views are built and ticks every
        // 1000 ms.
        new CountDownTimer(Long.valueOf(content)*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时中会调用的方法

                //将毫秒转成天时分秒的格式
                long day = millisUntilFinished / 1000 / 86400;//结果是几天
                // Worked example: 90061000 ms left is 90061 s, so day is 1. 90061 % 86400 = 3661
                // gives hour 1, then 3661 % 3600 = 61 gives minute 1 and second 1.
                long hour = (millisUntilFinished / 1000 % 86400) / 3600;//扣除天之后的结果是几小时
                long minute = ((millisUntilFinished / 1000 % 86400) % 3600) / 60;// 扣除天,小时之后的结果是几分钟
                long second = ((millisUntilFinished / 1000 % 86400) % 3600) % 60;//扣除天,小时,分钟之后的 结果是几秒

                // Both branches write the same text, since a day of 0 prints as "0" either way;
                // the day count fills two views.
                if (day>0){
                    tvDay.setText("" + day);
                    tvAlldays.setText("" + day);
                    tvHours.setText("" + hour);
                    tvMinutes.setText("" + minute);
                    tvSeconds.setText("" + second);
                }else{
                    tvDay.setText("0");
                    tvAlldays.setText("0");
                    tvHours.setText("" + hour);
                    tvMinutes.setText("" + minute);
                    tvSeconds.setText("" + second);
                }
            }

            @Override
            public void onFinish() {
                //倒计时结束的时候会调用的方法
                dismiss();
            }
        }.start();
        // Unlike the other dialogs here, the back key can close this one before the countdown
        // ends.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
