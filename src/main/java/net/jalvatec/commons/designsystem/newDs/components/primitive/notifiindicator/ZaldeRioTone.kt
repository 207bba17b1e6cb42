/*
 * Two ZaldeRioTone values, Accent and OnAccent, with ordinals 0 and 1.
 */
package net.jalvatec.commons.designsystem.newDs.components.primitive.notifiindicator

enum class ZaldeRioTone { Accent, OnAccent }
