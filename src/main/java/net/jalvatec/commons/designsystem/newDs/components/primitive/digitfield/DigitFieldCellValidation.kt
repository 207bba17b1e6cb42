package net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield

enum class DigitFieldCellValidation { None, Success, Error }
