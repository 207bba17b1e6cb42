/*
 * Bundles many small actions into one function object, picked by an integer id and given an
 * untyped target and argument that each branch casts to the types it needs. Id 0 is the one the
 * toolbar provider uses: it computes the menu anchor bounds while recording its state reads. Other
 * ids run click handlers, navigation, dismiss and focus callbacks, analytics events and playback,
 * and the fallback builds an enum descriptor. An id paired with objects of other types fails with
 * a ClassCastException when invoked.
 */
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.Dismissible
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusHandle
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyAnalytics
import com.jalvatec.kmp.analytics.thirdparty.logDownloadDelete
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.product.presentation.EkranViewModel
import geometry.Bounds
import menudata.ContextMenuSession
import app.contextmenu.TextContextMenuItem
import navlink.NavLink
import serial.EnumTypeDescriptor
import serial.EnumTypeSerializer
import serial.GeneratedDescriptor
import videolink.VideoLink

/**
 * Runs the small task chosen by [taskId] with [target] and [argument].
 */
class ContextMenuCallbackTask(
    val taskId: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {
    /**
     * Id 0 returns the bounds and the fallback returns a descriptor; every other branch returns
     * Unit.
     */
    override fun invoke(): Any? {
        when (taskId) {
            0 -> {
                val pp = target as AndroidTextContextMenuToolbarProvider
                val item = argument as TextContextMenuDataProvider
                val originalPositioner = pp.onPositionChanged
                // observeReads runs its block inline, so result is assigned before it is returned.
                lateinit var result: Bounds
                // Reads are recorded under this scope with the provider's position callback, so a
                // later change to any value read here calls onPositionChanged and repositions the
                // toolbar.
                pp.snapshotObserver.observeReads("positioner", originalPositioner) {
                    result = item.position(pp.positionProvider())
                }
                return result
            }
            1 -> {
                val filterCallback = target as TextContextMenuItem
                val item = argument as ContextMenuSession
                // The session is passed so the item's click handler can call close on it.
                filterCallback.onClick(item)
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as () -> Unit
                val contextMenuScreen = argument as Dismissible

                action.invoke()
                contextMenuScreen.dismiss()
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigateReader = target as (String?) -> Unit
                val ekranViewModel = argument as EkranViewModel

                val selectedEpisodeOrNull = ekranViewModel.store.state.value.product
                // The link is passed only when a product is selected and it reports having a link;
                // otherwise the callback receives null.
                onNavigateReader(
                    if (selectedEpisodeOrNull != null && selectedEpisodeOrNull.hasLink) {
                        selectedEpisodeOrNull.link
                    } else {
                        null
                    }
                )
                return Unit
            }
            4 -> {
                val analytics = target as ThirdPartyAnalytics
                @Suppress("UNCHECKED_CAST")
                val onDismiss = argument as () -> Unit
                analytics.logDownloadDelete()
                onDismiss.invoke()
                return Unit
            }
            5 -> {
                val fragment = target as FloatChannelArchiveFragment
                fragment.playEpisode(argument as Episode)
                return Unit
            }
            6 -> {
                val focusRequester = target as FocusHandle
                @Suppress("UNCHECKED_CAST")
                val focusState = argument as MutableState<Boolean>

                focusRequester.clearFocus(true)
                focusState.value = true
                return Unit
            }
            7 -> {
                val listener = target as VideoLink
                @Suppress("UNCHECKED_CAST")
                val onFocusChanged = argument as (String) -> Unit

                val videoUrl = listener.videoUrl
                // A null video URL skips the callback entirely.
                if (videoUrl != null) {
                    onFocusChanged.invoke(videoUrl)
                }
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigateOnLink = target as (String?) -> Unit
                // A null link still calls the callback, with null.
                val contextMenuScreen = argument as NavLink?

                onNavigateOnLink.invoke(contextMenuScreen?.url)
                return Unit
            }
            9 -> {
                val performHapticAction = target as ThirdPartyAnalytics
                @Suppress("UNCHECKED_CAST")
                val hasHaptics = argument as MutableState<Boolean>

                hasHaptics.value = false
                performHapticAction.logEvent("download_delete_cancel")
                return Unit
            }
            else -> {
                val probFlow = target as EnumTypeSerializer
                val dispatchComposition = argument as String
                // Uses the serializer's own descriptor when it has one. Otherwise it builds one
                // named by the string argument, with one element per value in the order of values.
                // For three values this gives size 3 and three elements. The built descriptor is
                // not stored on the serializer, so later calls build it again.
                var snapshotState: GeneratedDescriptor? = probFlow.descriptor
                if (snapshotState == null) {
                    val options = probFlow.values
                    snapshotState = EnumTypeDescriptor(dispatchComposition, options.size)
                    for (option in options) {
                        snapshotState.addElement(option.name, false)
                    }
                }
                return snapshotState
            }
        }
    }
}
