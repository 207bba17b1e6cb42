/*
 * Static color helpers built on android.graphics.Color: conversion from CIE XYZ to an sRGB int,
 * source-over style compositing of two ARGB colors, and alpha replacement. compositeColors
 * computes the output alpha and then calls compositeComponent once for each of the red, green and
 * blue channels.
 */
package app.util.color;

import android.graphics.Color;

public final class ColorUtils {
    // Per-thread double array buffer.
    public static final ThreadLocal<double[]> scratchBuffer;

    static {
        scratchBuffer = new ThreadLocal<>();
    }

    // Converts CIE XYZ values (0..100 scale) to an sRGB color.
    public static int xyzToColor(double x, double y, double z) {
        // Each channel is a linear combination of XYZ, divided by 100 to bring the 0..100 input
        // scale into 0..1.
        double channel = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        double channel2 = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        double channel3 = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        // This is the sRGB transfer curve: the linear segment at or below 0.0031308, the power
        // segment above it. For example, x=y=z=0 gives 0 on every channel, which is black.
        double r = (0.0031308 >= channel ? channel * 12.92 : 1.055 * Math.pow(channel, 1.0 / 2.4) - 0.055);
        double g = (0.0031308 >= channel2 ? channel2 * 12.92 : 1.055 * Math.pow(channel2, 1.0 / 2.4) - 0.055);
        double b = (0.0031308 >= channel3 ? channel3 * 12.92 : 1.055 * Math.pow(channel3, 1.0 / 2.4) - 0.055);
        int red = (int)Math.round(r * 255);
        // Clamping to 0..255 keeps out-of-gamut inputs from producing invalid channel values.
        int rClamped = ((red < 0) ? 0 : Math.min(red, 255));
        int green = (int)Math.round(g * 255);
        int gClamped = ((green < 0) ? 0 : Math.min(green, 255));
        int blue = (int)Math.round(b * 255);
        int bClamped = ((blue < 0) ? 0 : Math.min(blue, 255));
        return Color.rgb(rClamped, gClamped, bClamped);
    }

    public static int compositeColors(int color, int colorBg) {
        int red = android.graphics.Color.alpha(colorBg);
        int red2 = android.graphics.Color.alpha(color);
        // Combined alpha is 255-(255-fg)(255-bg)/255. For example, fg 128 over bg 255 gives 255,
        // and two fully transparent colors give 0.
        int intValue = 255 - (255 - red2) * (255 - red) / 255;
        return android.graphics.Color.argb(intValue, ColorUtils.compositeComponent(android.graphics.Color.red(color), red2, android.graphics.Color.red(colorBg), red, intValue), 
                ColorUtils.compositeComponent(android.graphics.Color.green(color), red2, android.graphics.Color.green(colorBg), red, intValue), 
                ColorUtils.compositeComponent(android.graphics.Color.blue(color), red2, android.graphics.Color.blue(colorBg), red, intValue));
    }

    public static int compositeComponent(int color, int colorAlpha, int bg, int bgAlpha, int a) {
        // When the combined alpha is zero, returning 0 avoids dividing by zero.
        if(a == 0) {
            return 0;
        }
        // For example, with color 200, colorAlpha 255 and a 255, the result is
        // 200*255*255/(255*255)=200, whatever the background is.
        return (color * 255 * colorAlpha + bg * bgAlpha * (255 - colorAlpha)) / (a * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if(alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte. For example, alpha 128 yields
        // a negative int, which is still a valid ARGB value.
        return (color & 0xFFFFFF | alpha << 24);
    }
}
