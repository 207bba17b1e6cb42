package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.ChannelPlaylistSchedule

/**
 * Selects the active schedule from a list of schedules.
 */
interface ScheduleSelectorUseCase {
    /**
     * Selects the currently active schedule from the provided list.
     *
     * @param schedules List of available schedules.
     * @return The active schedule or null if none are active.
     */
    fun selectSchedule(schedules: List<ChannelPlaylistSchedule>): ChannelPlaylistSchedule?
}
