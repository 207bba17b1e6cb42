/*
 * Five input digit field interactions, Default through Error, with ordinals 0 to 4.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield

enum class InputDigitFieldInteraction { Default, Enabled, Valid, Invalid, Error }
