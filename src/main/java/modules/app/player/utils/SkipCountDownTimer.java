/*
 * Wraps Android's CountDownTimer so that a countdown can be paused and resumed. Each tick stores
 * the time left, pause cancels the running timer, and resume starts a new timer for the stored
 * remainder. Subclasses receive onTick and onFinish as they would from a plain CountDownTimer.
 */
package modules.app.player.utils;

import android.os.CountDownTimer;

/**
 * A countdown that can be paused and resumed (an ad's skip delay stops while the ad is paused).
 */
public abstract class SkipCountDownTimer {
    private final long interval;
    private long remaining;
    private CountDownTimer timer;

    public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
        this.remaining = millisInFuture;
        this.interval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        // Cancelling first keeps only one timer running, so calling start twice does not double
        // the ticks.
        cancel();
        timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                SkipCountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remaining = 0;
                timer = null;
                SkipCountDownTimer.this.onFinish();
            }
        };
        timer.start();
    }

    public void pause() {
        cancel();
    }

    public void resume() {
        // After onFinish, remaining is 0, so resume never restarts a finished countdown, and a
        // running timer is left alone; a resumed countdown restarts from the value stored at the
        // last tick.
        if (timer == null && remaining > 0) {
            start();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
