/*
 * Fills a receiver scope from three captured values, chosen by the integer a. Case 0 turns
 * TextContextMenuData into entries of a ContextMenuScope, and case 1 emits a list's items followed
 * by paged items arranged in grid rows. Every other value builds a parental options sheet of
 * header, options and footer. Each branch casts b, c, d and the receiver to fixed types, so the
 * creator must pair them with a. The order of calls on the scope fixes the order of the resulting
 * entries.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.os.Build
import androidx.compose.animation.core.m2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.jalvatec.kmp.GridSpans
import app.contextmenu.MenuSeparator
import app.contextmenu.TextContextMenuData
import app.contextmenu.TextContextMenuItem
import app.contextmenu.TextContextMenuRemoteActionItem
import contextmenu.TextContextMenuSession
import kotlin.jvm.functions.Function1
import functions.SelectionCallback
import lazylist.LazyListExtensions
import liveevent.LiveEventViewModel
import menu.ContextMenuEntry
import menu.ContextMenuScope
import net.jalvatec.features.home.homemain.HomePagingItemContent
import net.jalvatec.features.home.homemain.HomeScreenKt
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialItemsContent
import net.jalvatec.features.kid.home.parentalbottomsheet.KidsParentalBottomSheetScreenKt
import net.jalvatec.features.kid.home.parentalbottomsheet.ParentalSheetLambdas
import parental.ParentalOptions

class s_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : Function1 {

    override fun invoke(receiver: Any?): Any? {
        return when (a) {
            0 -> {
                val data = b as TextContextMenuData
                val context = c as Context
                val session = d as TextContextMenuSession
                val scope = receiver as ContextMenuScope
                val components = data.components
                val size = components.size
                // Components are added in list order; types other than the three checked here are
                // skipped.
                for (index in 0 until size) {
                    val component = components[index]
                    if (component is TextContextMenuItem) {
                        val label = v_2.a(component)
                        // A leadingIconRes of 0 means the item gets no leading icon.
                        val leadingIcon: ComposableLambdaImpl? = if (component.leadingIconRes == 0) {
                            null
                        } else {
                            ComposableLambdaImpl(-1930700965, v_2.b(component), true)
                        }
                        ContextMenuScope.addItem(scope, label, leadingIcon, c_2(1, component, session), 6)
                    } else if (component is TextContextMenuRemoteActionItem) {
                        // Remote action items are added only on API 28 (P) and later; older
                        // releases leave them out.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            m0_2.d(scope, context, component)
                        }
                    } else if (component is MenuSeparator) {
                        scope.items.add(ContextMenuEntry.SEPARATOR)
                    }
                }
                Unit
            }
            1 -> {
                val list = b as List<Any?>
                val pagingItems = c as androidx.paging.compose.LazyPagingItems
                val viewModel = d as LiveEventViewModel
                val scope = receiver as androidx.compose.foundation.lazy.e0_2
                val keyFactory = m2(12)
                val size = list.size
                // The list's items are added before the paged grid, so they come first.
                scope.c(
                    size,
                    HomeScreenKt.h(keyFactory, list),
                    HomeScreenKt.i(list),
                    ComposableLambdaImpl(802480018, HomeScreenKt.j(list, viewModel), true)
                )
                val snapshot = pagingItems.d()
                val columns = GridSpans.columnCount()
                val itemContent = ComposableLambdaImpl(-1823750164, HomePagingItemContent(pagingItems), true)
                // number of rows needed to lay the snapshot out in the given columns
                val rowCount = if (!snapshot.isEmpty()) (snapshot.a() - 1) / columns + 1 else 0
                val rowContent = EditorialItemsContent(columns, snapshot, itemContent)
                LazyListExtensions.gridItems(scope, rowCount, null, ComposableLambdaImpl(1490723619, rowContent, true), 6)
                Unit
            }
            else -> {
                val parentalOptions = b as ParentalOptions?
                val selectedId = c as String?
                val onSelect = d as SelectionCallback
                val scope = receiver as androidx.compose.foundation.lazy.e0_2
                val header = androidx.compose.foundation.gestures.m_2(parentalOptions, 2)
                // The header item goes in before the options, and the footer is added last.
                LazyListExtensions.item(scope, null, ComposableLambdaImpl(1577573138, header, true), 3)
                // Null options leave only the header and footer, because the options call then
                // gets a size of 0.
                val options = parentalOptions?.options ?: emptyList()
                val spanProvider = androidx.compose.foundation.lazy.grid.k_2(16)
                val size = options.size
                scope.c(
                    size,
                    KidsParentalBottomSheetScreenKt.b(spanProvider, options),
                    KidsParentalBottomSheetScreenKt.c(options),
                    ComposableLambdaImpl(2039820996, KidsParentalBottomSheetScreenKt.d(options, selectedId, onSelect), true)
                )
                LazyListExtensions.item(scope, null, ParentalSheetLambdas.footerItem, 3)
                Unit
            }
        }
    }
}
