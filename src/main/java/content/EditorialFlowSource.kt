/*
 * Contract that maps a SignInParam to a Flow of Result-wrapped SignInDomainModel values.
 */
package content

import app.auth3.SignInDomainModel
import auth.signin.SignInParam
import kotlinx.coroutines.flow.Flow

interface EditorialFlowSource {
    fun fetch(params: SignInParam): Flow<Result<SignInDomainModel>>
}
