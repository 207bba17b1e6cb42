package net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield

// DigitFieldCell reads ordinal 1 as the error border, 2 as the success border.
enum class DigitFieldCellValidation { None, Error, Success }
