/*
 * Runs one of thirteen unrelated actions, picked by the integer code a when the instance is built,
 * on the captured object b and the single invoke argument. The branches touch text semantics and
 * selection, channel playback and lists, disk-cache flags, tracking-plugin errors, text layout
 * nodes, closeable resources, season dialogs, player scale icons and ad clicks. Each branch first
 * casts b and the argument to the types it expects, then calls into those objects. Most branches
 * return EmptyResult.INSTANCE, branches 3 and 7 return a Boolean, and the rest return whatever
 * their delegate call returns.
 */
package androidx.compose.foundation

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.u2
import androidx.fragment.app.Fragment

import addata.AdsData
import ads.AdClickHandler
import bundles.BundleFactory
import channelsheet.ChannelListFragment

import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.general.tools.LinkTools
import co.cytadex.player.ui.utils.PlayerViewUtils
import co.cytadex.television.presentation.fragments.live.gridchannel.viewpager.GridChannelPage

import coil.disk.DiskLruCache

import com.sdk.growthbook.plugin.tracking.GrowthBookTrackingPlugin
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents
import com.jalvatec.kmp.channel.channel.domian.model.Channel

import core.EmptyResult
import kotlin.jvm.functions.Function1
import java.io.IOException

import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import net.jalvatec.newplayer.presentation.dialog.serial.SerialSeasonsDialog

import streams.ClosableResource
import textnode.TextLayoutNode

/**
 * Single-argument callback whose behaviour is chosen by [a] and which works on the captured [b].
 */
class m0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {

    /**
     * Codes 0 to 11 have their own branch, and every other value reaches the ad-click branch; a b
     * or arg of another type fails the cast at the top of the branch.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        0 -> run {
            val tag = b as String
            val param = arg as androidx.compose.ui.semantics.z_2
            // The captured string goes to x_2.c first, then x_2.e is called on the same receiver
            // with 5.
            androidx.compose.ui.semantics.x_2.c(param, tag)
            androidx.compose.ui.semantics.x_2.e(param, 5)
            EmptyResult.INSTANCE
        }
        1 -> run {
            val container = b as TextFieldSelectionManager
            val scope = arg as androidx.compose.runtime.i0_2?
            androidx.compose.foundation.lazy.layout.s0_2(container, 1)
        }
        2 -> run {
            val state = b as androidx.compose.foundation.text.n1_2
            val modifier = arg as androidx.compose.ui.text.input.n_2
            // The result is whatever state.r.b returns for the argument's a field.
            state.r.b(modifier.a)
        }
        3 -> run {
            val collector = b as androidx.compose.foundation.text.input.internal.f_2
            @Suppress("UNCHECKED_CAST")
            val accumulator = arg as MutableList<Any?>?
            if (collector.s.d() != null) {
                val item: u2 = collector.s.d()!!
                accumulator!!.add(item.a)
                true
            } else {
                false
            }
        }
        4 -> run {
            val container = b as GridChannelPage
            val channel = arg as Channel
            // The pending flag is cleared before playback starts; the click is then logged with
            // the grid tracker and the channel descriptor.
            container.isSelectionPending = false
            val viewModel = container.floatPlayerViewModelLazy.getValue() as FloatPlayerViewModel
            viewModel.playChannel(channel.getChannelId(), channel.getDescriptor(), channel.getName(), channel)
            ThirdPartyEvents.logChannelClick(container.getGridTracker(), channel.getDescriptor())
            EmptyResult.INSTANCE
        }
        5 -> run {
            val cache = b as DiskLruCache
            val cause = arg as IOException?
            cache.k = true
            EmptyResult.INSTANCE
        }
        6 -> {
            // The argument must be a non-null Throwable for the cast to pass; the result is
            // whatever the static b returns.
            GrowthBookTrackingPlugin.b(b as GrowthBookTrackingPlugin, arg as Throwable)
        }
        7 -> run {
            val node = b as TextLayoutNode
            val param = arg as Boolean
            val delegate = node.displayState
            // Without a displayState nothing is changed and false is returned; otherwise the flag
            // is stored, W and U run on f_2.f(node), n_2.a is called on the node, and true is
            // returned.
            if (delegate != null) {
                delegate.active = param
                androidx.compose.ui.node.f_2.f(node).W()
                androidx.compose.ui.node.f_2.f(node).U()
                androidx.compose.ui.node.n_2.a(node)
                true
            } else {
                false
            }
        }
        8 -> run {
            val fragment: Fragment = b as ChannelListFragment
            val t = arg as Channel
            // The bundle holds the descriptor, name and id under three fixed keys and is passed
            // together with the result key string.
            fragment.H().e0(
                BundleFactory.create(
                    Pair("CHANNEL_DESCRIPTOR", t.getDescriptor()),
                    Pair("CHANNEL_TITLE", t.getName()),
                    Pair("CHANNEL_ID", t.getChannelId())
                ),
                "CHANNELS_BOTTOM_SHEET_VIEW_PAGER_RESULT"
            )
            EmptyResult.INSTANCE
        }
        9 -> run {
            val closeable = b as ClosableResource
            val cause = arg as Throwable?
            closeable.close()
            EmptyResult.INSTANCE
        }
        10 -> run {
            val dialog = b as SerialSeasonsDialog
            val param = arg as Int?
            val analytics = dialog.getSeasonTracker()
            // A null season gives the label "null" but selects 0; for example 3 logs click_text
            // "3" and selects season 3.
            val label = param.toString()
            val eventNames = ThirdPartyEvents.eventNames
            analytics.logEvent("other_episodes_season_click", Pair("click_text", label))
            dialog.getSeasonViewModel().selectSeason(param ?: 0)
            EmptyResult.INSTANCE
        }
        11 -> run {
            val player = b as ValbeNixPlayer
            val isHorizontal = arg as Boolean
            // true shows the unscale icon and false the scale icon; with no scaleButton nothing is
            // changed.
            if (isHorizontal) {
                player.scaleButton?.let { view ->
                    PlayerViewUtils.setIcon(view, net.jalvatec.R.drawable.ic_unscale_white)
                }
            } else {
                player.scaleButton?.let { view ->
                    PlayerViewUtils.setIcon(view, net.jalvatec.R.drawable.ic_scale_white)
                }
            }
            EmptyResult.INSTANCE
        }
        else -> run {
            val data = b as AdClickHandler
            val ad = arg as AdsData
            val onDataChanged = ad.trackingUrls
            // Tracking URLs are passed on only when both they and the onTrackingUrls handler are
            // present.
            if (onDataChanged != null) {
                data.onTrackingUrls?.invoke(onDataChanged)
            }
            val onDataChangedWithContext = ad.link
            if (onDataChangedWithContext != null) {
                val solver = data.onLinkClick
                if (solver != null) {
                    // The link handler gets the first try; when it returns false, or when no
                    // handler is set, the link is opened through LinkTools, but only if a context
                    // is present.
                    val handled = solver.invoke(onDataChangedWithContext) as Boolean
                    if (!handled) {
                        data.context?.let { context ->
                            LinkTools.openLink(context, onDataChangedWithContext)
                        }
                    }
                } else {
                    data.context?.let { context ->
                        LinkTools.openLink(context, onDataChangedWithContext)
                    }
                }
            }
            EmptyResult.INSTANCE
        }
    }
}
