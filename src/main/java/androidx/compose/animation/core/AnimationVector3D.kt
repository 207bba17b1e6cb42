/*
 * Holds three mutable float components addressed by index 0 to 2, with zeroing, a fresh
 * zero-filled copy via newVector, and value-based equality and hashing.
 */
package androidx.compose.animation.core

class AnimationVector3D(var v1: Float, var v2: Float, var v3: Float) :
    AnimationVector() {
    override val size: Int = 3

    override
    /**
     * Any index outside 0..2 reads as 0f instead of throwing.
     */
    fun get(index: Int) = when (index) {
        0 -> v1
        1 -> v2
        2 -> v3
        else -> 0f
    }

    override
    /**
     * Any index outside 0..2 is silently ignored.
     */
    fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override
    fun newVector(): AnimationVector = AnimationVector3D(0f, 0f, 0f)

    override
    fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override
    fun equals(other: Any?): Boolean {
        return if (other is AnimationVector3D) {
            other.v1 == v1 && other.v2 == v2 && other.v3 == v3
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Folds the three bit patterns with multiplier 31 in order v1, v2, v3, so swapping two
        // components usually changes the hash.
        return 31 * (31 * v1.toBits() + v2.toBits()) + v3.toBits()
    }

    override fun toString() = "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
}
