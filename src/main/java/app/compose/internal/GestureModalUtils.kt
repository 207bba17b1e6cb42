/*
 * Unrelated helpers sharing one package. ComposeModalContent emits a layout node through a
 * Composer in a fixed call order. The Json checks cast a serialization encoder or decoder and
 * throw on any other format. buildOuterTypeChain and allTypeParameters spread type arguments and
 * parameters across a descriptor and its enclosing declarations. The pooling-container helpers
 * keep one holder per View in a tag, and showModal and dismissModal share the file-level modal
 * variable.
 */
package app.compose.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import co.cytadex.gesturemodal.GestureModalView
import androidx.compose.runtime.invalidApplier
import jy.f0_2
import kotlinx.serialization.encoding.Decoder
import net.jalvatec.R
import sw.l0_2
import sw.m0_2
import sw.n0_2
import sw.o0_2
import app.layout.rowcolumn.c1_2

fun ComposeModalContent(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) {
    val keyHash = composer.k()
    // Folds the high 32 bits into the low 32 before narrowing; a 64-bit key of 0x1_00000002 gives
    // 3.
    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
    val materializedModifier = ComposedModifierKt.c(composer, modifier)
    val localMap = composer.m()
    val constructor = ComposeUiNode.Companion.b
    // A null from j() is fatal: invalidApplier() is called, and the NullPointerException is thrown
    // if it returns.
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
    i3.a(composer, ComposeUiNode.Companion.f, c1_2.a)
    i3.a(composer, ComposeUiNode.Companion.e, localMap)
    i3.a(composer, ComposeUiNode.Companion.d, materializedModifier)
    val setCompositeKeyHash = ComposeUiNode.Companion.g
    // D() runs only when f() is true or v() no longer matches, so an unchanged hash is not set
    // again.
    if (composer.f() || composer.v() != compositeKeyHash) {
        androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    composer.q()
}

/**
 * Only validates: the cast result is discarded, and any encoder that is not a zz.j_2 raises
 * IllegalStateException naming its class.
 */
fun requireJsonEncoder(encoder: kotlinx.serialization.encoding.Encoder) {
    encoder as? zz.j_2 ?: throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${encoder::class}")
}

fun requireJsonDecoder(decoder: Decoder): zz.f_2 =
    decoder as? zz.f_2 ?: throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${decoder::class}")

/**
 * Slices J0() from startIndex, giving each descriptor r().size arguments; an x() descriptor hands
 * the rest to its e_4() parent. With five arguments, an inner x() descriptor with two parameters
 * and an outer one with three, the chain is inner [0,2) linked to outer [2,5).
 */
fun f0_2.buildOuterTypeChain(
    descriptor: sw.e_2?,
    startIndex: Int,
): io.ktor.client.plugins.api.c_2? {
    if (descriptor == null || ly.i_2.f(descriptor)) return null
    val nestedArgumentsCount = descriptor.r().size
    val endIndex = startIndex + nestedArgumentsCount
    return if (!descriptor.x()) {
        // The remaining arguments all belong to this descriptor.
        if (endIndex != J0().size) {
            ux.f_2.n(descriptor)
        }
        io.ktor.client.plugins.api.c_2(descriptor, J0().subList(startIndex, J0().size), null)
    } else {
        // A parent that is not an sw.e_2 becomes null, so the recursive call returns null.
        val enumType = descriptor.e_4() as? sw.e_2
        io.ktor.client.plugins.api.c_2(
            descriptor, J0().subList(startIndex, endIndex), buildOuterTypeChain(enumType, endIndex)
        )
    }
}

fun View.notifyPoolingContainersDetached() {
    // allViews covers this view and every descendant; a visited view without a holder gets an
    // empty one from poolingContainerHolder.
    allViews.forEach { view ->
        val containerRefs = view.poolingContainerHolder.refs
        for (index in containerRefs.lastIndex downTo 0) {
            containerRefs[index].detach()
        }
    }
}

/**
 * Returns r() unchanged unless x() is true or the e_4() container is an a_2; otherwise it appends
 * parameters gathered from enclosing declarations and from the first enclosing sw.b_2.
 */
val sw.e_2.allTypeParameters: List<l0_2>
    get() {
        val declaredOnClass: List<l0_2> = r()

        // Otherwise the declared parameters are complete.
        if (!x() && e_4() !is kotlin.reflect.jvm.internal.impl.descriptors.a_2) return declaredOnClass

        val parentTypeParameters: List<l0_2> = kotlin.sequences.a_2.z(
            kotlin.sequences.a_2.u(
                uy.e_2(
                    uy.p_2(kotlin.sequences.a_2.q(uy.l_2.o(this, yx.b_2.a), 1), m0_2.a),
                    true,
                    n0_2.a,
                ),
                o0_2.a,
            )
        )

        // First enclosing class, if any.
        val parents = kotlin.sequences.a_2.q(uy.l_2.o(this, yx.b_2.a), 1).iterator()
        var outerClass: sw.b_2? = null
        while (parents.hasNext()) {
            val parent = parents.next()
            if (parent is sw.b_2) {
                outerClass = parent
                break
            }
        }

        val outerTypeParameters: List<l0_2> = outerClass?.k()?.getParameters() ?: emptyList()

        if (parentTypeParameters.isEmpty() && outerTypeParameters.isEmpty()) return r()

        val fakeTypeParameters = parentTypeParameters + outerTypeParameters
        // Each appended parameter receives declaredOnClass.size: with two declared, one parent and
        // one outer parameter, there are four entries and both added ones receive 2.
        return declaredOnClass + fakeTypeParameters.map { sw.a_2(it, this, declaredOnClass.size) }
    }

val View.poolingContainerHolder: x2.b_2
    get() {
        // Because as? is used, a tag of another type counts as missing and is replaced; later
        // reads return the same holder.
        var holder = getTag(R.id.pooling_container_listener_holder_tag) as? x2.b_2
        if (holder == null) {
            holder = x2.b_2()
            setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

fun packVarargs(vararg funs: Any?) = org.koin.core.parameter.ParametersHolder(kotlin.collections.m_2.u0(funs), 2)

fun dismissModal() {
    // modal is passed to its own dismiss(), and the variable is cleared even when nothing was
    // shown.
    modal?.let { it.dismiss(it) }
    modal = null
}

fun showModal(context: Context) {
    val view = LayoutInflater.from(context).inflate(R.layout.modal_general, null, false)
    // missingId moves to the next required ID only after the previous view is found, so the
    // exception names the first one that is absent; if the action button is found but the cancel
    // button is not, modal_cancel is reported.
    var missingId = R.id.modal_action
    val actionButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.modal_action) as Button?
    if (actionButton != null) {
        missingId = R.id.modal_cancel
        val cancelButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.modal_cancel) as Button?
        if (cancelButton != null) {
            missingId = R.id.modal_title
            val titleView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.modal_title) as TextView?
            if (titleView != null) {
                val layout = view as ConstraintLayout
                val binding = y9.ModalGeneralBinding(layout, actionButton, cancelButton, titleView)
                modal = GestureModalView(context, binding)
                return
            }
        }
    }
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
}

var modal: GestureModalView? = null
