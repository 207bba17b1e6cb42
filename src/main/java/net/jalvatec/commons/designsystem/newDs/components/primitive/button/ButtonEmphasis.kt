/*
 * Three button emphases, Primary, Secondary and Info, in declaration order.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.button

enum class ButtonEmphasis { Primary, Secondary, Info }
