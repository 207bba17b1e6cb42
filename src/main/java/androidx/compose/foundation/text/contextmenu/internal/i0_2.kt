/*
 * Runs five composable bodies plus a fallback behind one Function2, with caseIndex choosing the
 * body in invoke and p1 always cast to the Composer. Bodies 0, 2, 4 and the fallback forward both
 * captures to another composable, passing flags from updateChangedFlags instead of reading p2.
 * Bodies 1 and 3 read p2 as changed flags and do their work only when composer.o returns true;
 * otherwise they call composer.B. Body 1 builds a progress track and its filled bar through direct
 * composer calls, and body 3 hands fragment state and a NavController to HomeScreen.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.e1_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgressBarStyle
import net.jalvatec.features.favoritevideos.FavoriteVideosScreen
import net.jalvatec.features.home.homemain.ComposeHomeFragment
import net.jalvatec.features.home.homemain.HomeScreen
import net.jalvatec.features.kid.home.KidsHomeBackground
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composable lambda bodies taking (composer, changed flags); [caseIndex] selects the body.
 */
class i0_2(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same values in a different argument order and passes caseIndex, firstCapture and
     * secondCapture on to the primary constructor.
     */
    constructor(firstCapture: Any?, flags: Int, caseIndex: Int, secondCapture: Any?) :
            this(caseIndex, firstCapture, secondCapture)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // caseIndex is matched on every call, and any value outside 0 to 4, negatives included,
        // runs the final else body. A capture of the wrong type makes the matching as cast throw.
        when (caseIndex) {
            0 -> {
                val menu = firstCapture as m0_2
                val icon = secondCapture as Icon
                val composer = p1 as Composer
                // p2 is not read in this case, so the flags given to menu.c are the same
                // updateChangedFlags(49) value on every call.
                menu.c(icon, composer, updateChangedFlags(49))
                return Unit
            }

            1 -> {
                val style = firstCapture as EpisodeProgressBarStyle
                val height = style.height
                val progress = secondCapture as Float
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument to composer.o is false only when the low two bits of changed
                // equal 2. For example, changed = 6 gives 6 and 3 = 2, so false, while changed = 5
                // gives 1 and true; the first argument is the lowest bit.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val alignment = androidx.compose.ui.c_2.a_2.h
                    val boxScope = androidx.compose.foundation.layout.d_2.a
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The outer track starts from boxScope.b with the alignment above, fills the
                    // full width at style.height and is then passed with style.shape to a40.a_2.j.
                    val trackModifier = a40.a_2.j(
                        androidx.compose.foundation.layout.s_2.d(
                            (boxScope.b(modifierCompanion, alignment)).fillMaxWidth(1.0f),
                            height
                        ),
                        style.shape
                    )
                    val trackColor = style.trackColor
                    val rectangle: e1_2 = y0_2.a
                    val trackBackground = androidx.compose.foundation.f_2.b(trackModifier, trackColor, rectangle)
                    val measurePolicy = x.g_2.d(androidx.compose.ui.c_2.a_2.a, false)
                    val keyHash = composer.k()
                    // For a Long keyHash, the high 32 bits are xored into the low 32. For example,
                    // 0x1_0000_0003 shifts to 1, the xor gives 0x1_0000_0002, and toInt keeps 2.
                    val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = ComposedModifierKt.c(composer, trackBackground)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // When composer.j returns null, invalidApplier is called and a
                    // NullPointerException is thrown before any node call is made.
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    // When composer.f is true a node is created from nodeFactory; otherwise
                    // composer.n is called instead.
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    // The measure policy, local map, key and modifier are set in this order
                    // between composer.A and composer.q. The key is written only when composer.f
                    // is true or composer.v returns something other than compoundKey.
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.v() != compoundKey) {
                        androidx.compose.animation.g_2.D(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, materialized)
                    // The filled bar uses progress as its width fraction, so 0.25 fills a quarter
                    // of the maximum width. It keeps the track's height, takes style.progressColor
                    // and uses the same rectangle value as the track.
                    x.g_2.a(
                        androidx.compose.foundation.f_2.b(
                            androidx.compose.foundation.layout.s_2.d(
                                modifierCompanion.fillMaxWidth(progress),
                                height
                            ),
                            style.progressColor,
                            rectangle
                        ),
                        composer,
                        0
                    )
                    // composer.q is reached only after the bar is emitted, closing the sequence
                    // that began with composer.A.
                    composer.q()
                } else {
                    composer.B()
                }
                return Unit
            }

            2 -> {
                val favoriteType = firstCapture as FavoriteType
                val onAction = secondCapture as Function1<Any?, Any?>
                val composer = p1 as Composer
                // p2 is not read; the favorite type and onAction go to FavoriteVideosScreen with
                // flags from updateChangedFlags(1).
                FavoriteVideosScreen(favoriteType, onAction, composer, updateChangedFlags(1))
                return Unit
            }

            3 -> {
                val fragment = firstCapture as ComposeHomeFragment
                val composeView = secondCapture as ComposeView
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // findNavController is looked up from composeView each time this branch runs,
                    // and throws IllegalStateException when neither the view nor its ancestors
                    // carry a NavController. The fourth argument is always null.
                    HomeScreen(
                        fragment.homeViewModel,
                        androidx.navigation.Navigation.findNavController(composeView),
                        fragment.homeActions,
                        null,
                        composer,
                        0
                    )
                } else {
                    composer.B()
                }
                return Unit
            }

            4 -> {
                val image = firstCapture as s0_2
                val modifier = secondCapture as androidx.compose.ui.Modifier
                val composer = p1 as Composer
                KidsHomeBackground(image, modifier, composer, updateChangedFlags(1))
                return Unit
            }

            else -> {
                // Reached for every caseIndex that is not 0 to 4; the captures must be a v.d_2 and
                // a v.b_2.
                val content = firstCapture as v.d_2
                val item = secondCapture as v.b_2
                val composer = p1 as Composer
                content.a(item, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
