/*
 * Runs one of three actions chosen by kind. first and second hold the action's inputs, and the
 * invoke argument is its receiver: a LazyListScope for kind 0, a SQLiteConnection for kind 1 and a
 * DrawScope otherwise. Each branch returns Unit, and a wrong-typed input makes its cast throw
 * ClassCastException.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.animation.g_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import com.jalvatec.kmp.room.enums.MelneNiaType
import app.melnenia.MelneNiaDao2
import keys.KeySelector
import shorts.state.ShortsPlaybackProgress
import theme.ColorTokens

// 0: lazy row items, 1: continue-watching type update, else: progress bar drawing
class ProductActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Fills the kind 1 fields: type becomes first and motherContentId becomes second.
     */
    constructor(type: MelneNiaType?, dao: MelneNiaDao2, motherContentId: String?) : this(1, type, motherContentId)

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val items = first as List<*>
            val itemContent = second as Function3<*, *, *, *>
            val scope = argument as LazyListScope
            val keySelector = KeySelector(5)
            val size = items.size
            // Keys come from ProductListIndexLambda with KeySelector(5), content types from
            // ProductListContentType, and content from ProductCardListItem around itemContent.
            val key = ProductListIndexLambda(0, keySelector, items)
            val contentType = ProductListContentType(items, 0)
            val cardItem = ProductCardListItem(items, itemContent)
            scope.items(size, key, contentType, ComposableLambdaImpl(2039820996, cardItem, true))
            Unit
        }
        1 -> {
            val typeValue = first as MelneNiaType?
            val motherContentId = second as String?
            val connection = argument as SQLiteConnection
            // Sets the type of every ContinueWatching row with that motherContentId. A null id
            // binds NULL, and since SQL's = never matches NULL, no row changes in that case.
            val statement = connection.prepare("\n        UPDATE ContinueWatching\n        SET\n            type = ?\n        WHERE motherContentId = ?\n    ")
            try {
                if (typeValue == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, MelneNiaDao2.melneNiaTypeToString(typeValue))
                }
                if (motherContentId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, motherContentId)
                }
                statement.step()
            } finally {
                // The finally block closes the statement even when binding or step throws.
                statement.close()
            }
            Unit
        }
        else -> {
            val progressState = first as State
            val colors = second as ColorTokens
            val drawScope = argument as DrawScope
            val progress = (progressState.value as ShortsPlaybackProgress).progress
            // Only a progress of exactly 0 gets the 0.025 floor: at width 400 that draws 10
            // pixels, 0.5 draws 200, and values above 1 stop at full width.
            val startProgress = if (progress == 0.0f) 0.025f else 0.0f
            val boxColor = colors.palette.accent.progressColor

            val boxWidth = drawScope.size.width
            val clampedProgress = if (progress < startProgress) startProgress else progress
            val totalWidth = clampedProgress.coerceIn(0.0f, 1.0f) * boxWidth
            val boxHeight = drawScope.size.height

            g_2.u(
                drawScope,
                boxColor,
                0L,
                (totalWidth.toRawBits().toLong() shl 32) or (boxHeight.toRawBits().toLong() and 0xffffffffL),
                0.0f,
                122
            )
            Unit
        }
    }
}
