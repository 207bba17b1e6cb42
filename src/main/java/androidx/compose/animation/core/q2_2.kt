package androidx.compose.animation.core

import conversions.VectorMappingLambda
import mappings.ValueMappingLambda

/**
 * Each field is one shared c2_2 built from a pair of lambdas, created once when the object
 * initialises.
 */
object q2_2 {
    @JvmField
    val a = c2_2(d2_2(0), p2_2(0))

    @JvmField
    val b = c2_2(f1_2(1), e2_2(0))

    @JvmField
    val c = c2_2(f2_2(0), g2_2(0))

    @JvmField
    val d = c2_2(h2_2(0), i2_2(0))

    @JvmField
    val e = c2_2(j2_2(0), o1_2(1))

    @JvmField
    val f = c2_2(VectorMappingLambda(1), k2_2(0))

    @JvmField
    val g = c2_2(l2_2(0), m2(0))

    @JvmField
    val h = c2_2(s1_2(1), ValueMappingLambda(1))

    @JvmField
    val i = c2_2(n2_2(0), o2_2(0))
}
