package app.herosection

/**
 * Tag shown in the Hero Section.
 */
internal data class HeroSectionTag(
    val id: String? = null,
    val text: String,
)
