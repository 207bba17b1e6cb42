/*
 * Static one-element array holding a single resource identifier.
 */
package app.ids;

public final class ResourceIds {
    public static final int[] ids = {2130969957};
}
