/*
 * Four tag emphases from Primary to Dim, with ordinals 0 to 3.
 */
package net.jalvatec.commons.designsystem.newDs.components.tag

enum class TagEmphasis { Primary, Secondary, Accent, Dim }
