/*
 * Chip sizes; Medium is the only value declared.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.chip

enum class ChipSize { Medium }
