/*
 * Keeps a w0_2 built from a default factory and decides, per provided value, whether the previous
 * holder can be reused. The no-argument constructor always throws NullPointerException.
 */
package androidx.compose.runtime

abstract class z1_2<T> {
    @JvmField
    val a: w0_2<Any?>

    constructor(defaultFactory: () -> T) {
        a = w0_2<Any?>(defaultFactory)
    }

    constructor() {
        throw NullPointerException()
    }

    open fun b(): j3_2<Any?> = a

    // Reuses the previous holder when it still matches the provided value.
    fun c(provided: a2_2<T>, previous: j3_2<T>?): j3_2<T> {
        var result: j3_2<T>? = null
        if (previous is k0_2<*>) {
            if (provided.d) {
                val holder = previous as k0_2<T>
                result = holder
                holder.a.value = provided.a()
            }
        } else if (previous is g3_2<*>) {
            // A g3_2 is kept only when the values are equal: 5 against a held 5 reuses it, while 6
            // builds a new g3_2.
            if ((provided.b || provided.e != null) && !provided.d) {
                val value = provided.a()
                val holder = previous as g3_2<T>
                if (value == holder.a) {
                    result = holder
                }
            }
        } else if (previous is b0_2<*>) {
            val holder = previous as b0_2<T>
            if (holder.a == null) {
                result = holder
            }
        }
        // Without reuse, d selects a k0_2 over a p1_2 with the provided policy or h3_2.b;
        // otherwise a new g3_2 holds provided.a().
        if (result == null) {
            if (provided.d) {
                val value = provided.e
                val policy: z2_2<T> = provided.c ?: h3_2.b as z2_2<T>
                return k0_2<T>(p1_2<T>(value, policy))
            }
            return g3_2<T>(provided.a())
        }
        return result
    }

    abstract fun a(value: T): a2_2<T>
}
