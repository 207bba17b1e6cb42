/*
 * Keeps token view state in a private mutable flow and exposes only a read-only view. Outside code
 * can observe the state but cannot set it.
 */
package co.cytadex.profile.presentation

import co.cytadex.base.BaseViewModel2
import co.cytadex.profile.presentation.state.TokenViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TokenViewModel : BaseViewModel2(){

    private val mutableState = MutableStateFlow(TokenViewState())
    val tokenState = mutableState.asStateFlow()

}
