/*
 * Turns key-value pairs into an Android Bundle by checking each value's runtime type and calling
 * the matching typed put method. The order of the when branches settles values that fit several
 * types: a Bundle is caught before Parcelable, a String goes in as a CharSequence, and the general
 * Serializable branch comes after the primitives and arrays. Any value that fits no branch throws
 * IllegalArgumentException naming its key and type.
 */
package bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleBuilder {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is only an initial capacity. A repeated key keeps the last value, because
        // later puts overwrite earlier ones.
        val bundle = Bundle(pairs.size)

        pairs.forEach { (key, value) ->
            when (value) {
                null -> bundle.putString(key, null) // Any nullable type will suffice.
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // This is the array's declared element type, not the types of its elements.
                    // For example, an Array<Any> holding only Strings has component type Object
                    // and falls through to the error branch. Primitive arrays were matched above,
                    // so componentType is never null here.
                    val componentType = value::class.java.componentType
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // String is tested before CharSequence, so an Array<String> is stored with
                        // putStringArray rather than putCharSequenceArray.
                        String::class.java.isAssignableFrom(componentType) -> {
                            bundle.putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        // Any other serializable element type stores the whole array as one
                        // Serializable value, since Java arrays are Serializable.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            bundle.putSerializable(key, value as Serializable)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\""
                            )
                        }
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)

                is Size -> bundle.putSize(key, value)
                is SizeF -> bundle.putSizeF(key, value)

                else -> {
                    val valueType = value::class.java.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
        return bundle
    }
}
