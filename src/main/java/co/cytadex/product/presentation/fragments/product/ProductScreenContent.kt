/*
 * Composable body with loosely typed fields, so that two unrelated layouts can share one class.
 * The twelve-argument constructor stores painters, a modifier and click callbacks and sets kind 1.
 * The thirteen-argument constructor stores header lambdas, the view model and the tracker and sets
 * kind 0. Fields are reused across kinds, and invoke casts each one back to the type its
 * constructor stored.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductViewModel
import components.ActionButton
import components.PlayButton
import net.jalvatec.R

// Kind 0 runs ProductHeader again; other kinds lay out the play, bookmark and share buttons in a row.
@Suppress("UNCHECKED_CAST")
class ProductScreenContent : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors: 1 for the button row, 0 for the header.
     */
    val kind: Int
    /**
     * Holds a Modifier under kind 1 and a one-argument lambda under kind 0; icon, secondaryIcon,
     * bookmarkIcon and unbookmarkIcon follow the same split between Painter and lambda.
     */
    val modifier: Any?
    val icon: Any?
    val secondaryIcon: Any?
    val title: String
    /**
     * Under kind 1, onBack and onBookmark are the two callbacks given to PlayButton.
     */
    val onBack: () -> Any?
    val onBookmark: () -> Any?
    val isBookmarked: () -> Any?
    val bookmarkIcon: Any?
    val unbookmarkIcon: Any?
    val onShare: Function<*>
    /**
     * Holds a Painter under kind 1 but the ProductViewModel under kind 0; onShareClick likewise
     * holds a click callback or the AnalyticsTracker.
     */
    val shareIcon: Any?
    val onShareClick: Any?

    constructor(
        modifier: Modifier,
        icon: Painter,
        secondaryIcon: Painter,
        title: String,
        onBack: () -> Any?,
        onBookmark: () -> Any?,
        isBookmarked: () -> Any?,
        bookmarkIcon: Painter,
        unbookmarkIcon: Painter,
        onShare: () -> Any?,
        shareIcon: Painter,
        onShareClick: () -> Any?,
    ) {
        kind = 1
        this.modifier = modifier
        this.icon = icon
        this.secondaryIcon = secondaryIcon
        this.title = title
        this.onBack = onBack
        this.onBookmark = onBookmark
        this.isBookmarked = isBookmarked
        this.bookmarkIcon = bookmarkIcon
        this.unbookmarkIcon = unbookmarkIcon
        // Under kind 1, onShare is the bookmark button's click, not the share button's.
        this.onShare = onShare
        this.shareIcon = shareIcon
        this.onShareClick = onShareClick
    }

    // The changed flags are not kept; the header is always run again with updateChangedFlags(1).
    constructor(
        title: String,
        onBack: () -> Any?,
        modifier: (Any?) -> Any?,
        icon: (Any?) -> Any?,
        secondaryIcon: (Any?) -> Any?,
        onBookmark: () -> Any?,
        bookmarkIcon: (Any?) -> Any?,
        isBookmarked: () -> Any?,
        onShare: (Any?, Any?) -> Any?,
        unbookmarkIcon: (Any?) -> Any?,
        viewModel: ProductViewModel,
        analytics: AnalyticsTracker,
        changed: Int,
    ) {
        kind = 0
        this.title = title
        this.onBack = onBack
        this.modifier = modifier
        this.icon = icon
        this.secondaryIcon = secondaryIcon
        this.onBookmark = onBookmark
        this.bookmarkIcon = bookmarkIcon
        this.isBookmarked = isBookmarked
        this.onShare = onShare
        this.unbookmarkIcon = unbookmarkIcon
        // The view model and tracker go into the share-icon and share-click slots, which kind 0
        // has no painter or click for.
        this.shareIcon = viewModel
        this.onShareClick = analytics
    }

    /**
     * p1 is the Composer; only kind 1 reads p2 as its changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = this.modifier as (Any?) -> Any?
                val icon = this.icon as (Any?) -> Any?
                val secondaryIcon = this.secondaryIcon as (Any?) -> Any?
                val bookmarkIcon = this.bookmarkIcon as (Any?) -> Any?
                val onShare = this.onShare as (Any?, Any?) -> Any?
                val unbookmarkIcon = this.unbookmarkIcon as (Any?) -> Any?
                val viewModel = this.shareIcon as ProductViewModel
                val analytics = this.onShareClick as AnalyticsTracker
                val composer = p1 as Composer
                // Arguments go to ProductHeader in the order the kind-0 constructor took them.
                ProductHeader(
                    title,
                    onBack,
                    modifier,
                    icon,
                    secondaryIcon,
                    onBookmark,
                    bookmarkIcon,
                    isBookmarked,
                    onShare,
                    unbookmarkIcon,
                    viewModel,
                    analytics,
                    composer,
                    updateChangedFlags(1),
                )
            }

            else -> {
                val modifier = this.modifier as Modifier
                val icon = this.icon as Painter
                val secondaryIcon = this.secondaryIcon as Painter
                val bookmarkIcon = this.bookmarkIcon as Painter
                val unbookmarkIcon = this.unbookmarkIcon as Painter
                val onShare = this.onShare as () -> Any?
                val shareIcon = this.shareIcon as Painter
                val onShareClick = this.onShareClick as () -> Any?
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless changed masked with 3 equals 2; for example, 2 skips while
                // 3 runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Emits a Row node that holds the three buttons.
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // Children start at the left and are centred vertically.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // The row node can only be emitted through a Composer that has an applier.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // A new layout node is created on first composition; later passes reuse the
                    // one already in the slot.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are set on the
                    // node in that order.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered, so it is applied only on insert or when it
                    // differs from the last one.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeInstance
                    // Each of the three buttons takes weight 1, so they share the row's width
                    // equally.
                    val playModifier = with(rowScope) { Modifier.weight(1.0f) }
                    PlayButton.show(icon, secondaryIcon, title, playModifier, 0L, onBack, onBookmark, composer, 0)
                    ActionButton.show(
                        if (!(isBookmarked.invoke() as Boolean)) unbookmarkIcon else bookmarkIcon,
                        stringResource(R.string.product_bookmark, composer),
                        with(rowScope) { Modifier.weight(1.0f) },
                        0L,
                        0L,
                        onShare,
                        composer,
                        0,
                    )
                    // The share button uses shareIcon and calls onShareClick.
                    ActionButton.show(
                        shareIcon,
                        stringResource(R.string.product_share, composer),
                        with(rowScope) { Modifier.weight(1.0f) },
                        0L,
                        0L,
                        onShareClick,
                        composer,
                        0,
                    )
                    // Closes the node opened by startReusableNode; the two must stay paired.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both kinds return Unit, whatever ProductHeader yields.
        return Unit
    }
}
