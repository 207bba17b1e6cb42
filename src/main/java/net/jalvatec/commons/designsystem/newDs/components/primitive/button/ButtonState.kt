/*
 * Four button states, Rest, Press, Loading and Disable, with ordinals 0 to 3.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.button

enum class ButtonState { Rest, Press, Loading, Disable }
