package typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
    @JvmField val type: KClass<*>,
    @JvmField val value: KType?,
) {

    // The full type decides equality when present; the class is compared only when both lack it.
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TypeInfo -> false
        else -> if (value == null && other.value == null) type == other.type else value == other.value
    }

    /**
     * Hashes whichever field equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        return value?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        // Shows the full type when present, else the class.
        return buildString {
            append("TypeInfo(")
            append(value ?: type)
            append(')')
        }
    }
}
