/*
 * Holds the profile data model, whose type defaults to ProfileType.NORMAL and which @Keep shields
 * from shrinking.
 */
package co.cytadex.state.globalstate.model

import androidx.annotation.Keep
import com.jalvatec.kmp.authCommon.data.model.ProfileType

class ProfileManagement {
    @Keep
    data class Profile(
        val ag: Int,
        val al: Boolean,
        val ap: Boolean,
        val id: String,
        val im: Boolean,
        val nm: String,
        val ph: String,
        val ps: String?,
        val type: ProfileType? = ProfileType.NORMAL,
    )
}
