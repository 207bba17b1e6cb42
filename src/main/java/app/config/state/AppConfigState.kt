/*
 * Holds app configuration state as one immutable value. Every field defaults to null, false or
 * ViewStatus.INITIAL, so the no-argument form is the starting state.
 */
package app.config.state

import com.jalvatec.kmp.appconfig.data.model.sazeh.Emergency
import com.jalvatec.kmp.appconfig.data.model.sazeh.Survey
import com.jalvatec.kmp.appconfigcommon.domain.model.VersionConfig
import com.jalvatec.kmp.network.client.Client
import co.cytadex.base.enum_.ViewStatus

data class AppConfigState(
    val appVersionConfig: VersionConfig? = null,
    val forbiddenAdChannels: List<String>? = null,
    val survey: Survey? = null,
    val client: Client? = null,
    val isShowedUpdateFragment: Boolean = false,
    val emergency: Emergency? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
)
