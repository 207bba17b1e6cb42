/*
 * Packs many zero-argument callbacks into one function class. a selects a branch, and b is the
 * single captured value, cast back to the type that branch expects. Branches range from one-line
 * actions on fragments, sheets and view holders, such as reload, dismiss, log an event or build a
 * binder or adapter, to derived values such as an anchor target, a scaled position or a coroutine
 * context. The heaviest branch drains pending per-entry callbacks under a lock, repeating while
 * more work is reported. Any a without its own branch, including negatives, takes the else branch.
 */
package androidx.compose.animation.core

import android.widget.FrameLayout
import androidx.compose.foundation.CombinedClickableNode
import androidx.recyclerview.widget.ConcatAdapter
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import co.cytadex.slider.Slider
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment
import co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder.TagsOfTagByIdViewHolder
import co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder.`TagsOfTagByIdViewHolder$linearLayoutManager$2$1`
import coil.decode.BitmapFactoryDecoder
import colors.ColorMapper
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents
import com.jalvatec.kmp.ui.state.PagingState
import wellalio.WellaLioUiState
import impressions.ImpressionManager
import kidhome.KidHomeItemBinder
import kidhome.KidHomeViewHolder
import layers.LayerGroup
import loginsheet.LoginSheetBinding
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheet
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet
import net.jalvatec.features.editorialadapter.adapter.vod.large.VODEpisodeLargeViewHolder
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import passwordsheet.PasswordSheetBinding
import scrolling.ScrollHost
import scrolling.ScrollHostController
import styling.StyleHolder
import theme.ThemeColor
import ui.extensions.show2 as show
import vodepisode.VodEpisodeItemBinder
import org.koin.android.ext.android.getKoinScope

/**
 * Field order is b then a, the reverse of the selector-first order in k0_2, so positional
 * construction passes the captured value first.
 */
class l1_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (a) {
        0 -> {
            val transition = b as Transition<*>

            transition.b()
        }

        1 -> {
            // K is optional and skipped when null; this branch returns true either way.
            val listener = (b as CombinedClickableNode).K
            listener?.invoke()

            true
        }

        // Returns element 2 as Int; a list with fewer than three elements throws
        // IndexOutOfBoundsException.
        2 -> {
            ((b as List<*>)[2] as Int)
        }

        // Resolves a target value. A non-null j wins outright. Otherwise the offset from h.c() is
        // compared with the anchor that anchors.d gives for the current value f.
        3 -> {
            val it = (b as androidx.compose.material.f_2)

            var newValue = it.j.value
            if (newValue == null) {
                val offset = it.h.c()
                // A NaN offset skips the anchor lookup and yields f unchanged.
                if (!offset.isNaN()) {
                    val currentValue = it.f.value
                    val anchors = it.b()
                    val target = anchors.d(currentValue)
                    // If the anchor equals the offset or is NaN, f is kept. Otherwise anchors.a is
                    // called with true when the anchor is below the offset and false when above,
                    // falling back to f on null. Example: anchor 100 and offset 140 call a(140,
                    // true).
                    newValue = if (!(target == offset || target.isNaN())) {
                        if (target < offset) {
                            anchors.a(offset, true) ?: currentValue
                        } else {
                            anchors.a(offset, false) ?: currentValue
                        }
                    } else {
                        currentValue
                    }
                } else {
                    newValue = it.f.value
                }
            }

            newValue
        }

        4 -> {
            val pos = (b as androidx.compose.material.pullrefresh.k_2).f.c()

            // Halves f.c(); example: 80 gives 40.
            pos * 0.5f
        }

        5 -> {
            val it = (b as androidx.compose.runtime.snapshots.w_2)

            // The outer loop repeats the whole drain while it.b() returns true; b() is called
            // after the lock is released.
            do {
                synchronized(it.g) {
                    // c marks a drain in progress. synchronized is reentrant, so a nested call
                    // from a callback on the same thread enters the lock, finds c true and skips
                    // instead of iterating f twice.
                    if (!it.c) {
                        it.c = true
                        try {
                            var index = 0
                            // Walks the first c entries of f through its backing array a; each
                            // entry supplies a set g and a callback a.
                            val size = it.f.c
                            while (index < size) {
                                val value = it.f.a[index]
                                val actions = (value as androidx.compose.runtime.snapshots.w_2.a_2).g
                                val onValue = value.a

                                // Invokes the entry's callback for every element stored in its set.
                                val bits = actions.a
                                val values = actions.b
                                var slotIndex = 0
                                // lastSlot is the index of the last control word scanned; a word
                                // array of fewer than two entries skips the scan entirely.
                                val lastSlot = bits.size - 2
                                if (lastSlot >= 0) {
                                    while (true) {
                                        var slot = bits[slotIndex]
                                        val shifted = slot.inv() shl 7
                                        val full = shifted and slot and -9187201950435737472
                                        // When the masked word equals the constant, no byte in it
                                        // is taken, and the word is skipped without looking at its
                                        // bytes.
                                        if (full != -9187201950435737472) {
                                            // Yields 8 for every word before lastSlot and 7 at
                                            // lastSlot, because the sign bit of the inverted
                                            // difference is 0 while slotIndex is below lastSlot
                                            // and 1 when they are equal.
                                            val bitCount = 8 - ((slotIndex - lastSlot).inv() ushr 31)

                                            for (byteIndex in 0 until bitCount) {
                                                val lowByte = slot and 0xffL
                                                // A low byte below 128 marks a taken position, and
                                                // slotIndex*8 + byteIndex indexes values; example:
                                                // word 2, byte 3 gives position 19.
                                                if (lowByte < 128L) {
                                                    val position = (slotIndex shl 3) + byteIndex
                                                    onValue(values[position])
                                                }
                                                slot = slot shr 8
                                            }

                                            // Only the last word gives a count below 8, so this
                                            // break ends the scan there.
                                            if (bitCount != 8) {
                                                break
                                            }
                                        }
                                        if (slotIndex == lastSlot) break
                                        slotIndex += 1
                                    }
                                }
                                // e() on the entry's set runs only after all its values were
                                // passed to the callback.
                                actions.e()
                                index += 1
                            }
                        } finally {
                            // finally clears c even when a callback throws, so later calls can
                            // still drain.
                            it.c = false
                        }
                    }
                }
            } while (it.b())

            Unit
        }

        6 -> {
            val downloadManager = (b as DownloadManager)
            // The optional start listener runs before the download event is logged with the
            // current analytics value and false.
            downloadManager.onStartListener?.invoke()
            ThirdPartyEvents.logDownload(downloadManager.analytics.value, false)

            Unit
        }

        7 -> {
            val it = (b as ProductFragment)
            androidx.compose.foundation.gestures.snapping.d_2.t(it).d()

            Unit
        }

        8 -> {
            val ref = b as androidx.compose.runtime.MutableState<Any?>

            ref.value = null

            Unit
        }

        9 -> {
            val it = (b as WellaLioFragment)

            (it.viewModel.uiState.value as WellaLioUiState).pagingState == PagingState.IDLE
        }

        10 -> {
            val fds = b as BitmapFactoryDecoder

            BitmapFactoryDecoder.b(fds)
        }

        11 -> {
            val it = (b as AccountSettingFragment)

            // The logout_complete event is logged before logout() runs.
            it.analytics.logEvent("logout_complete")
            it.logoutViewModel.value.logout()

            Unit
        }

        12 -> {
            // Picks the layer whose state value has the largest c() and returns that value. An
            // empty list gives 0f, and with ties maxByOrNull keeps the first layer found.
            val ref = ((b as LayerGroup).layers.maxByOrNull { it.state.value.c() })
            val ref_1 = ref?.state

            (ref_1?.value?.c() ?: 0f)
        }

        13 -> {
            val styles = (b as StyleHolder).styles

            // Returns the second part of the styles pair, or null when the pair itself is null.
            styles.value?.second as String?
        }

        14 -> {
            val it = (b as ScrollHost)

            // Builds a new controller on every call, wrapping the host's current scrollState.
            ScrollHostController(it.scrollState)
        }

        15 -> {
            val engine = (b as io.ktor.client.engine.c_2)

            // Joins four context elements with +. An element on the right replaces an earlier one
            // with the same key, so the dispatcher read from engine.a and the fixed name are
            // applied over the first two.
            kotlinx.coroutines.z1_2(null) +
                io.ktor.util.f_2(kotlinx.coroutines.y_2.a_2.a) +
                (engine.a.value as kotlinx.coroutines.CoroutineDispatcher) +
                kotlinx.coroutines.a0_2("ktor-okhttp-context")
        }

        16 -> {
            val it = (b as PasswordBottomSheet)
            val sheetBinding = it.binding as PasswordSheetBinding

            // The input is cleared before the sheet is dismissed.
            sheetBinding.inputField.clearInput()
            it.dismissSheet()

            Unit
        }

        17 -> {
            val it = (b as LoginBottomSheet)
            val sheetBinding = it.binding as LoginSheetBinding

            sheetBinding.inputField.clearInput()
            it.dismissSheet()

            // The enter_phone_number event is logged only after the input is cleared and the sheet
            // dismissed.
            it.analytics.logEvent("enter_phone_number")

            Unit
        }

        18 -> {
            // True when a.a() is at most 0.3; example: 0.3 gives true and 0.31 gives false.
            val keyboardOpen = (b as androidx.compose.material3.j_2).a.a() <= 0.3f

            keyboardOpen
        }

        19 -> {
            val it = (b as HomeSpaceFragment)
            it.viewModel.reload()

            Unit
        }

        20 -> {
            val it = (b as ValbeNixFragment)

            it.binding.playerView.getExoPlayer()
        }

        21 -> {
            androidx.compose.foundation.gestures.snapping.d_2.t(b as KidsChannelsFragment).d()

            Unit
        }

        22 -> {
            val it = (b as KidsSpacePageFragment)

            // Sections appear in argument order: header, spacer, content, then the adapter read
            // from footerAdapter.value.
            ConcatAdapter(
                it.headerAdapter,
                it.spacerAdapter,
                it.contentAdapter,
                it.footerAdapter.value
            )
        }

        23 -> {
            val plCollectionId = (b as androidx.paging.compose.LazyPagingItems<*>)
            plCollectionId.f()

            Unit
        }

        24 -> {
            val it = (b as VodPlayerFragment)

            // Resolves ImpressionManager from the fragment's Koin scope with no qualifier or
            // parameters, then casts the untyped result.
            it.getKoinScope().get<Any>(ImpressionManager::class, null, null) as ImpressionManager
        }

        25 -> {
            val it = (b as VODEpisodeLargeViewHolder)
            val view = it.binding

            // Creates a new binder around the holder's binding on every call.
            VodEpisodeItemBinder(view)
        }

        26 -> {
            val themeColor = (b as ThemeColor)

            ColorMapper.map(androidx.compose.ui.graphics.j1_2.h(themeColor))
        }

        27 -> {
            val type = (b as Slider)
            val actionType = type.getBinding().txtTag
            // Makes txtTag visible, then returns it through a second getBinding() call.
            actionType.show()

            type.getBinding().txtTag
        }

        28 -> {
            val pair = (b as KidHomeViewHolder).binding

            KidHomeItemBinder(pair)
        }

        else -> {
            val it: TagsOfTagByIdViewHolder = (b as TagsOfTagByIdViewHolder)
            (it.binding.root as FrameLayout).context
            // Returns a new layout manager built with 0 and true on each call.
            `TagsOfTagByIdViewHolder$linearLayoutManager$2$1`(0, true)
        }
    }
}
