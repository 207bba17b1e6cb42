/*
 * Button appearances Fill and Ghost, with ordinals 0 and 1.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.button

enum class ButtonAppearance { Fill, Ghost }
