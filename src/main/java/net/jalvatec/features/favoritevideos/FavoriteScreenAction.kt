// okhttp's CertificatePinner.certificateChainCleaner is internal to okhttp
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)
package net.jalvatec.features.favoritevideos

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import java.security.cert.Certificate
import kotlinx.coroutines.CoroutineScope
import net.jalvatec.features.myvideos.download.hideRemoveVideoBottomSheet

/**
 * Holds three untyped slots and a variant number in one no-argument action. Each variant casts the
 * slots to the types it needs, so a mismatched slot throws ClassCastException only when invoke
 * runs.
 */
class FavoriteScreenAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val archiveItems = first as LazyPagingItems<*>
                val vodItems = second as LazyPagingItems<*>
                // Variant 0 retries only the list matching the FavoriteType held in third: ARCHIVE
                // retries first, and any other value retries second.
                if (((third as MutableState<*>).value as FavoriteType) == FavoriteType.ARCHIVE) {
                    archiveItems.retry()
                } else {
                    vodItems.retry()
                }
                return Unit
            }

            // Variant 1 passes the scope, the sheet state and the Boolean state on to
            // hideRemoveVideoBottomSheet and returns Unit.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                hideRemoveVideoBottomSheet(
                    first as CoroutineScope,
                    second as SheetState,
                    third as MutableState<Boolean>,
                )
                return Unit
            }

            else -> {
                // Cleans the peer certificate chain for the address host
                val pinning = first as okhttp3.CertificatePinner
                val handshake = second as okhttp3.Handshake
                val address = third as okhttp3.Address
                // Throws NullPointerException when the pinner has no chain cleaner.
                val cleaner = pinning.certificateChainCleaner!!
                val certificates: List<Certificate> = handshake.peerCertificates
                return cleaner.clean(certificates, address.url.host)
            }
        }
    }
}
