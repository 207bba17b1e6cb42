package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

// ModalBottomSheetContent branches on these ordinals: 0 a peek-height sheet, 1 half the screen, 2 as tall as its content.
enum class BottomSheetHeight { Peek, Half, Content }
