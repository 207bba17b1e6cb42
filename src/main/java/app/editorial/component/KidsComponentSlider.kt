/*
 * Holds a list of Slider2 items and a label, and KidsComponent receives only componentId.
 */
package app.editorial.component

data class KidsComponentSlider(
   val sliders: List<Slider2>,
   override val componentId: String,
   val label: String
) : KidsComponent(componentId)
