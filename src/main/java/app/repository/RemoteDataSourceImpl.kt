/*
 * Implements RemoteDataSource by passing code, phone and captcha straight to AuthRepository.fetch
 * and returning that flow as is.
 */
package app.repository

import auth.AuthRepository
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import kotlinx.coroutines.flow.Flow

class RemoteDataSourceImpl(
    val api: AuthRepository
) : RemoteDataSource {

    override suspend fun fetch(code : String , phone : String, captcha : String): Flow<Result<Receive>> {
        return api.fetch(code, phone, captcha)
    }
}
