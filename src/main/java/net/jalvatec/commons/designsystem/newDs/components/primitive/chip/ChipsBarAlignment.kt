/*
 * Chips bar alignment, Left or Right, with ordinals 0 and 1.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.chip

enum class ChipsBarAlignment { Left, Right }
