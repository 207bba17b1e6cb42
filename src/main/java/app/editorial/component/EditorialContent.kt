/*
 * Bundles a space's names, pages, rows, two menu lists and logic fields, all nullable and all
 * required.
 */
package app.editorial.component

data class EditorialContent(
    val nameFa: String?,
    val nameEn: String?,
    val pages: List<SpacePage>?,
    val components: List<Component>?,
    val spaceMenus: List<SpaceMenu>?,
    val allSpaceMenus: List<SpaceMenu>?,
    val logicId: String?,
    val logicSectionTitle: String?
)
