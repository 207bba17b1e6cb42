/*
 * Holds the Profile data class, kept from code shrinking by Keep; type defaults to
 * ProfileType.NORMAL when not passed.
 */
package co.cytadex.general.userloginstate.model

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
        val type: ProfileType? = ProfileType.NORMAL
    )
}
