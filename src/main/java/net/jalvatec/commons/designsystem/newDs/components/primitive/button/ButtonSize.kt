/*
 * Button sizes from Small to Large; compareTo follows that order.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.button

enum class ButtonSize { Small, Medium, Large }
