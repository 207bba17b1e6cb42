/*
 * Program grid breakpoints Compact and Medium; compareTo puts Compact first.
 */
package net.jalvatec.commons.designsystem.newDs.components.program

enum class ProgramGridBreakpoint { Compact, Medium }
