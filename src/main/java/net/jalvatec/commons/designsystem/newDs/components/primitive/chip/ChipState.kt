/*
 * Five chip states from Enable to Skeleton, with ordinals 0 to 4.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.chip

enum class ChipState { Enable, Press, Selected, Disable, Skeleton }
