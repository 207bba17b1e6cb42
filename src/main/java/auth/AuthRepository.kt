/*
 * One-time-password sign-in calls, each suspending and returning a Flow of Result. fetch takes a
 * code, a phone and a captcha and yields a Receive. loginWithOtpCode takes a token, an int code
 * and broker params and yields a VerificationResponse.
 */
package auth

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    suspend fun loginWithOtpCode(token: String, code: Int, loginBrokerParam: LoginBrokerParam): Flow<Result<VerificationResponse>>

    suspend fun fetch(code: String, phone: String, captcha: String): Flow<Result<Receive>>
}
