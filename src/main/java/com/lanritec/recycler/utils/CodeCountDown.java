package com.lanritec.recycler.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: while it runs the button is disabled and shows format with
 * the seconds left, e.g. "重新发送(59)"; when it ends or is stopped the button gets its text back.
 */
public class CodeCountDown {
    private final TextView textView;
    private final String format;
    private final int seconds;
    private CharSequence originalText;
    private CountDownTimer timer;

    public CodeCountDown(TextView textView, String format, int seconds) {
        this.textView = textView;
        this.format = format;
        this.seconds = seconds;
    }

    public void start() {
        originalText = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            reset();
        }
    }

    private void reset() {
        timer = null;
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
