package app.serialization

import kotlinx.serialization.KSerializer
import serializers.ListSerializer
import serializers.MapSerializer
import serializers.NullableSerializer

/**
 * Delegates to serializers.ListSerializer and returns that same class.
 */
public fun <T> ListSerializer(elementSerializer: KSerializer<T>): ListSerializer<T> = serializers.ListSerializer(elementSerializer)

/**
 * Delegates to serializers.MapSerializer with the key and value serializers in that order.
 */
public fun <K, V> MapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): MapSerializer<K, V> =
    serializers.MapSerializer(keySerializer, valueSerializer)

// A serializer that already accepts null is returned as it is.
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.makeNullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
