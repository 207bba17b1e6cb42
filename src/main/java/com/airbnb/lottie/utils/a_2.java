/*
 * Holds a drop shadow's blur radius, offset and ARGB color, and applies them to a paint scaled by
 * a layer opacity. b folds an opacity into the stored color's alpha permanently; a computes the
 * effective alpha without changing state and either sets or clears the shadow layer; c maps the
 * offset and radius through a matrix in place. The copy constructor copies the values but not the
 * scratch buffer.
 */
package com.airbnb.lottie.utils;

import android.graphics.Color;
import android.graphics.Matrix;

import drawing.ColorUtils;
import drawing.MatrixUtils;
import paint.ShadowCanvas;

public final class a_2 {
    // Blur radius
    public float a = 0.0f;
    // Horizontal offset
    public float b = 0.0f;
    // Vertical offset
    public float c = 0.0f;

    // Shadow color
    public int d = 0;

    // Scratch buffer for mapping the offset through a matrix
    public float[] e;

    public a_2() {
    }

    public a_2(a_2 other) {
        this.a = other.a;
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.e = null;
    }

    public final void b(int opacity) {
        int alpha = Color.alpha(this.d);
        // Example: stored alpha 200 and clamped opacity 128 give round(128 * 200 / 255.0) = 100,
        // and RGB is kept.
        this.d = Color.argb(Math.round(ColorUtils.clampAlpha(opacity) * alpha / 255.0f),
                Color.red(this.d), Color.green(this.d), Color.blue(this.d));
    }

    public final void a(int opacity, ShadowCanvas paint) {
        int alpha = Color.alpha(this.d);
        int clamped = ColorUtils.clampAlpha(opacity);
        Matrix matrix = MatrixUtils.sharedMatrix;
        // Float math then truncation: alpha 200 and clamped 128 give (int) 100.39 = 100.
        int shadowAlpha = (int) (alpha / 255.0f * clamped / 255.0f * 255.0f);
        // A zero result clears the shadow rather than setting a fully transparent one.
        if (shadowAlpha > 0) {
            int argb = Color.argb(shadowAlpha, Color.red(this.d), Color.green(this.d), Color.blue(this.d));
            paint.setShadowLayer(
                    Math.max(this.a, Float.MIN_VALUE),
                    this.b,
                    this.c,
                    argb);
            return;
        }
        paint.clearShadowLayer();
    }

    public final void c(Matrix matrix) {
        // The two-element buffer is allocated once on first use and reused afterwards.
        if (this.e == null) {
            this.e = new float[2];
        }
        float[] fArr = this.e;
        fArr[0] = this.b;
        fArr[1] = this.c;
        // mapVectors ignores the matrix's translation, so only scale, rotation and skew change the
        // offset.
        matrix.mapVectors(fArr);
        float[] fArr2 = this.e;
        this.b = fArr2[0];
        this.c = fArr2[1];
        this.a = matrix.mapRadius(this.a);
    }
}
