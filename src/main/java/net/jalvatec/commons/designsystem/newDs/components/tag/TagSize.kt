/*
 * Tag sizes Small and Medium; Small compares lower.
 */
package net.jalvatec.commons.designsystem.newDs.components.tag

enum class TagSize { Small, Medium }
