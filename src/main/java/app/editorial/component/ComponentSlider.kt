/*
 * A Component holding sliders; its id and label also go to Component.
 */
package app.editorial.component

data class ComponentSlider(
    val sliders: List<Slider2>,
    override val componentId: String,
    val label: String
) : Component(componentId,label)
