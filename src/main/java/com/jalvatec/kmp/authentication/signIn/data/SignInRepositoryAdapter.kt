/*
 * Adapts the remote sign-in source to the event-mapper interface by wrapping the flow from its
 * signIn call in a MappedFlow together with the constant 1.
 */
package com.jalvatec.kmp.authentication.signIn.data

import analytics.nsm2.NsmEventMapper
import auth.signin.SignInParam
import com.jalvatec.kmp.analytics.nsm.data.source.MappedFlow
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSource

class SignInRepositoryAdapter(
    @JvmField val dataSource: SignInRemoteSource
) : NsmEventMapper {
    override fun mapEvent(signInParam: SignInParam): MappedFlow {
        return MappedFlow(
            dataSource.signIn(signInParam),
            1
        )
    }
}
