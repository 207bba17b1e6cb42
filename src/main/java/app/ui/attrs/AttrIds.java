/*
 * Two fixed int arrays are built once, in the static initializer, when the class is first loaded;
 * the class holds no other state and has no methods.
 */
package app.ui.attrs;

// Styleable attribute id arrays.
public final class AttrIds {
    public static final int[] chipAttrs;
    public static final int[] chipStyleableAttrs;

    static {
        chipAttrs = new int[]{
                2130969335,
                2130969928
        };
        chipStyleableAttrs = new int[]{
                16842931,
                2130969352,
                2130969353,
                2130969354,
                2130969403,
                2130969416,
                2130969417
        };
    }
}
