/*
 * Contract for a stream of raw SessionList results without display mapping.
 */
package com.jalvatec.kmp.session.domain.usecase

import com.jalvatec.kmp.session.data.model.list.SessionList
import kotlinx.coroutines.flow.Flow

interface SessionsFlowProvider {
    operator fun invoke(): Flow<Result<SessionList>>
}
