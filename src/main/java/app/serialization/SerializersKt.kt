/*
 * Exposes the kotlinx.serialization list and map serializers under this package and adds
 * makeNullable, which wraps a serializer in the library's nullable adapter unless its descriptor
 * already allows null.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Delegates straight to the library function of the same name.
 */
public fun <T> ListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = kotlinx.serialization.builtins.ListSerializer(elementSerializer)

public fun <K, V> MapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> =
    kotlinx.serialization.builtins.MapSerializer(keySerializer, valueSerializer)

// A serializer that already accepts null is returned as it is.
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.makeNullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else (this as KSerializer<Any>).nullable as KSerializer<T?>
