/*
 * Read by renderAvatars: isLoading drives page progress; null avatars keeps current rows, the
 * empty default submits an empty list.
 */
package co.cytadex.avatar.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.profile.data.model.Avatar
import java.util.ArrayList

@Keep
data class GetAvatarViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val avatars: ArrayList<Avatar>? = arrayListOf(),
    val message: String? = null,
)
