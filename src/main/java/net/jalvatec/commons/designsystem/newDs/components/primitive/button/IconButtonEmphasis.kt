/*
 * Icon button emphases Primary, Accent and Secondary, with ordinals 0 to 2.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.button

enum class IconButtonEmphasis { Primary, Accent, Secondary }
