/*
 * Chip variants Action, Filter and Select, in that order.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.chip

enum class ChipVariant { Action, Filter, Select }
