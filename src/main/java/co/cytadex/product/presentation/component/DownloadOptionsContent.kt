/*
 * Renders one of two composable contents, selected by which constructor built the object. Variant
 * 0 lays out a column of ProductSheetSectionsKt's Header, Actions and Footer separated by
 * dividers. Variant 1 shows a product's download options. The shared fields hold different types
 * per variant, so invoke casts data, callback, first, second and third back according to variant.
 * In variant 1 the states are read on each call and choose among the error, loading, empty, lazy
 * list and selectable list views, in that priority. Click and list lambdas are stored in the
 * composer and rebuilt only when their inputs are flagged.
 */
package co.cytadex.product.presentation.component

import androidx.compose.material3.TextKt
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import boxlayout.BoxMeasurePolicies
import button.AppButtonKt
import co.cytadex.shorts.presentation.component.DownloadOptionsListLambda
import co.cytadex.shorts.presentation.component.ShortsDownloadOptionsKt
import co.cytadex.shorts.presentation.component.ShortsRetryLambda
import app.gradient.ColorTokens
import androidx.compose.runtime.invalidApplier
import download.quality.DownloadQuality
import immutable.ImmutableLists
import loading.LoadingIndicatorKt
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ThemedDividerKt
import dimens.DimensionsHelper as ScreenScale
import selection.SelectableItem
import selection.SelectableListKt
import theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * invoke takes the composer and an Int of flags. Because every val must be set by each
 * constructor, both constructors assign all eight fields.
 */
class DownloadOptionsContent : (Any?, Any?) -> Any? {
    /**
     * Set to 0 by the first constructor and 1 by the second. invoke treats any value other than 0
     * as variant 1.
     */
    val variant: Int
    /**
     * Header text in variant 0, and the SelectableList title in variant 1.
     */
    val title: String
    /**
     * A Painter in variant 0 and an AppTheme in variant 1, cast back in the matching branch.
     */
    val data: Any?
    val callback: Function<*>
    /**
     * Passed to Actions in variant 0. In variant 1, a non-empty options list uses the lazy list
     * when this is true and SelectableList when it is false.
     */
    val isActive: Boolean
    /**
     * first, second and third hold the three actions in variant 0, and the options, error and
     * retry states in variant 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        title: String,
        icon: Painter,
        onIconClick: () -> Unit,
        isActive: Boolean,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onFooterAction: () -> Unit
    ) {
        // icon goes into data, onIconClick into callback and the three actions into first, second
        // and third, where the variant 0 branch of invoke casts them back.
        variant = 0
        this.title = title
        this.data = icon
        this.callback = onIconClick
        this.isActive = isActive
        this.first = onFirstAction
        this.second = onSecondAction
        this.third = onFooterAction
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // start and modifier are read once for both variants. The error branch and the variant 0
        // column pass start to their measure policy.
        val start = androidx.compose.ui.c_2.a_2.m
        val modifier = androidx.compose.ui.Modifier
        when (variant) {
            0 -> {
                val icon = data as Painter
                val onIconClick = callback as () -> Unit
                val onFirstAction = first as () -> Unit
                val onSecondAction = second as () -> Unit
                val onFooterAction = third as () -> Unit
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // With changed 2, (changed and 3) is 2, so the second argument is false. The
                // result of composer.o then picks between drawing the column and calling
                // composer.B().
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val background = androidx.compose.foundation.f_2.b(modifier, ColorTokens.background,
                            androidx.compose.ui.graphics.y0_2.a)
                    val measurePolicy = androidx.compose.foundation.layout.f_2.a(androidx.compose.foundation.layout.b_2.c,
                            start, composer, 0)
                    val keyHash = composer.k()
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = ComposedModifierKt.c(composer, background)
                    val factory = ComposeUiNode.Companion.b
                    // Emits the column node
                    if (composer.j() == null) {
                        invalidApplier()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(factory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setCompositeKey = ComposeUiNode.Companion.g
                    if (composer.f() || composer.v() != compositeKey) {
                        androidx.compose.animation.g_2.D(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, materialized)
                    // Children are emitted in this order between composer.A() and composer.q():
                    // header, divider, actions, padded divider, footer. Reordering these calls
                    // reorders the column.
                    ProductSheetSectionsKt.Header(title, icon, onIconClick, composer, 0)
                    ThemedDividerKt.ThemedDivider(null, 0L, composer, 0, 3)
                    ProductSheetSectionsKt.Actions(isActive, onFirstAction, onSecondAction, composer, 0)
                    val horizontalPadding = 12f
                    // The second divider is padded by 12, scaled by ScreenScale when its factor is
                    // positive, and drawn in ColorTokens.divider.
                    ThemedDividerKt.ThemedDivider(androidx.compose.foundation.layout.p_2.i(if (ScreenScale.factor
                            > 0) ScreenScale.scale(horizontalPadding) else horizontalPadding, 0.0F, 2, modifier),
                            ColorTokens.divider, composer, 6, 0)
                    ProductSheetSectionsKt.Footer(onFooterAction, composer, 0)
                    composer.q()
                } else {
                    composer.B()
                }
                return Unit
            }
            else -> {
                val theme = data as AppTheme
                val onOptionSelected = callback as (Any?) -> Unit
                // Only .value is read from these two states, so they are typed as State. The retry
                // state stays a MutableState for ShortsRetryLambda.
                val optionsState: androidx.compose.runtime.State = first as androidx.compose.runtime.MutableState
                val errorState: androidx.compose.runtime.State = second as androidx.compose.runtime.MutableState
                val retryState = third as androidx.compose.runtime.MutableState
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // A null list means the options have not arrived yet. The nullable cast
                    // accepts null, unlike the Boolean cast below.
                    val options = optionsState.value as List<*>?
                    val isError = errorState.value as Boolean
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The error check comes first, so an options list already present is not shown
                    // while errorState is true.
                    if (isError) {
                        // Error message with a retry button
                        composer.K(863696506)
                        val paddedModifier = androidx.compose.foundation.layout.p_2.g(modifier.fillMaxWidth(1.0F), theme.spacing.contentPadding)
                        val measurePolicy = androidx.compose.foundation.layout.f_2.a(androidx.compose.foundation.layout.b_2.g(theme.spacing.itemSpacing),
                                start, composer, 0)
                        val keyHash = composer.k()
                        val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composer.m()
                        val materialized = ComposedModifierKt.c(composer, paddedModifier)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.j() == null) {
                            invalidApplier()
                        }
                        composer.A()
                        if (composer.f()) {
                            composer.C(factory)
                        } else {
                            composer.n()
                        }
                        i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                        i3.a(composer, ComposeUiNode.Companion.e, localMap)
                        val setCompositeKey = ComposeUiNode.Companion.g
                        if (composer.f() || composer.v() != compositeKey) {
                            androidx.compose.animation.g_2.D(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        i3.a(composer, ComposeUiNode.Companion.d, materialized)
                        TextKt.a(androidx.compose.animation.core.p_2.A(R.string.shorts_error_description,
                                composer), null, theme.colors.content.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066)
                        val retryText = androidx.compose.animation.core.p_2.A(R.string.shorts_retry, composer)
                        // The retry handler is rebuilt when composer.J(retryState) is true or
                        // nothing is stored yet, and it is stored with composer.p.
                        val retryChanged = composer.J(retryState)
                        var onRetry = composer.v()
                        if (retryChanged || onRetry === empty) {
                            onRetry = ShortsRetryLambda(0, retryState)
                            composer.p(onRetry)
                        }
                        AppButtonKt.AppButton(retryText, null, null, null, null, null, null, null, onRetry as () -> Unit, composer, 0, 0, 2046)
                        composer.q()
                        composer.E()
                    } else if (options == null) {
                        // Still loading
                        composer.K(864203015)
                        // The loading box uses theme.spacing.loadingPadding, while the error and
                        // empty views use contentPadding.
                        val paddedModifier = androidx.compose.foundation.layout.p_2.g(modifier.fillMaxWidth(1.0F), theme.spacing.loadingPadding)
                        val measurePolicy = BoxMeasurePolicies.policyFor(androidx.compose.ui.c_2.a_2.e, false)
                        val keyHash = composer.k()
                        // The operands are swapped compared with the other key computations, but
                        // xor is commutative, so the key is the same.
                        val compositeKey = ((keyHash ushr 32) xor keyHash).toInt()
                        val localMap = composer.m()
                        val materialized = ComposedModifierKt.c(composer, paddedModifier)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.j() == null) {
                            invalidApplier()
                        }
                        composer.A()
                        if (composer.f()) {
                            composer.C(factory)
                        } else {
                            composer.n()
                        }
                        i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                        i3.a(composer, ComposeUiNode.Companion.e, localMap)
                        val setCompositeKey = ComposeUiNode.Companion.g
                        if (composer.f() || composer.v() != compositeKey) {
                            androidx.compose.animation.g_2.D(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        i3.a(composer, ComposeUiNode.Companion.d, materialized)
                        LoadingIndicatorKt.LoadingIndicator(null, null, composer, 0, 3)
                        composer.q()
                        composer.E()
                    } else if (options.isEmpty()) {
                        composer.K(864474544)
                        val message = androidx.compose.animation.core.p_2.A(R.string.impossible_download,
                                composer)
                        val textColor = theme.colors.content.secondary
                        val textStyle = theme.typography.body
                        TextKt.a(message,
                                androidx.compose.foundation.layout.p_2.g(modifier.fillMaxWidth(1.0F), theme.spacing.contentPadding), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                textStyle, composer, 0, 0, 65528)
                        composer.E()
                    } else if (isActive) {
                        composer.K(864864400)
                        val fillWidth = modifier.fillMaxWidth(1.0F)
                        // Uses the non-short-circuit or, so composer.x and both composer.J calls
                        // run every time, before the stored list content is reused or rebuilt.
                        val invalid = composer.x(options) or composer.J(theme) or composer.J(onOptionSelected)
                        var listContent = composer.v()
                        if (invalid || listContent === empty) {
                            // The list content captures options, theme and onOptionSelected, which
                            // is why a flag on any of the three rebuilds it.
                            listContent = DownloadOptionsListLambda(options, theme, onOptionSelected, 0)
                            composer.p(listContent)
                        }
                        androidx.compose.foundation.lazy.d_2.a(fillWidth, null, null, null, null, null, false, null,
                                listContent as Function1<Any?, Unit>, composer, 6, 510)
                        composer.E()
                    } else {
                        composer.K(865710979)
                        // A second K/E pair wraps the mapping, inside which
                        // downloadOptionDescription runs with the composer for each option.
                        composer.K(-1634637695)
                        // Each option becomes a SelectableItem whose id is its index as text. For
                        // example, a two-item list yields ids "0" and "1". Any element that is not
                        // a DownloadQuality throws ClassCastException.
                        val items = options.mapIndexed { index, element ->
                            val option = element as DownloadQuality
                            SelectableItem(index.toString(), option.label, ShortsDownloadOptionsKt.downloadOptionDescription(option, composer))
                        }
                        composer.E()
                        val optionList = ImmutableLists.from(items)
                        val invalid = composer.J(onOptionSelected) or composer.x(options)
                        var onSelect = composer.v()
                        if (invalid || onSelect === empty) {
                            // The select handler holds onOptionSelected and the original options
                            // list, not the mapped items, and is rebuilt when either is flagged.
                            onSelect = androidx.compose.foundation.gestures.w_2(3, onOptionSelected, options)
                            composer.p(onSelect)
                        }
                        val onSelectOption = onSelect as Function1<Any?, Unit>
                        // title here is the value given to the second constructor.
                        SelectableListKt.SelectableList(optionList, title, null, false, onSelectOption, null, composer, 0)
                        composer.E()
                    }
                } else {
                    composer.B()
                }
                return Unit
            }
        }
    }

    constructor(
        theme: AppTheme,
        isActive: Boolean,
        onOptionSelected: (Any?) -> Unit,
        title: String,
        optionsState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        retryState: androidx.compose.runtime.MutableState
    ) {
        // theme goes into data, onOptionSelected into callback and the three states into first,
        // second and third, matching the casts in the else branch of invoke.
        variant = 1
        this.data = theme
        this.isActive = isActive
        this.callback = onOptionSelected
        this.title = title
        this.first = optionsState
        this.second = errorState
        this.third = retryState
    }
}
