/*
 * Carries a labelled list of banners as a Component, with its own hashCode and toString.
 */
package app.editorial.component

/**
 * banners is a read-only List here; if each of the three parts hashes to 1, hashCode returns 993.
 */
data class ComponentPromotion(
    override val componentId: String,
    val banners: List<Banner>,
    val label: String,
) : Component(componentId, label) {

    // Hashes and prints banners first, then componentId and label.
    override fun hashCode(): Int =
        (banners.hashCode() * 31 + componentId.hashCode()) * 31 + label.hashCode()

    override fun toString(): String =
        "ComponentPromotion(banners=$banners, componentId=$componentId, label=$label)"
}
