/*
 * Holds one animation segment: a start and end value over a frame range, with either one
 * interpolator or separate x and y interpolators. getStartProgress and getEndProgress turn the
 * frame range into fractions of the owning composition's frame span, and cache them in
 * startProgressCache and endProgressCache. Without a composition they report 0 and 1 and cache
 * nothing. The constructors without a composition cover constant values and path-point pairs.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import composition.Composition;
import paths.PathPoint;

public class Keyframe<T> {
    @Nullable
    public final Composition composition;
    public final T startValue;
    /**
     * Not final, unlike startValue, so it can be assigned after construction.
     */
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    public final float startFrame;
    @Nullable
    public Float endFrame;

    public float cachedStartProgress = -3987645.8f;
    public float cachedEndProgress = -3987645.8f;
    public int cachedStartColor = 784923401;
    public int cachedEndColor = 784923401;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks a progress that has not been computed
     * yet; the getters fill these on their first call when a composition is present.
     */
    public float startProgressCache = Float.MIN_VALUE;
    public float endProgressCache = Float.MIN_VALUE;
    @Nullable
    public PointF pathStart = null;
    @Nullable
    public PointF pathEnd = null;

    public Keyframe(@Nullable Composition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(@Nullable Composition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                    @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The values arrive as Object and are cast to T unchecked. Because of erasure no check happens
     * here, so a value of the wrong type fails later, where it is read as T. No single
     * interpolator and no end frame are set.
     */
    public Keyframe(@Nullable Composition composition, @Nullable Object startValue, @Nullable Object endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Builds a constant keyframe: both values are equal and the frames run from Float.MIN_VALUE to
     * Float.MAX_VALUE. With no composition, progress reads 0 to 1.
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public Keyframe(@Nullable PathPoint startValue, @Nullable PathPoint endValue) {
        composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Adds the keyframe's length, as a fraction of the composition span, to the start progress.
     * Example: composition frames 0 to 100, startFrame 25 and endFrame 50 give 0.25 + 25/100 =
     * 0.5. A null endFrame yields 1.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgressCache == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressCache = 1f;
            } else {
                float durationFrames = composition.endFrame - composition.startFrame;
                double startToEndProgress = (double) (endFrame - startFrame) / durationFrames;
                endProgressCache = (float) (getStartProgress() + startToEndProgress);
            }
        }
        return endProgressCache;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgressCache == Float.MIN_VALUE) {
            // A zero-length composition span makes this float division give infinity or NaN rather
            // than throw.
            float durationFrames = composition.endFrame - composition.startFrame;
            // Example: a composition starting at 10 with a span of 100, and startFrame 30, give
            // (30 - 10) / 100 = 0.2.
            startProgressCache = (startFrame - composition.startFrame) / durationFrames;
        }
        return startProgressCache;
    }

    /**
     * True only when every interpolator slot is null, as with the constant and path-point
     * constructors or any constructor given nulls.
     */
    public final boolean hasNoInterpolators() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
                ", startFrame=" + startFrame + ", endFrame=" + endFrame +
                ", interpolator=" + interpolator + '}';
    }
}
