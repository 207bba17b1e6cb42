/*
 * Immutable state holding a nullable status, token and validity time beside the view status and
 * message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class GishehViewState(

    val status: Int? = null,

    val token: String? = null,

    val validityTime: Long? = null,

    val viewStatus: ViewStatus = ViewStatus.INITIAL,

    val message: String? = null
)
