/*
 * Immutable download screen state holding links, expiry, product, service, sizes and a typed
 * message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import model.Product

/**
 * Both sizes default to -1, which keeps an unset size apart from a real zero.
 */
@Keep
data class DownloadViewState(

    val isLoading: Boolean = false,

    val links: List<Any>? = listOf(),

    val expireTime: String? = null,

    val product: Product? = null,

    val service: String? = null,

    val fileSize: Long = -1,

    val directorySize: Long = -1,

    val viewStatus: ViewStatus = ViewStatus.INITIAL,

    val messageType: MessageType = MessageType.NONE,

    val message: String? = null
)
