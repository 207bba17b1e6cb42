/*
 * Roots the closed kids row hierarchy; unlike Component it keeps only an id, no title.
 */
package app.editorial.component

sealed class KidsComponent(open val componentId: String)
