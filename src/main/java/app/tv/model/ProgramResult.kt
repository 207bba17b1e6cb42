/*
 * Bundles a program with its hero section item and a follow flag that defaults to not followed.
 */
package app.tv.model

data class ProgramResult(
    val program: Program2,
    val heroSectionItem: HeroSectionItemData,
    val isFollowed: Boolean = false
)
