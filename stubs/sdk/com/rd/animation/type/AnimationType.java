// Stand-in for romandanylyk's PageIndicatorView library (not served by Maven Central): the indicator's animation names.
package com.rd.animation.type;

public enum AnimationType {
    THIN_WORM
}
