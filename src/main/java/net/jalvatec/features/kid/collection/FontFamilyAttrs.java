/*
 * A single-entry attribute array that holds only android.R.attr.fontFamily.
 */
package net.jalvatec.features.kid.collection;

public final class FontFamilyAttrs {

    public static final int[] fontFamilyAttrs = { android.R.attr.fontFamily };
}
