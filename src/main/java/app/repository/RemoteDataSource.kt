/*
 * Declares a suspend fetch taking code, phone and captcha that yields a flow of Result-wrapped
 * Receive values.
 */
package app.repository

import com.jalvatec.kmp.authentication.otp.data.model.Receive
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    suspend fun fetch(code: String, phone: String, captcha: String): Flow<Result<Receive>>
}
