/*
 * Draws one of two Compose layouts from a single function object: the constructor used fixes
 * variant, and invoke branches on it. Both constructors store their arguments in the same six
 * untyped capture fields plus flag. invoke casts each field back to the type its constructor took,
 * so the casts and the constructor's assignment order must stay in step. Variant 0 hands
 * everything to EpisodeProgramCard. The other variant builds a full-size box holding an animated
 * overlay and a bottom-aligned column of a header box, a footer bar, a button-and-title row and ad
 * progress, with every layout node emitted through the same repeated sequence of composer calls.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.node.ComposeUiNode
import buttons.AppButtonKt
import co.cytadex.floatplayer.domain.PlayerOverlayLambda
import kotlinx.coroutines.flow.z_2
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import shortsad.ShortsAdState
import shortsui.AdSectionsKt
import theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composable content shared by the episode program card and the shorts ad overlay;
 * [variant] selects which of the two is drawn.
 */
class EpisodeProgramCardContent2 : (Composer, Int) -> Unit {
    /**
     * Set to 0 by the item-based constructor and to 1 by the flag-first one; invoke treats 0 as
     * the episode card and any other value as the shorts ad.
     */
    val variant: Int
    /**
     * The six captures hold different types per variant. For 0 they are the item, three texts,
     * modifier and progress, in that order. For 1 they are the state, theme, overlay callback, ad
     * progress, header callback and more-button callback.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val flag: Boolean
    val fourthCapture: Any?
    val fifthCapture: Any?
    val sixthCapture: Any?

    // The trailing int is not stored.
    constructor(
        item: EpisodeProgramItem?,
        firstText: String?,
        secondText: String?,
        flag: Boolean,
        thirdText: String?,
        modifier: Modifier?,
        progress: Float?,
        changed: Int,
    ) {
        variant = 0
        firstCapture = item
        secondCapture = firstText
        thirdCapture = secondText
        this.flag = flag
        fourthCapture = thirdText
        fifthCapture = modifier
        sixthCapture = progress
    }

    /**
     * In the shorts ad branch the changed argument decides whether any layout is emitted; the
     * episode card branch passes its own computed flags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Casts use nullable types, matching the nullable constructor parameters, so null
                // fields pass straight through to EpisodeProgramCard.
                val item = firstCapture as EpisodeProgramItem?
                val firstText = secondCapture as String?
                val secondText = thirdCapture as String?
                val thirdText = fourthCapture as String?
                val modifier = fifthCapture as Modifier?
                val progress = sixthCapture as Float?
                val changedFlags = updateChangedFlags(196609)
                // Arguments go out in the order the constructor took them, with flag between the
                // second and third text.
                EpisodeProgramCardKt.EpisodeProgramCard(
                    item, firstText, secondText, flag, thirdText, modifier, progress, composer, changedFlags
                )
            }
            else -> {
                // state and theme are cast to non-null types although the constructor accepts
                // null, so this branch requires both to have been given; the callbacks and
                // progress stay nullable.
                val state = firstCapture as ShortsAdState
                val theme = secondCapture as AppTheme
                // The check below reads the two low bits of changed: changed = 2 passes 0 and
                // false, and changed = 3 passes 1 and true. When the check yields false, only
                // composer.B() runs.
                val onOverlayAction = thirdCapture as (() -> Unit)?
                val adProgress = fourthCapture as z_2?
                val onHeaderAction = fifthCapture as (() -> Unit)?
                val onMoreClick = sixthCapture as (() -> Unit)?
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // Outer box filling the whole player.
                    val fillMaxSize = s_2.c
                    // Box measure policy for the outer node; this block is the first of five that
                    // emit a node through the same steps: hash, locals, modifier, node creation or
                    // reuse, then the four setters.
                    val boxPolicy = x.g_2.d(androidx.compose.ui.c_2.a_2.a, false)
                    val boxHash = composer.k().hashCode()
                    val boxLocals = composer.m()
                    val boxModifier = ComposedModifierKt.c(composer, fillMaxSize)
                    // nodeFactory and the four setter constants below are fetched only in this box
                    // block and are reused by the column, header, bar and row blocks, so those
                    // blocks depend on this one running first.
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    i3.a(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    i3.a(composer, setLocals, boxLocals)
                    val setHash = ComposeUiNode.Companion.g
                    // The hash setter runs only when composer.f() is true or composer.v() differs
                    // from the hash computed above, so an unchanged hash skips this write; every
                    // later block repeats the same test.
                    if (composer.f() || composer.v() != boxHash) {
                        androidx.compose.animation.g_2.D(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    i3.a(composer, setModifier, boxModifier)
                    // Example: flag = true shows the overlay even when state.hideOverlay is true;
                    // with flag = false it shows only while hideOverlay is false.
                    val visible = flag || !state.hideOverlay
                    val enter = EnterExitTransitionKt.d(null, 3)
                        .b(EnterExitTransitionKt.f())
                    val exit = EnterExitTransitionKt.e(null, 3)
                        .b(EnterExitTransitionKt.g())
                    val topAlignment = androidx.compose.ui.c_2.a_2.e
                    val boxScope = androidx.compose.foundation.layout.d_2.a
                    // The overlay content is a PlayerOverlayLambda built from state and
                    // onOverlayAction, placed in the box with topAlignment and gated by visible.
                    AnimatedVisibilityKt.d(
                        visible, boxScope.b(Modifier, topAlignment), enter, exit, null,
                        o0.b_2.b(-931896119, PlayerOverlayLambda(1, state, onOverlayAction), composer), composer, 200064,
                        16
                    )

                    // Footer column aligned to the bottom of the box.
                    val footerModifier = boxScope.b(Modifier, androidx.compose.ui.c_2.a_2.h)
                    // Spacing, padding and colors for the footer all come from the theme, so these
                    // sizes follow the AppTheme passed in.
                    val dimensions = theme.dimensions
                    val colors = theme.colors
                    val contentSpacing = dimensions.contentSpacing
                    val horizontalPadding = dimensions.horizontalPadding
                    // contentSpacing separates the column's two children: the header box and the
                    // footer bar.
                    val columnArrangement = androidx.compose.foundation.layout.b_2.g(contentSpacing)
                    val startAlignment = androidx.compose.ui.c_2.a_2.m
                    val columnPolicy = androidx.compose.foundation.layout.f_2.a(
                        columnArrangement, startAlignment,
                        composer, 0
                    )
                    val columnHash = composer.k().hashCode()
                    val columnLocals = composer.m()
                    // The column gets footerModifier, so it sits at the box's bottom alignment
                    // while the overlay keeps the top.
                    val columnModifier = ComposedModifierKt.c(composer, footerModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, columnPolicy)
                    i3.a(composer, setLocals, columnLocals)
                    if (composer.f() || composer.v() != columnHash) {
                        androidx.compose.animation.g_2.D(columnHash, composer, columnHash, setHash)
                    }
                    i3.a(composer, setModifier, columnModifier)

                    // Header box.
                    val headerModifier = androidx.compose.foundation.layout.p_2.i(
                        horizontalPadding, 0.0f, 2,
                        Modifier.fillMaxWidth(1.0f)
                    )
                    val headerPolicy = x.g_2.d(androidx.compose.ui.c_2.a_2.f, false)
                    val headerHash = composer.k().hashCode()
                    val headerLocals = composer.m()
                    val headerNodeModifier = ComposedModifierKt.c(composer, headerModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, headerPolicy)
                    i3.a(composer, setLocals, headerLocals)
                    if (composer.f() || composer.v() != headerHash) {
                        androidx.compose.animation.g_2.D(headerHash, composer, headerHash, setHash)
                    }
                    i3.a(composer, setModifier, headerNodeModifier)
                    // AdHeader is emitted only when state.showHeader is true; each branch passes
                    // its own integer to composer.K, and both reach the composer.E() that follows.
                    if (state.showHeader) {
                        composer.K(1862748356)
                        AdSectionsKt.AdHeader(adProgress, onHeaderAction, composer, 0)
                    } else {
                        composer.K(1858141725)
                    }
                    composer.E()
                    // Pairs with the header block's composer.A(); the composer.q() calls further
                    // down pair with the row, bar, column and box blocks, in that order.
                    composer.q()

                    // Footer bar with background.
                    val barModifier = androidx.compose.foundation.f_2.b(
                        Modifier.fillMaxWidth(1.0f), colors.background.footer, y0_2.a
                    )
                    // The bar stacks the row and AdProgress vertically, using the column policy
                    // builder with a fixed arrangement constant instead of theme spacing.
                    val barPolicy = androidx.compose.foundation.layout.f_2.a(
                        androidx.compose.foundation.layout.b_2.c,
                        startAlignment, composer, 0
                    )
                    val barHash = composer.k().hashCode()
                    val barLocals = composer.m()
                    val barNodeModifier = ComposedModifierKt.c(composer, barModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, barPolicy)
                    i3.a(composer, setLocals, barLocals)
                    if (composer.f() || composer.v() != barHash) {
                        androidx.compose.animation.g_2.D(barHash, composer, barHash, setHash)
                    }
                    i3.a(composer, setModifier, barNodeModifier)

                    // Row holding the "more" button and the ad title.
                    val rowModifier = androidx.compose.foundation.layout.p_2.g(Modifier.fillMaxWidth(1.0f), horizontalPadding)
                    // Row children are spaced by the theme's rowSpacing, and the row is padded
                    // horizontally by the same horizontalPadding as the header.
                    val rowPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.b_2.g(dimensions.rowSpacing),
                        androidx.compose.ui.c_2.a_2.k, composer, 48
                    )
                    val rowHash = composer.k().hashCode()
                    val rowLocals = composer.m()
                    val rowNodeModifier = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, rowPolicy)
                    i3.a(composer, setLocals, rowLocals)
                    if (composer.f() || composer.v() != rowHash) {
                        androidx.compose.animation.g_2.D(rowHash, composer, rowHash, setHash)
                    }
                    i3.a(composer, setModifier, rowNodeModifier)
                    // The small, primary, ghost more button appears only when state.showMoreButton
                    // is true and calls onMoreClick when pressed.
                    if (state.showMoreButton) {
                        composer.K(184138401)
                        AppButtonKt.AppButton(
                            androidx.compose.animation.core.p_2.A(R.string.shorts_ad_more, composer),
                            null, ButtonSize.Small, ButtonEmphasis.Primary, ButtonAppearance.Ghost, null, null,
                            e1.b_2.a(R.drawable.ic_arrow_left_up, 0, composer), onMoreClick, composer, 28032, 0,
                            1762
                        )
                    } else {
                        composer.K(178542033)
                    }
                    composer.E()
                    // Example: a null state.title is replaced by the shorts_ad_title string
                    // resource; any non-null title, even an empty one, is shown as given.
                    var title = state.title
                    if (title == null) {
                        composer.K(698700550)
                        title = androidx.compose.animation.core.p_2.A(R.string.shorts_ad_title, composer)
                        composer.E()
                    } else {
                        composer.K(698698597)
                        composer.E()
                    }
                    val titleStyle = theme.typography.footerTitle
                    val titleColor = colors.text.onFooter
                    if (!(1.0f > 0.0)) {
                        y.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill makes the title take the row width left after the button.
                    TextKt.a(
                        title, LayoutWeightElement(1.0f, true), titleColor, 0L, null, null, null, 0L, null,
                        o1.g_2(2), 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 54776
                    )
                    composer.q()
                    // AdProgress is emitted inside the bar after the row's block has ended, so it
                    // follows the button and title in the bar's vertical stack.
                    AdSectionsKt.AdProgress(adProgress, composer, 0)
                    composer.q()
                    composer.q()
                    composer.q()
                } else {
                    // Reached when the changed check fails; none of the box, overlay or footer
                    // nodes are emitted on this pass.
                    composer.B()
                }
            }
        }
    }

    /**
     * Shorts ad constructor: it takes flag first, unlike the episode constructor, and marks the
     * instance with variant 1.
     */
    constructor(
        flag: Boolean,
        state: ShortsAdState?,
        theme: AppTheme?,
        onOverlayAction: (() -> Unit)?,
        adProgress: z_2?,
        onHeaderAction: (() -> Unit)?,
        onMoreClick: (() -> Unit)?,
    ) {
        variant = 1
        this.flag = flag
        firstCapture = state
        secondCapture = theme
        thirdCapture = onOverlayAction
        fourthCapture = adProgress
        fifthCapture = onHeaderAction
        sixthCapture = onMoreClick
    }
}
