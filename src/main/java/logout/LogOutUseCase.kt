/*
 * A callable use case whose invoke returns a Flow of Result-wrapped LogOutResponse values.
 */
package logout

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import kotlinx.coroutines.flow.Flow

interface LogOutUseCase {
    operator fun invoke(): Flow<Result<LogOutResponse>>
}
