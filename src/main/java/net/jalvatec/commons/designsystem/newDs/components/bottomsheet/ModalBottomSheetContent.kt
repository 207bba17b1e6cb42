/*
 * Draws the body of a modal bottom sheet as a Compose function object, picking one of three
 * layouts from the ordinal of height. Each layout emits an outer node and an inner node through
 * one fixed sequence: a policy from f_2.a, an Int hash folded from composer.k(), locals from
 * composer.m(), and a materialized modifier, all stored through i3.a and g_2.D. The optional
 * BottomSheetHeader goes into the outer node before the inner one is opened, content runs inside
 * the inner one, and the footer is invoked after content. Two layouts hand a remembered observer
 * to u0_2.a: BottomSheetSizeObserver writes into sizeState, and SheetOverflowObserver receives a
 * remembered Boolean state that switches on extra top padding.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.runtime.t_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.layout.u0_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt

import app.design.tokens.DesignTokens

import app.layout.rowcolumn.n1_2
import app.layout.rowcolumn.o_2
import app.layout.rowcolumn.p_2
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The header inputs (title, hasCloseButton, onHeaderClose, onDismiss, headerStyle, shape) are read
 * only when hasHeader is true. footer is invoked only when hasFooter is true and footer is
 * non-null. peekHeight is read only by ordinal 0 and by the non-half path of ordinal 2.
 */
@Suppress("UNCHECKED_CAST")
class ModalBottomSheetContent(
    val height: BottomSheetHeight,
    val peekHeight: Float,
    val halfExpanded: Boolean,
    val theme: DesignTokens,
    val sizeState: MutableState<Int>,
    val hasHeader: Boolean,
    val title: String,
    val hasCloseButton: Boolean,
    val onHeaderClose: () -> Unit,
    val onDismiss: () -> Unit,
    val headerStyle: BottomSheetStyle,
    val shape: e0_2,
    val hasFooter: Boolean,
    val footer: ((o_2, androidx.compose.runtime.Composer, Int) -> Unit)?,
    val onDismissRequest: () -> Unit,
    type: BottomSheetType,
    val content: ComposableLambdaImpl
) : (o_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: o_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        var flags = changed
        // When changed has neither bit of 6 set, composer.J(scope) fills them in. For example,
        // changed = 0 becomes flags = 4 if J returns true and 2 otherwise.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.J(scope)) 4 else 2
        }
        // The second argument is false only when flags masked with 0x13 equals 18. Flags 2 gives
        // 2, so it is true; flags 18 gives false; flags 19 gives 19, so it is true again.
        if (composer.o(flags and 1, (flags and 0x13) != 18)) {
            val columnScope = p_2.a
            val startAlignment = androidx.compose.ui.c_2.a_2.m
            val empty = androidx.compose.runtime.Composer.Empty
            val modifier = androidx.compose.ui.Modifier
            // Branches follow the declaration order of BottomSheetHeight
            when (height.ordinal) {
                // Ordinal 2 is the only layout that reads halfExpanded. When it is true, the outer
                // node is sized like ordinal 1 with s_2.b(..., 0.5f). Otherwise it is sized like
                // ordinal 0, but with SheetOverflowObserver in place of BottomSheetSizeObserver.
                2 -> {
                    composer.K(1162591291)
                    var scrollStateValue = composer.v()
                    // The state is created only while the slot still holds empty, so later passes
                    // get the same MutableState with its current value.
                    if (scrollStateValue === empty) {
                        scrollStateValue = t_2.f(false)
                        composer.p(scrollStateValue)
                    }
                    val scrollState = scrollStateValue as MutableState<Boolean>
                    // Read before the halfExpanded split. Only the non-half path passes it on, to
                    // SheetOverflowObserver, and a change to it is one of the two triggers for
                    // rebuilding that observer.
                    val density = composer.L(CompositionLocalsKt.h) as r1.c_2
                    val rowModifier: androidx.compose.ui.Modifier
                    if (halfExpanded) {
                        composer.K(1162682524)
                        composer.E()
                        rowModifier = s_2.b(modifier.fillMaxWidth(1.0f), 0.5f)
                    } else {
                        // Each path brackets its work with composer.K and composer.E, and each
                        // uses a different key.
                        composer.K(1162829464)
                        val fullWidth = modifier.fillMaxWidth(1.0f)
                        // Kotlin's Boolean or is not short-circuit, so composer.J(density) and
                        // composer.c(peekHeight) are both called on every pass through this path.
                        val observerChanged = composer.J(density) or composer.c(peekHeight)
                        var observer = composer.v()
                        // Rebuilt when either input changed, or when the slot still holds
                        // Composer.Empty. Otherwise the stored observer is reused, along with the
                        // density and peekHeight it captured.
                        if (observerChanged || observer === empty) {
                            observer = SheetOverflowObserver(density, peekHeight, scrollState)
                            composer.p(observer)
                        }
                        // peekHeight goes to s_2.f as its second argument, with 0.0f before it and
                        // 1 after. The observer is attached to the full-width modifier before that
                        // wrapping.
                        rowModifier = s_2.p(s_2.f(0.0f, peekHeight, 1, u0_2.a(fullWidth, observer as (r1.m_2) -> Unit)))
                        composer.E()
                    }
                    // Half-expanded gives scope.a with true and no padding. Otherwise scope.a gets
                    // false, plus top padding of theme.colors.sheetTopPadding while
                    // scrollState.value is true. Because scrollState is a MutableState read during
                    // composition, a change to it schedules another pass. Besides this method,
                    // SheetOverflowObserver is the only holder of scrollState here.
                    val innerModifier = if (halfExpanded) {
                        scope.a(modifier.fillMaxWidth(1.0f), true)
                    } else {
                        scope.a(modifier.fillMaxWidth(1.0f), false)
                            .m(
                                if (scrollState.value) {
                                    androidx.compose.foundation.layout.p_2.k(modifier, 0.0f, theme.colors.sheetTopPadding, 0.0f, 0.0f, 13)
                                } else {
                                    modifier
                                }
                            )
                    }
                    // The row modifier is wrapped by ComposedModifierKt.a with
                    // InspectableValueKt.a and a fresh n1_2 on every pass, the same wrapping used
                    // in ordinals 1 and 0.
                    val outerModifier = ComposedModifierKt.a(rowModifier, InspectableValueKt.a, n1_2())
                    val arrangement = androidx.compose.foundation.layout.b_2.c
                    val outerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val outerKey = composer.k()
                    // Hash of the 64-bit composite key, as Long.hashCode()
                    val outerKeyHash = (outerKey xor (outerKey ushr 32)).toInt()
                    val outerLocals = composer.m()
                    val outerMaterialized = ComposedModifierKt.c(composer, outerModifier)
                    val constructor = ComposeUiNode.Companion.b
                    // A null composer.j() ends the pass: invalidApplier runs and a
                    // NullPointerException follows, before any node call.
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    // When composer.f() is true, composer.C receives constructor; when it is
                    // false, composer.n is called instead. The key-hash check below reads
                    // composer.f() again.
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    // Policy and locals go through i3.a, the key hash goes through g_2.D, and the
                    // modifier goes through i3.a last. Every node in this file keeps that order.
                    i3.a(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    i3.a(composer, setLocals, outerLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // The hash is written when composer.f() is true or when the value from
                    // composer.v() differs from it. An equal stored hash is left as it is.
                    if (composer.f() || composer.v() != outerKeyHash) {
                        androidx.compose.animation.g_2.D(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    i3.a(composer, setModifier, outerMaterialized)
                    if (hasHeader) {
                        composer.K(-1258392743)
                        val closeChanged = composer.J(onHeaderClose)
                        // onClose wraps onHeaderClose in a new lambda. It is rebuilt only when
                        // composer.J reports that onHeaderClose changed or when the slot is still
                        // empty, so BottomSheetHeader gets the same instance while onHeaderClose
                        // stays the same.
                        var onClose = composer.v()
                        if (closeChanged || onClose === empty) {
                            onClose = { onHeaderClose() }
                            composer.p(onClose)
                        }
                        // onDismiss is passed straight through, while onHeaderClose goes through
                        // the remembered wrapper.
                        BottomSheetHeader(title, hasCloseButton, onClose as () -> Unit, onDismiss, headerStyle, null, shape, composer, 0)
                    } else {
                        // The empty-header case still calls composer.K, using the key this branch
                        // also uses for its empty footer cases, and shares the composer.E after
                        // the if.
                        composer.K(-1269368169)
                    }
                    composer.E()
                    val innerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val innerKey = composer.k()
                    // The same fold as the outer key. For innerKey = 0x0000000100000002, the shift
                    // gives 1, the xor gives 0x0000000100000003, and toInt keeps the low 32 bits,
                    // so the hash is 3.
                    val innerKeyHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.m()
                    val innerMaterialized = ComposedModifierKt.c(composer, innerModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, innerPolicy)
                    i3.a(composer, setLocals, innerLocals)
                    if (composer.f() || composer.v() != innerKeyHash) {
                        androidx.compose.animation.g_2.D(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    i3.a(composer, setModifier, innerMaterialized)
                    // content receives columnScope (p_2.a), not the incoming scope, in all three
                    // layouts.
                    content.invoke(columnScope, composer, 54)
                    composer.q()
                    // The footer runs only when hasFooter is true and footer is non-null. When
                    // hasFooter is true and footer is null, nothing is emitted, but composer.K is
                    // still paired with composer.E.
                    if (hasFooter) {
                        composer.K(-1257631352)
                        if (footer != null) {
                            composer.K(-1257602832)
                            footer.invoke(columnScope, composer, 6)
                            composer.E()
                        } else {
                            composer.K(-1269368169)
                            composer.E()
                        }
                    } else {
                        composer.K(-1269368169)
                    }
                    composer.E()
                    // Closing order: composer.E for the footer group, then composer.q for the
                    // outer composer.A, then composer.E for key 1162591291. Each composer.A here
                    // is matched by a later composer.q, and each composer.K by a composer.E, so
                    // moving or dropping one of them breaks that pairing.
                    composer.q()
                    composer.E()
                }
                // Ordinal 1 has a fixed s_2.b(..., 0.5f) size, no observer and no remembered state
                // before the node. Apart from that, it follows the same node sequence as ordinal
                // 2.
                1 -> {
                    composer.K(1160558931)
                    val rowModifier = ComposedModifierKt.a(
                        s_2.b(modifier.fillMaxWidth(1.0f), 0.5f),
                        InspectableValueKt.a,
                        n1_2()
                    )
                    val arrangement = androidx.compose.foundation.layout.b_2.c
                    val outerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val outerKey = composer.k()
                    val outerKeyHash = (outerKey xor (outerKey ushr 32)).toInt()
                    val outerLocals = composer.m()
                    val outerMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    i3.a(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    i3.a(composer, setLocals, outerLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.v() != outerKeyHash) {
                        androidx.compose.animation.g_2.D(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    i3.a(composer, setModifier, outerMaterialized)
                    if (hasHeader) {
                        composer.K(-73317574)
                        val closeChanged = composer.J(onHeaderClose)
                        var onClose = composer.v()
                        if (closeChanged || onClose === empty) {
                            onClose = { onHeaderClose() }
                            composer.p(onClose)
                        }
                        BottomSheetHeader(title, hasCloseButton, onClose as () -> Unit, onDismiss, headerStyle, null, shape, composer, 0)
                    } else {
                        composer.K(-80998568)
                    }
                    composer.E()
                    // Unlike ordinal 2, the inner modifier here comes from columnScope rather than
                    // from the incoming scope.
                    val innerModifier = columnScope.a(modifier.fillMaxWidth(1.0f), true)
                    val innerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val innerKey = composer.k()
                    val innerKeyHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.m()
                    val innerMaterialized = ComposedModifierKt.c(composer, innerModifier)
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, innerPolicy)
                    i3.a(composer, setLocals, innerLocals)
                    if (composer.f() || composer.v() != innerKeyHash) {
                        androidx.compose.animation.g_2.D(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    i3.a(composer, setModifier, innerMaterialized)
                    content.invoke(columnScope, composer, 54)
                    composer.q()
                    // Same footer rule as ordinal 2. Key -80998568 serves both the empty header
                    // and the empty footer cases.
                    if (hasFooter) {
                        composer.K(-72485751)
                        if (footer != null) {
                            composer.K(-72457231)
                            footer.invoke(columnScope, composer, 6)
                            composer.E()
                        } else {
                            composer.K(-80998568)
                            composer.E()
                        }
                    } else {
                        composer.K(-80998568)
                    }
                    composer.E()
                    composer.q()
                    composer.E()
                }
                // Ordinal 0 attaches BottomSheetSizeObserver with kind 0, which stores in
                // sizeState the height of the IntSize it receives. It never reads halfExpanded.
                0 -> {
                    composer.K(1158407128)
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    var sizeObserver = composer.v()
                    // Created only while the slot holds Composer.Empty. There is no change check,
                    // so later passes reuse the stored observer and the sizeState it captured.
                    if (sizeObserver === empty) {
                        sizeObserver = BottomSheetSizeObserver(0, sizeState)
                        composer.p(sizeObserver)
                    }
                    // This is the same s_2.p(s_2.f(0.0f, peekHeight, 1, ...)) chain as the
                    // non-half path of ordinal 2, with the size observer in place of
                    // SheetOverflowObserver.
                    val rowModifier = ComposedModifierKt.a(
                        s_2.p(s_2.f(0.0f, peekHeight, 1, u0_2.a(fullWidth, sizeObserver as (r1.m_2) -> Unit))),
                        InspectableValueKt.a,
                        n1_2()
                    )
                    val arrangement = androidx.compose.foundation.layout.b_2.c
                    val outerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val outerKey = composer.k()
                    val outerKeyHash = (outerKey xor (outerKey ushr 32)).toInt()
                    val outerLocals = composer.m()
                    val outerMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    i3.a(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    i3.a(composer, setLocals, outerLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.v() != outerKeyHash) {
                        androidx.compose.animation.g_2.D(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    i3.a(composer, setModifier, outerMaterialized)
                    if (hasHeader) {
                        composer.K(-208983919)
                        val closeChanged = composer.J(onHeaderClose)
                        var onClose = composer.v()
                        if (closeChanged || onClose === empty) {
                            onClose = { onHeaderClose() }
                            composer.p(onClose)
                        }
                        BottomSheetHeader(title, hasCloseButton, onClose as () -> Unit, onDismiss, headerStyle, null, shape, composer, 0)
                    } else {
                        composer.K(-214650161)
                    }
                    composer.E()
                    // columnScope.a gets false here, as in the non-half path of ordinal 2, but no
                    // top padding is ever added.
                    val modifier2 = columnScope.a(modifier.fillMaxWidth(1.0f), false)
                    val innerPolicy = androidx.compose.foundation.layout.f_2.a(arrangement, startAlignment, composer, 0)
                    val innerKey = composer.k()
                    val innerKeyHash = (innerKey xor (innerKey ushr 32)).toInt()
                    val innerLocals = composer.m()
                    val innerMaterialized = ComposedModifierKt.c(composer, modifier2)
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, setMeasurePolicy, innerPolicy)
                    i3.a(composer, setLocals, innerLocals)
                    if (composer.f() || composer.v() != innerKeyHash) {
                        androidx.compose.animation.g_2.D(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    i3.a(composer, setModifier, innerMaterialized)
                    content.invoke(columnScope, composer, 54)
                    composer.q()
                    // Same footer rule as the other layouts. Key -214650161 serves both the empty
                    // header and the empty footer cases.
                    if (hasFooter) {
                        composer.K(-208140192)
                        if (footer != null) {
                            composer.K(-208111672)
                            footer.invoke(columnScope, composer, 6)
                            composer.E()
                        } else {
                            composer.K(-214650161)
                            composer.E()
                        }
                    } else {
                        composer.K(-214650161)
                    }
                    composer.E()
                    composer.q()
                    composer.E()
                }
                else -> {
                    // Any other ordinal ends the pass with NoWhenBranchMatchedException, after its
                    // own composer.K and composer.E.
                    composer.K(-1902291166)
                    composer.E()
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            // Reached when composer.o returned false, so none of the layout branches runs on this
            // pass.
            composer.B()
        }
    }
}
