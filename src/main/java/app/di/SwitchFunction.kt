/*
 * Packs twenty-two unrelated one-argument behaviours into a single function object: the
 * constructor's caseIndex picks one, and every invoke dispatches on it through a when. Each branch
 * casts p1 to the type it expects, so a value of the wrong kind for a given index throws instead
 * of falling through to another branch. Some branches rebuild UI values from packed or saved
 * forms. Others register Koin singleton definitions into a module or append a class to a
 * definition's list, and any index outside 0 to 20 looks up a serializer for a KClass. Branches
 * with nothing to return give Unit or null.
 */
package app.di

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.k2_2
import androidx.compose.animation.core.l2_2
import androidx.compose.animation.core.m2
import androidx.compose.foundation.lazy.grid.n0_2
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.foundation.text.c3_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.v0_2
import androidx.compose.runtime.snapshots.m_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.font.v_2
import androidx.lifecycle.r0_2
import api.ApiConfig
import app.bridge.DelegateHolder
import app.bridge.FeatureFlagsProvider
import app.bridge.MeasurementWrapper
import app.melnenia.MelneNiaDao
import app.melnenia.ProductMostSearchedDao
import app.di2.DefinitionFactory
import app.di2.KoinDefinitionFactory
import app.editorial.component.VodEpisode
import co.cytadex.recyclerview.extension.ScrollListeners.UserScrollTrackingListener
import co.cytadex.thread.CoroutineDispatchers
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.room.TWDataBase
import di.ServiceFactoryOne
import di.ServiceFactoryThree
import di.ServiceFactoryTwo
import download.DownloadFactory
import download3.DownloadVodSource
import f1.t_2
import f1.w_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import org.koin.core.definition.Kind
import viewmodel.ViewModelFactory.ViewModelKey
import yz.n1_2

/**
 * Single-argument function whose behaviour is selected by [caseIndex].
 */
class SwitchFunction(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * p1 is cast without a null check, so a null argument throws in any branch that casts to a
     * non-null type.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The cast only checks that p1 is a list; the list is ignored and the branch
                // always returns null.
                p1 as List<*>
                return null
            }

            1 -> {
                val offset = p1 as r0.c_2
                // The packed value holds x in the high and y in the low 32 bits.
                val x = Float.fromBits((offset.a shr 32).toInt())
                // Masking keeps only the low 32 bits; for example, the packed value
                // 0x3F800000_40000000 gives x = 1.0f and y = 2.0f.
                val y = Float.fromBits((0xffffffffL and offset.a).toInt())
                return androidx.compose.animation.core.l_2(x, y)
            }

            2 -> {
                // old.f is a Long whose low 32 bits are used here as a start index into old.g.b.
                val old: i_2 = p1 as v0_2
                val text = old.g.b
                // c3_2.b returns an index in text from that start, or -1, and -1 makes the branch
                // return null.
                val breakIndex = c3_2.b((old.f and 0xffffffffL).toInt(), text)
                val range =
                    if (breakIndex != -1) {
                        // The length is measured from the start index; for example, start 4 and
                        // breakIndex 10 give h(0, 6).
                        val length = breakIndex - (0xffffffffL and old.f).toInt()
                        androidx.compose.ui.text.input.h(0, length)
                    } else null
                return range
            }

            3 -> {
                // Calls x_2.e on the argument with 0 and always returns Unit.
                x_2.e(p1 as z_2, 0)
                return Unit
            }

            4 -> {
                // Notifies every registered observer under the snapshot lock.
                synchronized(m_2.c) {
                    // m_2.i is read inside the block, so any writer that also locks m_2.c cannot
                    // change the list during the loop.
                    val observers: List<*> = m_2.i
                    val size = observers.size
                    // The size is read once before the loop, and each element is cast to a
                    // one-argument function and given the same p1.
                    for (index in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        (observers[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                return Unit
            }

            5 -> {
                val callBack = p1 as dw.r_2<*, *, *, *>
                // Each call creates a new BooleanRef, so two listeners built by this branch never
                // share a flag.
                val ref = Ref.BooleanRef()
                return UserScrollTrackingListener(ref, callBack)
            }

            6 -> {
                // Negates the Int; for example, 5 gives -5, and Int.MIN_VALUE overflows back to
                // itself.
                return -(p1 as Int)
            }

            7 -> {
                // A saved value of false maps back to r1.o_2.c; any other value must be a list
                // holding a Float at index 0 and an r1.p_2 at index 1.
                val textUnit = if (p1 == false) {
                    r1.o_2(r1.o_2.c)
                } else {
                    val list = p1 as List<*>
                    val value = list[0] as Float?
                    val floatValue = value!!.toFloat()
                    val type = list[1] as r1.p_2?
                    r1.o_2(j1_2.z(floatValue, type!!.a))
                }
                return textUnit
            }

            8 -> {
                // Restores a span style from its saved list form.
                val list = p1 as List<*>
                // Color and background share one encoding: null stays null, false maps to
                // e0_2.h_3, and an Int goes through l1_2.b.
                val colorValue = list[0]
                val color = if (colorValue != null) {
                    if (colorValue == false) {
                        e0_2(e0_2.h_3)
                    } else {
                        e0_2(l1_2.b(colorValue as Int))
                    }
                } else null
                // A null list[0] throws at the !!; only the packed bits of the color are passed on
                // to w_2.
                val colorBits = color!!.a
                val fontSizeValue = list[1]
                val fontSize = if (fontSizeValue != null) {
                    // Font size and letter spacing both decode through t_2.q.b, and each has its
                    // bits taken with a !! afterwards.
                    t_2.q.b.invoke(fontSizeValue) as r1.o_2
                } else null
                val fontSizeBits = fontSize!!.a
                val fontWeightValue = list[2]
                // Optional fields treat both false and null as absent; any other value is decoded
                // by the b function of the matching t_2 entry.
                val fontWeight = if (fontWeightValue == false || fontWeightValue == null) null
                else (t_2.m.b as (Any?) -> Any?).invoke(fontWeightValue) as v_2
                // Index 5 is never read; w_2 gets null in its sixth argument instead.
                val fontStyle = list[3] as androidx.compose.ui.text.font.q_2?
                val fontSynthesis = list[4] as androidx.compose.ui.text.font.r_2?
                val fontFeatureSettings = list[6] as String?
                val letterSpacingValue = list[7]
                val letterSpacing = if (letterSpacingValue != null) {
                    t_2.q.b.invoke(letterSpacingValue) as r1.o_2
                } else null
                // A null list[7] throws here, just as a null color or font size does above.
                val letterSpacingBits = letterSpacing!!.a
                val baselineShiftValue = list[8]
                val baselineShift = if (baselineShiftValue == false || baselineShiftValue == null) null
                else (t_2.n.b as (Any?) -> Any?).invoke(baselineShiftValue) as o1.a_2
                val transformValue = list[9]
                val textGeometricTransform = if (transformValue == false || transformValue == null) null
                else (t_2.k.b as (Any?) -> Any?).invoke(transformValue) as o1.k_2
                val localeListValue = list[10]
                val localeList = if (localeListValue == false || localeListValue == null) null
                else (t_2.s.b as (Any?) -> Any?).invoke(localeListValue) as k1.c_2
                val backgroundValue = list[11]
                val background = if (backgroundValue != null) {
                    if (backgroundValue == false) {
                        e0_2(e0_2.h_3)
                    } else {
                        e0_2(l1_2.b(backgroundValue as Int))
                    }
                } else null
                // The background needs a non-null list[11] for the same reason as the color.
                val backgroundBits = background!!.a
                val decorationValue = list[12]
                val textDecoration = if (decorationValue == false || decorationValue == null) null
                else (t_2.j.b as (Any?) -> Any?).invoke(decorationValue) as o1.h
                val shadowValue = list[13]
                val shadow = if (shadowValue == false || shadowValue == null) null
                else (t_2.o.b as (Any?) -> Any?).invoke(shadowValue) as d1_2
                // Color, font size, letter spacing and background reach w_2 as raw bits, while the
                // other fields are passed as objects or null.
                return w_2(
                    colorBits,
                    fontSizeBits,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    null,
                    fontFeatureSettings,
                    letterSpacingBits,
                    baselineShift,
                    textGeometricTransform,
                    localeList,
                    backgroundBits,
                    textDecoration,
                    shadow,
                    49184,
                )
            }

            9 -> {
                // Registers three root-scope singletons with no qualifier and no secondary types:
                // FeatureFlagsProvider, DelegateHolder and MeasurementWrapper.
                val module = p1 as u70.a_2
                val featureFlagsOptions = k2_2(11)
                val featureFlagsFactory = ServiceFactoryOne()
                // The scope qualifier, kind and empty type list built here are reused by all three
                // definitions.
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val featureFlagsDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, FeatureFlagsProvider::class, null, featureFlagsFactory, kind, secondaryTypes,
                )
                // Each definition is wrapped by s70.e_2 and added to the module with b, then
                // j1_2.y applies its options object to the pair from r70.c_2; the same three steps
                // repeat for each type.
                val featureFlagsInstance = s70.e_2(featureFlagsDefinition)
                module.b(featureFlagsInstance)
                j1_2.y(r70.c_2(module, featureFlagsInstance), featureFlagsOptions)
                val delegateOptions = l2_2(7)
                val delegateFactory = ServiceFactoryTwo()
                val delegateDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, DelegateHolder::class, null, delegateFactory, kind, secondaryTypes,
                )
                val delegateInstance = s70.e_2(delegateDefinition)
                module.b(delegateInstance)
                j1_2.y(r70.c_2(module, delegateInstance), delegateOptions)
                val measurementOptions = m2(7)
                val measurementFactory = ServiceFactoryThree()
                val measurementDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, MeasurementWrapper::class, null, measurementFactory, kind, secondaryTypes,
                )
                val measurementInstance = s70.e_2(measurementDefinition)
                module.b(measurementInstance)
                j1_2.y(r70.c_2(module, measurementInstance), measurementOptions)
                return Unit
            }

            10 -> {
                val context = p1 as Context
                // Unwraps one level only: a ContextWrapper yields its baseContext, and any other
                // Context gives null.
                val wrapper = context as? ContextWrapper
                return wrapper?.baseContext
            }

            11 -> {
                val definition = p1 as org.koin.core.definition.BeanDefinition<*>
                // Assigns a new list that ends in DownloadFactory::class; calling this twice on
                // the same definition adds the class twice.
                definition.f = definition.f + DownloadFactory::class
                return Unit
            }

            12 -> {
                val name = p1 as String
                // Passes the name to j1_2.i and returns whatever it gives back.
                return j1_2.i(name)
            }

            13 -> {
                val extras = p1 as n3.a_2
                // Whatever r0_2.a derives from the extras is wrapped in a ViewModelKey.
                val savedStateHandle = r0_2.a(extras)
                return ViewModelKey(savedStateHandle)
            }

            14 -> {
                val module = p1 as u70.a_2
                // Registers CoroutineDispatchers as a root-scope singleton; a_2.t receives the
                // definition and the module, in that order.
                val dispatchersFactory = n0_2(8, 0.toByte())
                androidx.compose.ui.graphics.a_2.t(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        CoroutineDispatchers::class,
                        null,
                        dispatchersFactory,
                        Kind.Singleton,
                        emptyList<KClass<*>>(),
                    ),
                    module,
                )
                return Unit
            }

            15 -> {
                val definition = p1 as org.koin.core.definition.BeanDefinition<*>
                // Same as index 11, but the class appended to f is DownloadVodSource.
                definition.f = definition.f + DownloadVodSource::class
                return Unit
            }

            16 -> {
                // Only the cast is performed: a value of another type throws, and otherwise the
                // result is Unit.
                p1 as mz.f_2
                return Unit
            }

            17 -> {
                // As with index 16, this branch only checks that p1 is an Int.
                p1 as Int
                return Unit
            }

            18 -> {
                val vodEpisode = p1 as VodEpisode
                // Returns the episode's contentId without changing it.
                return vodEpisode.contentId
            }

            19 -> {
                // Registers TWDataBase, ProductMostSearchedDao and MelneNiaDao as root-scope
                // singletons, each built by a different factory class.
                val module = p1 as u70.a_2
                val dataBaseFactory = n0_2(14, 0.toByte())
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val dataBaseDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, TWDataBase::class, null, dataBaseFactory, kind, secondaryTypes,
                )
                // Unlike index 9, no options object is applied; the wrapped definition is only
                // added to the module.
                module.b(s70.e_2(dataBaseDefinition))
                val mostSearchedFactory = KoinDefinitionFactory(17)
                val mostSearchedDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, ProductMostSearchedDao::class, null, mostSearchedFactory, kind, secondaryTypes,
                )
                module.b(s70.e_2(mostSearchedDefinition))
                val melneNiaFactory = DefinitionFactory(18)
                androidx.compose.ui.graphics.a_2.t(
                    org.koin.core.definition.BeanDefinition(rootScope, MelneNiaDao::class, null, melneNiaFactory, kind, secondaryTypes),
                    module,
                )
                return Unit
            }

            20 -> {
                val module = p1 as u70.a_2
                // Only the HttpClient definition carries this named qualifier; APIs and ApiConfig
                // are registered without one, so a lookup of the client must use the same name.
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val clientFactory = n0_2(17, 0.toByte())
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val clientDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, io.ktor.client.HttpClient::class, qualifier, clientFactory, kind, secondaryTypes,
                )
                module.b(s70.e_2(clientDefinition))
                val apisFactory = KoinDefinitionFactory(20)
                val apisDefinition = org.koin.core.definition.BeanDefinition(
                    rootScope, APIs::class, null, apisFactory, kind, secondaryTypes,
                )
                module.b(s70.e_2(apisDefinition))
                val apiConfigFactory = DefinitionFactory(21)
                androidx.compose.ui.graphics.a_2.t(
                    org.koin.core.definition.BeanDefinition(rootScope, ApiConfig::class, null, apiConfigFactory, kind, secondaryTypes),
                    module,
                )
                return Unit
            }

            else -> {
                // Any caseIndex outside 0 to 20 ends up here, negative ones included.
                val kClass = p1 as KClass<*>
                // The serializer from r1.r_2.i is tried first; uz.d_2 is consulted only when that
                // is null and n1_2.c accepts the class.
                var serializer: KSerializer<*>? = r1.r_2.i(kClass)
                if (serializer == null) {
                    serializer = if (n1_2.c(kClass)) {
                        uz.d_2(kClass)
                    } else null
                }
                // A serializer that was found is passed through vz.a_2.c; when both lookups fail
                // the result is null.
                return if (serializer != null) vz.a_2.c(serializer) else null
            }
        }
    }

}
