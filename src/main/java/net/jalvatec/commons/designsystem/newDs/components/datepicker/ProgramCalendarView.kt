/*
 * Calendar views Days, Months and Years, with ordinals 0 to 2.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker

enum class ProgramCalendarView { Days, Months, Years }
