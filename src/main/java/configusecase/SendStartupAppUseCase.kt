/*
 * Takes a client, a token and xLiveSession, and returns a Flow of ApiResponse results.
 */
package configusecase

import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.flow.Flow
import network.ApiResponse

interface SendStartupAppUseCase {
    fun sendStartupApp(client: Client, token: String?, xLiveSession: String?): Flow<ApiResponse<Any>>
}
