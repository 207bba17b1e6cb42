/*
 * Declares the single bottom sheet type Modal; values() has one entry.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

enum class BottomSheetType { Modal }
