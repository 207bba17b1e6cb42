/*
 * Dispatches each invoke call to one of sixteen numbered bodies or a fallback, chosen by the
 * classId fixed at construction, so one class can serve as many different one-argument functions.
 * Each body casts its untyped argument to the type it expects, so an argument of the wrong type
 * throws ClassCastException. Some bodies rebuild values from packed numbers or saved lists. Others
 * add secondary types to Koin BeanDefinitions or put Koin definitions into a ModuleRegistry.
 * Several bodies return Unit and act only through side effects.
 */
package androidx.compose.animation.core

import account.LogoutUseCase
import androidx.compose.foundation.lazy.grid.LazyGridState
import org.koin.core.definition.BeanDefinition
import beans.DefinitionBinding
import com.google.android.gms.internal.measurement.p4_2
import com.sdk.growthbook.kotlinx.serialization.GBValueKt
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.program.data.source.ProgramRemoteDataSource
import com.jalvatec.kmp.program.domain.usecase.ClipsFlowUseCase
import com.jalvatec.kmp.program.domain.usecase.DislikeProgramVoteUseCase
import com.jalvatec.kmp.program.domain.usecase.GetEpisodeClipsUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramClipsUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramDetailUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramSubscriptionUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.program.domain.usecase.GetSimilarProgramsUseCase
import com.jalvatec.kmp.program.domain.usecase.LikeProgramVoteUseCase
import com.jalvatec.kmp.program.domain.usecase.SearchProgramEpisodesUseCase
import com.jalvatec.kmp.program.domain.usecase.SubscribeProgramUseCase
import com.jalvatec.kmp.program.domain.usecase.UnsubscribeProgramUseCase
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import descriptors.SerialClassDescBuilder
import download.DownloadDefinitions
import json.JsonNode
import kotlinx.serialization.json.JsonObject
import net.jalvatec.data.download.DownloadRepositoryImpl
import net.jalvatec.data.ugc.TokenSource
import org.koin.core.definition.Kind
import providers.DefinitionDispatcher
import app.di2.DefinitionDispatcher3
import app.di2.DefinitionFactory
import app.di2.DefinitionFactory2
import providers.InstanceDefinitions
import app.di2.KoinDefinitions
import providers.ModuleDefinition
import app.di2.ServiceDefinitions
import registry.ModuleRegistry
import app.program.remote.ProgramRemoteSource
import suppliers.DefinitionDispatcher2
import app.di.definitions.ModuleDefinition2
import suppliers.ProviderDefinitions
import text.LinkTarget
import text.TextMeasureInput
import text.TextSavers
import text.TextStyles
import units.IntPair

/**
 * Runs one of several merged lambda bodies, chosen by [classId].
 */
class l2_2(@JvmField val classId: Int) : (Any?) -> Any? {
    /**
     * classId is read on every call. The values 0 to 15 pick a body, and every other value,
     * negatives included, reaches the Map.Entry fallback at the end.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> {
            // Upper 32 bits hold the first value, lower 32 bits the second.
            val value = (p1 as IntPair).packed
            // For example, packed 0x0000000300000005 gives v1 = 3f and v2 = 5f. The low half goes
            // through toInt, so 0xFFFFFFFF becomes -1f, and shr keeps the sign of the upper half.
            AnimationVector2D((value shr 32).toInt().toFloat(), (value and 0xFFFFFFFFL).toInt().toFloat())
        }
        1 -> {
            val list = p1 as List<*>
            // Each element is truncated by toInt, so 3.9 becomes 3. A list with fewer than two
            // elements throws IndexOutOfBoundsException. The two ints fill LazyGridState's first
            // visible item index and scroll offset in that order.
            LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        2 -> {
            val state: androidx.compose.foundation.text.selection.i_2 =
                p1 as androidx.compose.foundation.text.selection.v0_2
            // If c() returns null, the whole body returns null and f is never read.
            val number = state.c()
            if (number != null) {
                val intValue = number.toInt()
                val packedRange = state.f
                // Worked example: if c() gives 10 and the low 32 bits of f are 4, h receives 0 and
                // 6. A fractional number is truncated before the subtraction.
                androidx.compose.ui.text.input.h(0, intValue - (packedRange and 0xFFFFFFFFL).toInt())
            } else {
                null
            }
        }
        3 -> {
            // The result of e is discarded, and this body always returns Unit.
            androidx.compose.ui.semantics.x_2.e(p1 as androidx.compose.ui.semantics.z_2, 0)
            Unit
        }
        // Appending TokenSource to secondaryTypes lets Koin also resolve this definition when
        // TokenSource is requested. The list is replaced, not mutated, and a repeated call adds a
        // duplicate entry.
        4 -> {
            (p1 as BeanDefinition).let { bindingRecord ->
                bindingRecord.secondaryTypes = bindingRecord.secondaryTypes + TokenSource::class
            }
            Unit
        }
        5 -> {
            (p1 as List<*>).let { list ->
                val annotations = list[1]
                val saver = TextSavers.annotationsSaver
                // list[1] holding false or null means there are no annotations. Any other value
                // goes to the saver's b as its restore function and must come back as a List, or
                // the cast throws.
                val restored = if (annotations == false || annotations == null) null
                else (saver.b as (Any?) -> Any?).invoke(annotations) as List<*>
                // The text is read only after the annotations have been restored, so a null text
                // throws NullPointerException at !! after the restore has already run.
                val text = list[0] as String?
                TextMeasureInput(restored, text!!)
            }
        }
        // list[0] must be a non-null String tag, or !! throws before the styles are looked at.
        // list[1] follows the same false-or-null rule as case 5.
        6 -> {
            (p1 as List<*>).let { list ->
                val tag = (list[0] as String?)!!
                val stylesValue = list[1]
                val saver = TextSavers.linkStylesSaver
                val styles = if (stylesValue != false && stylesValue != null)
                    (saver.b as (Any?) -> Any?).invoke(stylesValue) as TextStyles
                else null
                // The styles may be null, and only the tag is required to build the Tagged target.
                LinkTarget.Tagged(tag, styles)
            }
        }
        // Same as case 4, but this body binds the definition to LogoutUseCase instead of
        // TokenSource.
        7 -> {
            (p1 as BeanDefinition).let { bindingRecord ->
                bindingRecord.secondaryTypes = bindingRecord.secondaryTypes + LogoutUseCase::class
            }
            Unit
        }
        8 -> {
            val scope = p1 as androidx.compose.foundation.lazy.grid.u_2
            // Whatever scope.a() returns passes through p4_2.g, and this body returns the c_2
            // built from that result.
            androidx.compose.foundation.lazy.grid.c_2(p4_2.g(scope.a()))
        }
        // Returns the result of GBValueKt.a unchanged.
        9 -> GBValueKt.a(p1 as JsonNode)
        // Puts the program feature's definitions into the given registry. This body returns Unit,
        // so callers only see its side effects.
        10 -> {
            (p1 as ModuleRegistry).let {
                // Each register call wraps a BeanDefinition in FactoryInstanceFactory, so every
                // resolution builds a new instance. Each definition uses the root scope qualifier,
                // a null name qualifier and an empty secondary-type list.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            ProgramRemoteDataSource::class,
                            null,
                            DefinitionFactory2(12, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // ProgramRemoteSource gets a definition of its own, so each of the two remote
                // source types resolves only to its own factory.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            ProgramRemoteSource::class,
                            null,
                            androidx.compose.foundation.pager.b_2(14, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // Factory lambdas run at resolution time, not at registration, so the order of
                // these register calls does not matter for dependencies between the use cases.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetProgramEpisodeTimeRangesUseCase::class,
                            null,
                            ServiceDefinitions(9),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            SearchProgramEpisodesUseCase::class,
                            null,
                            DefinitionFactory(15),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // Like every definition here, GetProgramUseCase is requested by its primary type
                // only, because secondaryTypes is empty.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetProgramUseCase::class,
                            null,
                            InstanceDefinitions(13, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetProgramSubscriptionUseCase::class,
                            null,
                            DefinitionDispatcher(14),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            ClipsFlowUseCase::class,
                            null,
                            DefinitionDispatcher2(16),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetProgramClipsUseCase::class,
                            null,
                            ModuleDefinition2(15, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetEpisodeClipsUseCase::class,
                            null,
                            ProviderDefinitions(10),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetSimilarProgramsUseCase::class,
                            null,
                            ModuleDefinition(10, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            GetProgramDetailUseCase::class,
                            null,
                            DefinitionDispatcher3(13),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // Like and dislike votes are two separate factory definitions, so resolving one
                // type never yields the other.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            LikeProgramVoteUseCase::class,
                            null,
                            androidx.compose.foundation.text.p2_2(16),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            DislikeProgramVoteUseCase::class,
                            null,
                            androidx.compose.material.y3_2(8),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            SubscribeProgramUseCase::class,
                            null,
                            KoinDefinitions(12),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // UnsubscribeProgramUseCase is the fifteenth and last definition passed straight
                // to register in this body.
                it.register(
                    org.koin.core.instance.FactoryInstanceFactory(
                        BeanDefinition(
                            org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                            UnsubscribeProgramUseCase::class,
                            null,
                            androidx.compose.material.h0_2(14, 0.toByte()),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // ProgramViewModel does not go to register. Its Factory-kind definition and the
                // registry are handed to e_2.q instead.
                androidx.core.view.e_2.q(
                    BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        ProgramViewModel::class,
                        null,
                        androidx.compose.material.a4_2(13),
                        Kind.Factory,
                        emptyList()
                    ),
                    it
                )
                Unit
            }
        }
        // Cases 11, 12 and 14 only check the argument's type. A wrong type throws
        // ClassCastException, and otherwise they return Unit with no other effect.
        11 -> (p1 as Long).let { Unit }
        12 -> (p1 as Boolean).let { Unit }
        13 -> {
            (p1 as ModuleRegistry).let {
                // AnalyticsTracker is a Singleton-kind definition, unlike the Factory definitions
                // of case 10. It is passed with the registry to a_2.t rather than registered here.
                androidx.compose.ui.graphics.a_2.t(
                    BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        AnalyticsTracker::class,
                        null,
                        DefinitionFactory(20),
                        Kind.Singleton,
                        emptyList()
                    ),
                    it
                )
                Unit
            }
        }
        14 -> (p1 as SerialClassDescBuilder).let { Unit }
        15 -> (p1 as ModuleRegistry).let {
            // m2(18) is built before the definition and is only used later, as the second argument
            // to j1_2.y.
            val initializer = m2(18)
            // SingleInstanceFactory keeps one DownloadRepositoryImpl once it is created, so every
            // resolution shares that instance.
            val factory = org.koin.core.instance.SingleInstanceFactory(
                BeanDefinition(
                    org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                    DownloadRepositoryImpl::class,
                    null,
                    DownloadDefinitions.DownloadRepositoryFactory(),
                    Kind.Singleton,
                    emptyList()
                )
            )
            // The factory is registered first. Only after that are the registry and the factory
            // paired in a DefinitionBinding and passed to j1_2.y.
            it.register(factory)
            androidx.compose.ui.graphics.j1_2.y(
                DefinitionBinding(it, factory),
                initializer
            )
            Unit
        }
        else -> (p1 as Map.Entry<*, *>).let { JsonObject.`$r8$lambda$2l597Q9MsLp5Gwp_NjyHmNQswmc`(it) }
    }

}
