/*
 * Packs many unrelated one-argument callbacks into a single function type. On each call, invoke
 * casts target and argument to the types that the action number expects and runs only that branch.
 * The branches cover Compose work (an index lookup, placing pager placeables, copying a text
 * layout result), fragment navigation, state writes, analytics events and building a serial
 * descriptor. If the types do not match the action, the cast throws ClassCastException. Any number
 * outside 0 to 16, negatives included, falls through to the default branch.
 */
package androidx.compose.foundation.lazy.layout

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.pager.i_2
import androidx.compose.ui.layout.z0_2
import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.profile.presentation.fragments.aboutus.AboutUsFragment
import co.cytadex.webview.presentation.WebViewFragment
import co.cytadex.webview.presentation.state.WebViewState
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import net.jalvatec.R
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import symevio.QualityBottomSheet
import webviewmodel.WebViewViewModel

/** Runs one of several single-argument actions, chosen by [action], against [target]. */
class MultiActionLambda(val target: Any?, val action: Int) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (action) {
            0 -> {
                // Searches in a straight line from 0 up to itemProvider.a() and returns the first
                // index whose g(index) equals argument. It returns -1 when no index matches, which
                // includes a count of zero.
                val itemProvider = (target as LazyLayoutSemanticsModifierNode).o.invoke()
                val itemCount = itemProvider.a()
                var index = 0
                while (index < itemCount) {
                    if (itemProvider.g(index) == argument) {
                        return index
                    }
                    index++
                }
                -1
            }
            1 -> {
                val pages = target as ArrayList<*>
                val scope = argument as z0_2.a_2
                val pageCount = pages.size
                for (pageIndex in 0 until pageCount) {
                    val page = pages[pageIndex] as i_2
                    val placeables = page.c
                    val isVertical = page.j
                    // page.n still equal to Int.MIN_VALUE triggers the call with the message that
                    // position() must come first.
                    if (page.n == Int.MIN_VALUE) {
                        w.b_2.a("position() should be called first")
                    }
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex]
                        val offsets = page.l
                        // offsets holds one x,y pair per placeable, so placeable i reads indexes
                        // 2i and 2i+1.
                        val offsetIndex = placeableIndex * 2
                        val x = offsets[offsetIndex]
                        // x is packed into the high and y into the low 32 bits.
                        var offset = (offsets[offsetIndex + 1].toLong() and 0xffffffffL) or (x.toLong() shl 32)
                        // Example, horizontal page: with page.n = 100, x = 10 and placeable.a =
                        // 30, the mirrored x is 100 − 10 − 30 = 60 and y is unchanged. A vertical
                        // page mirrors y instead and subtracts placeable.b.
                        if (page.i) {
                            // Mirror the offset along the main axis.
                            val mirroredX = if (isVertical) {
                                (offset shr 32).toInt()
                            } else {
                                page.n - (offset shr 32).toInt() - (if (isVertical) placeable.b else placeable.a)
                            }
                            val mirroredY = if (isVertical) {
                                page.n - (offset and 0xffffffffL).toInt() - (if (isVertical) placeable.b else placeable.a)
                            } else {
                                (offset and 0xffffffffL).toInt()
                            }
                            // Repacks the mirrored pair in the same layout, x high and y low,
                            // before it is combined with page.d.
                            offset = (mirroredY.toLong() and 0xffffffffL) or (mirroredX.toLong() shl 32)
                        }
                        val position = r1.k_2.d(offset, page.d)
                        if (isVertical) {
                            z0_2.a_2.E(scope, placeable, position)
                        } else {
                            z0_2.a_2.B(scope, placeable, position)
                        }
                    }
                }
                Unit
            }
            2 -> {
                val actionMode = (target as androidx.compose.foundation.text.contextmenu.internal.f_2).h_3
                // Needs both a non-null action mode and API level 23 or later; otherwise the
                // branch does nothing and returns Unit.
                if (actionMode != null && Build.VERSION.SDK_INT >= 23) {
                    androidx.compose.foundation.text.contextmenu.internal.n0_2.a(actionMode)
                }
                Unit
            }
            3 -> {
                val scope = target as c0.a_2
                (argument as (Any?) -> Any?).invoke(scope)
                Unit
            }
            4 -> {
                val fragment: BaseFragment = target as AboutUsFragment
                val url = argument as String
                fragment.openUrl(url)
                Unit
            }
            5 -> {
                val callback = target as (Any?) -> Any?
                val focusState = argument as androidx.compose.ui.focus.y_2
                callback.invoke(focusState.b())
                Unit
            }
            6 -> {
                val fragment: BaseFragment = target as ProductFragment
                val tagId = argument as String
                fragment.navigate(
                    R.id.ProductFragment,
                    R.id.action_productFragment_to_productListByTagFragment,
                    n2.b_2.a(Pair("tagId", tagId))
                )
                Unit
            }
            // Returns the result of GBContext.a directly, unlike the many branches that return
            // Unit.
            7 -> GBContext.a(target as Map<Any?, Any?>, argument as EvalSnapshot)
            8 -> {
                val node = target as androidx.compose.foundation.text.modifiers.b_2
                val results = argument as MutableList<Any?>
                var copiedResult: f1.b0_2? = null
                // With no current layout result, nothing is added and the branch returns false.
                // Otherwise it adds a copy to results and returns true.
                val layoutResult = node.R1().n
                if (layoutResult != null) {
                    val input = layoutResult.a
                    val colorProducer = node.z
                    // Rebuilds the input with a style from f1.e0_2.e applied to node.p and
                    // node.z's a(). When node.z is null, it uses
                    // androidx.compose.ui.graphics.e0_2.h_3 instead.
                    val copiedInput = f1.a0_2(
                        input.a,
                        f1.e0_2.e(
                            node.p,
                            colorProducer?.a() ?: androidx.compose.ui.graphics.e0_2.h_3,
                            0L, null, null, null, 0L, null, 0, 0L, 16777214
                        ),
                        input.c, input.d, input.e, input.f, input.g, input.h_3, input.i, input.j
                    )
                    // Only the input is replaced; layoutResult.b and layoutResult.c carry over
                    // unchanged.
                    copiedResult = f1.b0_2(copiedInput, layoutResult.b, layoutResult.c)
                    results.add(copiedResult)
                }
                copiedResult != null
            }
            9 -> {
                val sheet = target as QualityBottomSheet
                val selector = argument as UiSelector
                val bundle: Bundle = n2.b_2.a(Pair("BOTTOM_SHEET_QUALITY_ONCLICK_KEY", selector))
                sheet.H().e0(bundle, "BOTTOM_SHEET_QUALITY_ONCLICK")
                sheet.u0()
                Unit
            }
            10 -> {
                val client = target as io.ktor.client.HttpClient
                // Only a non-null Throwable leads to the call on client.a; a null argument does
                // nothing.
                if ((argument as Throwable?) != null) {
                    kotlinx.coroutines.c0_2.b(client.a, null)
                }
                Unit
            }
            11 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val element = argument as JsonElement
                // Writes the element into the shared ref, so the code holding the same ref can
                // read it after this callback returns.
                ref.element = element
                Unit
            }
            12 -> {
                val state = target as androidx.compose.runtime.MutableState<Any?>
                val value = argument as Boolean
                state.value = value
                Unit
            }
            13 -> {
                val fragment = target as VodByFilterFragment
                val visible = argument as Boolean
                // _binding!! throws NullPointerException if the binding has already been cleared.
                val binding = fragment._binding!!
                val root: View = binding.contentLayout.root as LinearLayout
                // 8 and 0 are View.GONE and View.VISIBLE: the content layout is hidden when
                // visible is false and shown otherwise.
                root.visibility = if (!visible) 8 else 0
                Unit
            }
            14 -> {
                val tracker = target as AnalyticsTracker
                val text = argument as String
                tracker.logEvent("age_tag_click", Pair("click_text", text))
                Unit
            }
            15 -> {
                val fragment = target as WebViewFragment
                val state = argument as WebViewState
                val viewStatus = state.viewStatus
                // Only LOADING does any work. It writes the state back with INITIAL and the
                // current isLoading value, then calls loadPage. All other statuses are ignored.
                when (viewStatus) {
                    ViewStatus.LOADING -> {
                        val viewModel = (fragment.viewModelLazy as Lazy<*>).value as WebViewViewModel
                        val status = ViewStatus.INITIAL
                        val loading = viewModel.webViewState.value.isLoading
                        val webViewState = viewModel.webViewState
                        webViewState.value = webViewState.value.copy(loading, status)
                        fragment.loadPage()
                    }
                    else -> {}
                }
                Unit
            }
            16 -> {
                val serializer = target as uz.f_2<*>
                val builder = argument as wz.a_2
                // Builds the descriptor: a "type" element, then a "value" element whose name wraps
                // serializer.a.w() in Sealed<…>. After both, serializer.b is copied into
                // builder.b.
                wz.a_2.b(builder, "type", yz.d2_2.b)
                wz.a_2.b(
                    builder,
                    "value",
                    wz.h.c(
                        "kotlinx.serialization.Sealed<" + serializer.a.w() + ">",
                        wz.i_2.a_2.a,
                        arrayOf<SerialDescriptor>(),
                        androidx.compose.foundation.a0_2(serializer, 13)
                    )
                )
                builder.b = serializer.b
                Unit
            }
            else -> {
                // Default for every unmatched action number: passes the argument as scope and
                // target with offsets 0 and 0 to z0_2.a_2.z.
                val placeable = target as z0_2
                z0_2.a_2.z(argument as z0_2.a_2, placeable, 0, 0)
                Unit
            }
        }
    }
}
