/*
 * Identifies a space page by id plus English and Persian names.
 */
package app.editorial.component

data class SpacePage(
    val pageId: String,
    val nameEnglish: String,
    val namePersian: String
)
