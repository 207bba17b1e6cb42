/*
 * Implements EditorialFlowSource by delegating to NsmEventMapper.mapEvent and casting its result.
 */
package content

import analytics.nsm2.NsmEventMapper
import app.auth3.SignInDomainModel
import auth.signin.SignInParam
import kotlinx.coroutines.flow.Flow

class EditorialFlowSourceImpl(
    private val source: NsmEventMapper
) : EditorialFlowSource {
    override fun fetch(params: SignInParam): Flow<Result<SignInDomainModel>> {
        // Only the Flow type is checked at runtime; element types are unchecked.
        @Suppress("UNCHECKED_CAST")
        return source.mapEvent(params) as Flow<Result<SignInDomainModel>>
    }
}
