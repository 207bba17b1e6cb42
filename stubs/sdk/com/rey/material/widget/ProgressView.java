// Stand-in for rey5137's Material library's ProgressView (not served by Maven Central): a plain progress bar view.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(1000);
    }

    /** The progress as a fraction from 0 to 1. */
    public void setProgress(float percent) {
        setProgress((int) (percent * 1000));
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
