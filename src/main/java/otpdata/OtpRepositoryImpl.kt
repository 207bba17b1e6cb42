package otpdata

import auth.AuthRepository
import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSource
import kotlinx.coroutines.flow.c_2

/**
 * Implements [AuthRepository] by delegating both OTP operations to a single [OtpRemoteSource].
 */
class OtpRepositoryImpl(
    private val dataSource: OtpRemoteSource,
) : AuthRepository {

    /**
     * Passes the phone, code and optional login param straight to the source and returns its
     * result unchanged, with no mapping or error handling here.
     */
    override suspend fun verifyOtp(
        phone: String,
        otpCode: Int,
        loginParam: LoginBrokerParam?,
    ): c_2<Result<VerificationResponse>> =
        dataSource.loginWithOtpCode(
            phone = phone,
            otpCode = otpCode,
            loginParam = loginParam,
        )

    /**
     * The return type comes from send, so changing send's type changes this override and must
     * still match AuthRepository.
     */
    override suspend fun requestOtp(
        phone: String,
        countryCode: String,
        channel: String,
    ) = dataSource.send(
        phone = phone,
        countryCode = countryCode,
        channel = channel,
    )
}
