/*
 * Interactive tag types Contained, Outline and Text, in declaration order.
 */
package net.jalvatec.commons.designsystem.newDs.components.tag

enum class InteractiveTagType { Contained, Outline, Text }
