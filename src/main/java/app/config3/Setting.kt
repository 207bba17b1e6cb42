package app.config3

/**
 * Represents a typed setting value paired with its key.
 *
 * @param T Type of the wrapped [defaultValue].
 * @property defaultValue The value of this setting.
 * @property key The key associated with this setting.
 */
sealed class Setting<T>(
    val defaultValue: T,
    val key: String
) {
    /** Setting that wraps a [Boolean] value and its [key]. */
    class BoolSetting(value: Boolean, key: String) :
        Setting<Boolean>(value, key)

    /** Setting that wraps an [Int] value and its [key]. */
    class IntSetting(value: Int, key: String) :
        Setting<Int>(value, key)

    /** Setting that wraps a [Double] value and its [key]. */
    class DoubleSetting(value: Double, key: String) :
        Setting<Double>(value, key)

    /** Setting that wraps a [String] value and its [key]. */
    class StringSetting(value: String, key: String) :
        Setting<String>(value, key)

    /** Setting that wraps a [List] of elements and its [key]. */
    class ListSetting<T>(value: List<T>, key: String) :
        Setting<List<T>>(value, key)
}
