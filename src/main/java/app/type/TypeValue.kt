/*
 * Wraps a KClass as a ValueHolder whose value, equality, hash and text all use the getClassName
 * result. Two TypeValues with the same name are equal.
 */
package app.type

import classname.getClassName
import kotlin.reflect.KClass

class TypeValue(val type: KClass<*>) : ValueHolder {

    /**
     * Computed once at construction and reused by every later call.
     */
    private val typeName: String = type.getClassName()

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TypeValue::class.java != other.javaClass) return false
        val typeValue = other as TypeValue
        if (typeName != typeValue.typeName) return false
        return true
    }

    override fun hashCode(): Int {
        return typeName.hashCode()
    }

    override fun toString(): String {
        return typeName
    }

}
