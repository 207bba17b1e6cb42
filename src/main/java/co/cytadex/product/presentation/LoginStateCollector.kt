/*
 * Reacts to user state changes: only a logged-in state reloads the product and user content, then
 * notifies LoginReceiver, and other states are ignored.
 */
package co.cytadex.product.presentation

import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.flow.FlowCollector
import loginevents.LoginReceiver

class LoginStateCollector(private val fragment: ProductFragment) : FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        if (value.isLogin()) {
            fragment.viewModel.reloadProduct()
            fragment.viewModel.reloadUserContent()
            LoginReceiver.onLoggedIn()
        }
    }
}
