package app.editorial.component

/**
 * label is a plain constructor parameter, not a property, so subclasses declare their own.
 */
sealed class Component(open val componentId: String, label: String)
