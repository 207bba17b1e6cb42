package com.jalvatec.kmp.profile.domain.useCase

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import app.broker.source.BrokerDataSource
import logout.LogOutUseCase
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class LogOutUseCaseImpl(
    private val repository: ProfileRepository,
    private val localData: BrokerDataSource,
) : LogOutUseCase {
    // Local data is cleared for every logout result, whether it succeeded or failed.
    override fun invoke(): Flow<Result<LogOutResponse>> =
        repository.logOut().onEach {
            // This runs on each emitted result, before the collector sees it. If logOut emits
            // nothing, nothing is cleared.
            localData.clear()
        }
}
