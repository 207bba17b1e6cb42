/*
 * Holds a default UserState and a non-replaying, unbuffered shared flow of nullable events.
 */
package userstate

import co.cytadex.general.userloginstate.model.UserState
import kotlinx.coroutines.flow.MutableSharedFlow

class UserStateDefaults {

    val initialProfileState = UserState()

    val initialEvent = MutableSharedFlow<UserStateEvents?>()
}
