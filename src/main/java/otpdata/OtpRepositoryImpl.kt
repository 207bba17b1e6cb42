package otpdata

import auth.AuthRepository
import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSource
import kotlinx.coroutines.flow.Flow

/**
 * Implements [AuthRepository] by delegating both OTP operations to a single [OtpRemoteSource].
 */
class OtpRepositoryImpl(
    private val dataSource: OtpRemoteSource,
) : AuthRepository {

    /**
     * Passes the step-one token, code and optional login param straight to the source and returns its
     * result unchanged, with no mapping or error handling here.
     */
    override suspend fun loginWithOtpCode(
        token: String,
        otpCode: Int,
        loginParam: LoginBrokerParam,
    ): Flow<Result<VerificationResponse>> =
        dataSource.loginWithOtpCode(
            token = token,
            otpCode = otpCode,
            paramsBroker = loginParam,
        )

    /**
     * The return type comes from send, so changing send's type changes this override and must
     * still match AuthRepository.
     */
    override suspend fun fetch(
        code: String,
        phone: String,
        captcha: String,
    ) = dataSource.send(
        code,
        phone,
        captcha,
    )
}
