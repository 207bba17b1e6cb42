/*
 * Whether a digit field cell is Empty or holds a Value.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield

enum class DigitFieldCellContent { Empty, Value }
