/*
 * Immutable four-edge integer insets that convert to and from android.graphics.Insets through the
 * nested factory. The factory method of returns the shared ZERO instance when all four edges are
 * zero and otherwise a new object. Because equals compares fields rather than identity, insets
 * built with the constructor still compare correctly. max combines two insets edge by edge, for
 * example (1,5,0,0) and (3,2,0,0) give (3,5,0,0).
 */
package app.util.color;

import android.graphics.Insets;

public final class Insets2 {
    public static final Insets2 ZERO;
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    static {
        ZERO = new Insets2(0, 0, 0, 0);
    }

    public Insets2(int left, int top, int right, int bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 max(Insets2 a, Insets2 b) {
        // Both arguments must be non-null, since their fields are read directly.
        return Insets2.of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * The nesting returns ZERO only when every edge is zero; any nonzero edge creates a new
     * instance.
     */
    public static Insets2 of(int left, int top, int right, int bottom) {
        if(left == 0) {
            if(top == 0) {
                if(right == 0) {
                    if(bottom == 0) {
                        return Insets2.ZERO;
                    }
                }
            }
        }
        return new Insets2(left, top, right, bottom);
    }

    /**
     * Routed through of, so all-zero platform insets map to the shared ZERO.
     */
    public static Insets2 fromPlatform(Insets insets) {
        return Insets2.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        return PlatformInsetsFactory.create(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Insets2)) {
            return false;
        }
        if(this.left != ((Insets2)other).left) {
            return false;
        }
        if(this.top != ((Insets2)other).top) {
            return false;
        }
        if(this.right != ((Insets2)other).right) {
            return false;
        }
        if(this.bottom != ((Insets2)other).bottom) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard multiplier-31 fold: for example, (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom);
    }

    @Override
    public String toString() {
        // The label reads Insets, not Insets2.
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }

    public static final class PlatformInsetsFactory {
        public static Insets create(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
