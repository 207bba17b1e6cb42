/*
 * Forwards each upstream value as the login flag of its UserState; any value of another type fails
 * the cast.
 */
package co.cytadex.ugc.presentation

import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.flow.FlowCollector

class UserLoginFlowCollector<T>(private val downstream: FlowCollector<Boolean?>) : FlowCollector<T> {

    override suspend fun emit(value: T) = downstream.emit((value as UserState).isLogin)
}
