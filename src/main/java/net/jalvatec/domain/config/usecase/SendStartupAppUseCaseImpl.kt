package net.jalvatec.domain.config.usecase

import com.jalvatec.kmp.network.client.Client
import configusecase.SendStartupAppUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.jalvatec.data.config.ConfigRepository
import network.ApiResponse

class SendStartupAppUseCaseImpl(
    private val repository: ConfigRepository
) : SendStartupAppUseCase {

    override fun sendStartupApp(
        client: Client,
        token: String?,
        xLiveSession: String?
    ): Flow<ApiResponse<Any>> = flow {
        // Every item from the repository flow is re-emitted as-is, and flowOn runs this upstream
        // collection in the context Dispatchers.IO.
        repository.observeConfig(client, token ?: "", xLiveSession ?: "").collect(this)
    }.flowOn(Dispatchers.IO)
}
