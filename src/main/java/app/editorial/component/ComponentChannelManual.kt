/*
 * Holds a mutable ArrayList of channels, and copy() shares that same list instance.
 */
package app.editorial.component

data class ComponentChannelManual(
   val channels: ArrayList<Channel>,
   override val componentId: String,
   val label: String
) : Component(componentId, label)
