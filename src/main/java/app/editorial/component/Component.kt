package app.editorial.component

/**
 * Each subclass passes its own label on as the row's [title].
 */
sealed class Component(open val componentId: String, label: String) {
    val title: String = label
}
