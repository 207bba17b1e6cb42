package app.repository

import com.jalvatec.kmp.authentication.otp.data.model.Receive
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    suspend fun fetch(key: String, value: String, pagePath: String): Flow<Result<Receive>>
}
