package app.editorial.component

/**
 * label is kept here only; KidsComponent receives just componentId.
 */
data class KidsComponentSlider(
   val sliders: List<Slider>,
   override val componentId: String,
   override val label: String
) : KidsComponent(componentId)
