/*
 * Holds four captured values and a mode number, and invoke picks one of four behaviours by that
 * mode. Mode 0 attaches a prefetch handle provider to a prefetch state and returns a disposable
 * result that detaches it. Mode 1 fills a lazy list with chip items, and mode 2 applies a chosen
 * date option. Any other mode fills a lazy list with keyed editorial items. Each branch casts b
 * through e and the argument to the types it expects, so the captured values must match the mode
 * or the casts throw ClassCastException.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.SubcomposeLayoutState
import chip.ChipItemContent
import chip.ChipItemContentType
import com.jalvatec.kmp.program.presentation.DateFilter
import com.jalvatec.program.presentation.component.ProgramDateOption
import com.jalvatec.program.presentation.component.dateRange
import java.time.Instant
import java.time.ZoneId
import kotlin.NoWhenBranchMatchedException
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialItemContent
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialItemContentType
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialItemKey

class g0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the mode 1 chip list variant, and the four arguments land in b, c, d and e in the
     * order given.
     */
    constructor(
        items: yy.b_2<*>,
        selectedIndex: Int?,
        variant: ChipVariant,
        onChipClick: Function2<*, *, *>,
    ) : this(items, selectedIndex, variant, onChipClick, 1) {
        val state = ChipState.Enable
    }

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val prefetchState = b as u0_2
                val itemContentFactory = c as z_2
                val state = d as SubcomposeLayoutState
                val scheduler = e as u1_2
                // The provider built from the factory, layout state and scheduler is stored in
                // prefetchState.d, and the returned i0_2 clears that same field on dispose, so the
                // field stays set only while the effect is active.
                prefetchState.d = r1_2(itemContentFactory, state, scheduler)
                return i0_2(prefetchState)
            }
            1 -> {
                val items = b as yy.b_2<*>
                val state = ChipState.Enable
                val selectedIndex = c as Int?
                val variant = d as ChipVariant
                val onChipClick = e as Function2<*, *, *>
                val scope = p1 as LazyListScope
                val size = items.size
                val contentType = ChipItemContentType(items, 0)
                val content = ChipItemContent(items, selectedIndex, variant, onChipClick)
                // All chip items share one content type and one content lambda, and a null key
                // leaves items keyed by position, so the list is matched by index across changes.
                scope.items(size, null, contentType, ComposableLambdaImpl(2039820996, content, true))
                return Unit
            }
            2 -> {
                val focusManager = b as androidx.compose.ui.focus.l_2
                val onDateSelected = c as (Any?, DateFilter) -> Unit
                val selectedDate = d as MutableState<Long?>
                val dialogVisible = e as MutableState<Boolean>
                val option = p1 as ProgramDateOption
                focusManager.s(true)
                val currentTimeMillis = System.currentTimeMillis()
                // The branch is chosen by the enum ordinal, so reordering ProgramDateOption
                // entries changes which branch runs. Option 0 clears the selection and sends
                // DateFilterAll, options 1 and 2 take today's date in the Asia/Tehran zone from
                // the current time, and option 3 only closes the dialog.
                when (option.ordinal) {
                    0 -> {
                        selectedDate.value = null
                        onDateSelected(null, DateFilter.DateFilterAll)
                    }
                    1 -> {
                        // Only the today option keeps the picked time in selectedDate, while the
                        // last-week option clears it just like the all option does.
                        selectedDate.value = currentTimeMillis
                        val date = Instant.ofEpochMilli(currentTimeMillis).atZone(ZoneId.of("Asia/Tehran"))
                            .toLocalDate()
                        onDateSelected(date.dateRange(1L), DateFilter.DateFilterToday)
                    }
                    2 -> {
                        selectedDate.value = null
                        val date = Instant.ofEpochMilli(currentTimeMillis)
                            .atZone(ZoneId.of("Asia/Tehran")).toLocalDate()
                        onDateSelected(date.dateRange(7L), DateFilter.DateFilterLastWeek)
                    }
                    3 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                // Runs after every handled option, including 3, so the dialog closes whichever
                // choice was made, while an unknown ordinal throws before reaching this line.
                dialogVisible.value = false
                return Unit
            }
            else -> {
                val items = b as List<*>
                val itemKey = c as Function1<*, *>
                val onItemClick = d as Function1<*, *>
                val itemContent = e as ComposableLambdaImpl
                val scope = p1 as LazyListScope
                // Keys come from y0_2 wrapped around itemKey and are passed with the items into
                // EditorialItemKey, unlike the chip list, which sends no key.
                val keySelector = androidx.compose.material.y0_2(itemKey, 9)
                val size = items.size
                val key = EditorialItemKey(0, keySelector, items)
                val contentType = EditorialItemContentType(items, 0)
                val content = EditorialItemContent(items, onItemClick, itemContent)
                scope.items(size, key, contentType, ComposableLambdaImpl(802480018, content, true))
                return Unit
            }
        }
    }
}
