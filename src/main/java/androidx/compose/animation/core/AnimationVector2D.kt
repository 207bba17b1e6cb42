/*
 * Holds a two-component float vector in the mutable fields v1 and v2, which get and set address by
 * index 0 and 1. Equality compares both components, and hashCode combines them as 31 * hash(v1) +
 * hash(v2).
 */
package androidx.compose.animation.core

public class AnimationVector2D public constructor(v1: Float, v2: Float) : AnimationVector() {

    override val size: Int = 2

    /**
     * The first value backing this [AnimationVector2D]; a gettable and settable property.
     */
    @get:Suppress("GetterSetterNames")
    public var v1: Float

    /**
     * The second value backing this [AnimationVector2D]; a gettable and settable property.
     */
    @Suppress("GetterSetterNames")
    public var v2: Float

    init {
        this.v1 = v1
        this.v2 = v2
    }

    /**
     * Indices other than 0 and 1 read as 0f instead of throwing, and set ignores them in the same
     * way.
     */
    override fun get(index: Int): Float =
        when (index) {
            0 -> v1
            1 -> v2
            else -> 0f
        }

    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
        }
    }

    override fun reset() {
        v1 = 0f
        v2 = 0f
    }

    /**
     * Returns a fresh zeroed vector of the same size, not a copy of this vector's values.
     */
    override fun newVector(): AnimationVector2D {
        return AnimationVector2D(0f, 0f)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is AnimationVector2D) {
            other.v1 == v1 && other.v2 == v2
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector2D: v1 = $v1, v2 = $v2"
    }
}
