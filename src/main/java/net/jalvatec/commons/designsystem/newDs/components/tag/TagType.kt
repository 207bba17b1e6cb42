/*
 * Tag types Contained and Text, with ordinals 0 and 1.
 */
package net.jalvatec.commons.designsystem.newDs.components.tag

enum class TagType { Contained, Text }
