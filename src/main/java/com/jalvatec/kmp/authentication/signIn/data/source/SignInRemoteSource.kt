/*
 * Declares the remote sign-in contract: a sign-in parameter goes in and a flow of
 * success-or-failure results comes out.
 */
package com.jalvatec.kmp.authentication.signIn.data.source

import com.jalvatec.kmp.authentication.signIn.data.model.SignInResponse
import auth.signin.SignInParam
import kotlinx.coroutines.flow.Flow

interface SignInRemoteSource {

    fun signIn(signInParam: SignInParam): Flow<Result<SignInResponse>>

}
