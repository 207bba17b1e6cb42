/*
 * Dispatches on the integer a, fixed at construction, so one function type can serve many
 * unrelated callbacks. Each branch casts its argument to the type that branch expects and returns
 * a value or Unit, so a wrong argument fails with ClassCastException. Branches 4, 9, 10 and 13
 * fill a ModuleRegistry with Koin BeanDefinitions. Other branches append one type to a
 * definition's boundTypes, pack two floats into a PackedPoint, or measure the text just before a
 * selection end. The rest look up a serializer, extend an optional format section, or only cast
 * their argument. Branch 13 builds its own o1_2(14) as a binder.
 */
package androidx.compose.animation.core

import ads.AdsLoader
import androidx.compose.material.a4_2
import androidx.compose.material.y3_2
import androidx.media3.datasource.cache.Cache
import binders.DefinitionBinder
import co.cytadex.general.network.NetworkComponent
import co.cytadex.player.PlayerConfigProvider
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.controller.download.DownloadPlayController
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.controller.vod.VodPlayController
import co.cytadex.player.database.PlayerDataBase
import co.cytadex.player.playback.ExoManager
import co.cytadex.player.vastparser.VastParser
import com.jalvatec.kmp.player_business.dana.data.remote.NetworkMonitorRemote
import com.jalvatec.kmp.player_business.dana.domain.implementation.GetIspCostUseCaseImp
import com.jalvatec.kmp.session.data.source.SessionRemoteSource
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProvider
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCase
import kotlinx.coroutines.CoreUtils
import dana.DanaService
import org.koin.core.definition.BeanDefinition
import definitions.DefinitionHandle
import factories.DefinitionDispatcher
import factories.DefinitionDispatcher2Holder
import factories.DefinitionDispatcher3Holder
import app.di2.DefinitionFactory
import app.di2.DefinitionFactory2
import factories.DefinitionProvider
import factories.DefinitionSource
import factories.DefinitionSupplier
import factories.ModuleDefinition
import fallback.FallbackSerializer
import format.FormatBuilder
import format.FormatBuilders
import geometry.PackedPoint
import instances.PerCallFactory
import io.ktor.client.plugins.DoubleReceivePluginKt
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import app.watchtime.PlayerListener
import lookup.SerializerLookup
import media.MediaComponent
import mediasource.MediaSourceComponent
import registry.ModuleRegistry
import net.jalvatec.domain.download_vod.usecase.DownloadVodUseCaseImpl
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import org.koin.core.definition.Kind
import playerbusiness.PlayerBusinessDefinitions
import playercore.PlayerCoreComponent
import playerstate.PlayerStateComponent
import providers.DefinitionCreator
import providers.DefinitionDispatcher2
import providers.ModuleDefinition2Holder
import app.type.StringValue
import reflection.ClassChecks
import services.BoundService
import sessions.SessionRepository
import text.TextEvent
import vodmodule.DownloadVodDefinitions
import app.di5.DownloadVodFactory

/**
 * a picks the branch of invoke, and any value outside 0 to 15 reaches the else branch.
 */
class o1_2(@JvmField val a: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> {
                val state = o as t0_2
                ((y1_2.b as Lazy<*>).value as androidx.compose.runtime.snapshots.w_2).c(state, y1_2.a, null)
                Unit
            }
            1 -> {
                val vector = o as l_2
                val x = vector.a
                val y = vector.b
                // floatToRawIntBits keeps the exact bit pattern, NaN payloads included, so the
                // packed value holds exactly the original float bits.
                val high = java.lang.Float.floatToRawIntBits(x).toLong()
                // Both floats packed into a single long: x in the high bits, y in the low bits.
                val packed = (0xffffffffL and java.lang.Float.floatToRawIntBits(y).toLong()) or (high shl 32)
                PackedPoint(packed)
            }
            2 -> {
                val selection: androidx.compose.foundation.text.selection.i_2 =
                    o as androidx.compose.foundation.text.selection.v0_2
                val text = selection.g.b
                val range = selection.f
                // Only the low 32 bits of f are read as the end offset.
                val end = (range and 0xffffffffL).toInt()
                // Offset of the code point or emoji right before the selection end.
                val previousOffset: Int
                // At end 0 nothing precedes the end, so previousOffset becomes -1 and the branch
                // returns null.
                if (end > 0) {
                    val emojiSupport = androidx.compose.foundation.text.c3_2.d()
                    if (emojiSupport == null) {
                        previousOffset = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        // The emoji helper is asked about the char just before end. A non-negative
                        // answer is used directly as the start. A negative answer falls back to
                        // stepping back one code point, which treats a surrogate pair as one unit.
                        val emojiStart = emojiSupport.b(text, end - 1)
                        previousOffset = if (emojiStart < 0) {
                            if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                        } else {
                            emojiStart
                        }
                    }
                } else {
                    previousOffset = -1
                }
                var result: Any? = null
                if (previousOffset != -1) {
                    // The length is measured from previousOffset to the end. For text "ab" with
                    // end 2 and no emoji helper, the offset steps back to 1, so the length is 1; a
                    // surrogate pair before the end gives 2. The length and 0 go to
                    // androidx.compose.ui.text.input.h.
                    val length = (0xffffffffL and selection.f).toInt() - previousOffset
                    result = androidx.compose.ui.text.input.h(length, 0)
                }
                result
            }
            3 -> {
                // Only the cast happens here, and the branch returns Unit.
                o as TextEvent
                Unit
            }
            4 -> {
                // Definitions of the dana module.
                val module = o as ModuleRegistry
                // Each entry uses the root scope, Kind.Factory, no qualifier and no extra bound
                // types. The first two are wrapped in PerCallFactory and added straight to the
                // module.
                val remoteDefinition = androidx.compose.foundation.lazy.grid.k_2(5)
                val kind = Kind.Factory
                val noBindings = emptyList<KClass<*>>()
                val root = org.koin.core.registry.ScopeRegistry.rootScope
                module.add(PerCallFactory(BeanDefinition(root, NetworkMonitorRemote::class, null, remoteDefinition, kind, noBindings)))
                val coreDefinition = androidx.compose.foundation.lazy.grid.n0_2(4, 0.toByte())
                module.add(PerCallFactory(BeanDefinition(root, CoreUtils::class, null, coreDefinition, kind, noBindings)))
                val serviceDefinition = DefinitionDispatcher3Holder(7)
                // The DanaService definition is handed with the module to androidx.core.view.e_2.q
                // instead of going through module.add.
                androidx.core.view.e_2.q(BeanDefinition(root, DanaService::class, null, serviceDefinition, kind, noBindings), module)
                Unit
            }
            5 -> {
                val definition = o as BeanDefinition<*>
                // Reassigning with + keeps the earlier bound types and adds DownloadVodFactory to
                // them.
                definition.boundTypes = definition.boundTypes + DownloadVodFactory::class
                Unit
            }
            6 -> {
                val pair = o as Pair<*, *>
                // Returns the result of the pair's c() cast to String, so a non-String value
                // throws ClassCastException.
                pair.c() as String
            }
            7 -> {
                val plugin = o as io.ktor.client.plugins.api.b_2<*>
                // The plugin's b is cast to c0_2 only as a type check. A fixed deprecation notice
                // is then passed to j on the object returned by DoubleReceivePluginKt.a().
                plugin.b as io.ktor.client.plugins.c0_2
                DoubleReceivePluginKt.a()
                    .j("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                Unit
            }
            8 -> {
                val set = o as io.ktor.util.d_2
                // Returns the set's a field unchanged.
                set.a
            }
            9 -> {
                // Definitions of the session module.
                val module = o as ModuleRegistry
                // Follows branch 4's pattern: root scope, Kind.Factory, no qualifier, and
                // PerCallFactory wrapping for each entry. Only SessionsUseCase goes through
                // androidx.core.view.e_2.q instead.
                val remoteDefinition = androidx.compose.foundation.lazy.grid.k_2(12)
                val kind = Kind.Factory
                val noBindings = emptyList<KClass<*>>()
                val root = org.koin.core.registry.ScopeRegistry.rootScope
                module.add(PerCallFactory(BeanDefinition(root, SessionRemoteSource::class, null, remoteDefinition, kind, noBindings)))
                val repositoryDefinition = androidx.compose.foundation.lazy.grid.n0_2(10, 0.toByte())
                module.add(PerCallFactory(BeanDefinition(root, SessionRepository::class, null, repositoryDefinition, kind, noBindings)))
                val flowDefinition = DefinitionDispatcher3Holder(14)
                module.add(PerCallFactory(BeanDefinition(root, SessionsFlowProvider::class, null, flowDefinition, kind, noBindings)))
                val getLoginDefinition = DefinitionFactory(16)
                module.add(PerCallFactory(BeanDefinition(root, GetLoginSessionsUseCase::class, null, getLoginDefinition, kind, noBindings)))
                val loginDefinition = DefinitionFactory2(14, 0.toByte())
                module.add(PerCallFactory(BeanDefinition(root, LoginFromSessionUseCase::class, null, loginDefinition, kind, noBindings)))
                val sessionsDefinition = DefinitionDispatcher(15)
                androidx.core.view.e_2.q(BeanDefinition(root, SessionsUseCase::class, null, sessionsDefinition, kind, noBindings), module)
                Unit
            }
            10 -> {
                // Definitions of the vod download module.
                val module = o as ModuleRegistry
                // The binder is created first but applied only at the end, once the registered use
                // case factory exists.
                val binder = DefinitionBinder(15)
                val useCaseFactory = DownloadVodDefinitions.UseCaseFactory()
                val kind = Kind.Factory
                val noBindings = emptyList<KClass<*>>()
                val useCaseType = DownloadVodUseCaseImpl::class
                val root = org.koin.core.registry.ScopeRegistry.rootScope
                // The instance factory from m1_2.registerFactory is wrapped with its module before the binder is
                // applied.
                val instanceFactory = m1_2.registerFactory(BeanDefinition(root, useCaseType, null, useCaseFactory, kind, noBindings), module)
                androidx.compose.ui.graphics.j1_2.y(DefinitionHandle(module, instanceFactory), binder)
                Unit
            }
            11 -> {
                val section = o as FormatBuilder.OptionalSection
                // The '.' is appended before appendDigits(1, 9) is called, so within this optional
                // section the separator comes first.
                FormatBuilders.appendChar(section, '.')
                section.appendDigits(1, 9)
                Unit
            }
            12 -> {
                // Only the cast happens here, and the branch returns Unit.
                o as androidx.paging.g_2
                Unit
            }
            13 -> {
                // Definitions of the player module.
                val module = o as ModuleRegistry
                // Most player entries use Kind.Singleton inside SingleInstanceFactory. The load
                // error policies, NetworkComponent and the three play controllers use Kind.Factory
                // with PerCallFactory instead.
                val dataSourceDefinition = DefinitionDispatcher2Holder(17, 0.toByte())
                // Kind.Singleton with org.koin.core.instance.SingleInstanceFactory shares one instance for every lookup
                // of the same type and qualifier.
                val kind = Kind.Singleton
                val noBindings = emptyList<KClass<*>>()
                val root = org.koin.core.registry.ScopeRegistry.rootScope
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, androidx.media3.datasource.a_2.a_3::class, null, dataSourceDefinition, kind, noBindings)))
                val mediaDefinition = DefinitionDispatcher3Holder(16)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, MediaComponent::class, null, mediaDefinition, kind, noBindings)))
                val mediaSourceDefinition = DefinitionDispatcher(17)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, MediaSourceComponent::class, null, mediaSourceDefinition, kind, noBindings)))
                val cacheDefinition = DefinitionCreator(19)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, Cache::class, null, cacheDefinition, kind, noBindings)))
                // Cache is registered twice. The unqualified entry and the one qualified by
                // SHORTS_CACHE are separate definitions, each with its own singleton.
                val shortsCache = StringValue("SHORTS_CACHE")
                val shortsCacheDefinition = DefinitionDispatcher2(18, 0.toByte())
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, Cache::class, shortsCache, shortsCacheDefinition, kind, noBindings)))
                val playerCoreDefinition = ModuleDefinition2Holder(13)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, PlayerCoreComponent::class, null, playerCoreDefinition, kind, noBindings)))
                val exoManagerDefinition = ModuleDefinition(12, 0.toByte())
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, ExoManager::class, null, exoManagerDefinition, kind, noBindings)))
                // PlayerListener also has two entries: this one qualified by REAL_WATCH_FLOAT and
                // an unqualified one further down.
                val realWatchFloat = StringValue("REAL_WATCH_FLOAT")
                val realWatchDefinition = DefinitionSource(16)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, PlayerListener::class, realWatchFloat, realWatchDefinition, kind, noBindings)))
                val policyWithAds = StringValue("LOAD_ERROR_POLICY_WITH_ADS_LOADER")
                val policyWithAdsDefinition = androidx.compose.foundation.text.p2_2(19)
                // The two load error policy entries share one type and differ only by qualifier.
                // Both build a new instance on each lookup.
                val factoryKind = Kind.Factory
                module.add(PerCallFactory(BeanDefinition(root, androidx.media3.exoplayer.upstream.b_2::class, policyWithAds, policyWithAdsDefinition, factoryKind, noBindings)))
                val policy = StringValue("LOAD_ERROR_POLICY")
                val policyDefinition = y3_2(11)
                module.add(PerCallFactory(BeanDefinition(root, androidx.media3.exoplayer.upstream.b_2::class, policy, policyDefinition, factoryKind, noBindings)))
                val adsLoaderBuilder = StringValue("ADS_LOADER_BUILDER")
                val adsLoaderDefinition = DefinitionSupplier(17)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, AdsLoader.Builder::class, adsLoaderBuilder, adsLoaderDefinition, kind, noBindings)))
                val networkDefinition = androidx.compose.material.h0_2(16, 0.toByte())
                module.add(PerCallFactory(BeanDefinition(root, NetworkComponent::class, null, networkDefinition, factoryKind, noBindings)))
                val listenerDefinition = a4_2(15)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, PlayerListener::class, null, listenerDefinition, kind, noBindings)))
                val databaseDefinition = androidx.compose.foundation.pager.b_2(17, 0.toByte())
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, PlayerDataBase::class, null, databaseDefinition, kind, noBindings)))
                val playerStateDefinition = DefinitionProvider(10)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, PlayerStateComponent::class, null, playerStateDefinition, kind, noBindings)))
                // o1_2(14) is the binder given to j1_2.y, and branch 14 adds DanaService to the
                // definition's boundTypes. Here the instance factory is added to the module before
                // the DefinitionHandle is built; in branch 10 it comes from m1_2.registerFactory
                // instead.
                val ispCostBinder = o1_2(14)
                val ispCostFactory = PlayerBusinessDefinitions.PlayerBusinessFactory()
                val ispCostInstance = org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, GetIspCostUseCaseImp::class, null, ispCostFactory, kind, noBindings))
                module.add(ispCostInstance)
                androidx.compose.ui.graphics.j1_2.y(DefinitionHandle(module, ispCostInstance), ispCostBinder)
                // The television, vod and download play controllers are all per-call factories.
                val televisionDefinition = androidx.compose.foundation.lazy.grid.k_2(19)
                module.add(PerCallFactory(BeanDefinition(root, TelevisionPlayController::class, null, televisionDefinition, factoryKind, noBindings)))
                val vodDefinition = androidx.compose.foundation.lazy.grid.n0_2(13, 0.toByte())
                module.add(PerCallFactory(BeanDefinition(root, VodPlayController::class, null, vodDefinition, factoryKind, noBindings)))
                val downloadDefinition = androidx.compose.foundation.lazy.grid.k_2(18)
                module.add(PerCallFactory(BeanDefinition(root, DownloadPlayController::class, null, downloadDefinition, factoryKind, noBindings)))
                val adsDefinition = androidx.compose.foundation.lazy.grid.n0_2(12, 0.toByte())
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, AdsProvider::class, null, adsDefinition, kind, noBindings)))
                val vastDefinition = DefinitionFactory(17)
                module.add(org.koin.core.instance.SingleInstanceFactory(BeanDefinition(root, VastParser::class, null, vastDefinition, kind, noBindings)))
                val configDefinition = DefinitionFactory2(17, 0.toByte())
                // PlayerConfigProvider is handed with the module to
                // androidx.compose.ui.graphics.a_2.t instead of going through module.add.
                androidx.compose.ui.graphics.a_2.t(BeanDefinition(root, PlayerConfigProvider::class, null, configDefinition, kind, noBindings), module)
                Unit
            }
            14 -> {
                val definition = o as BeanDefinition<*>
                definition.boundTypes = definition.boundTypes + DanaService::class
                Unit
            }
            15 -> {
                val kClass = o as KClass<*>
                var result: Any? = null
                // A serializer found by SerializerLookup is returned as is. Otherwise a
                // FallbackSerializer is created only when ClassChecks.allowsFallback accepts the
                // class, and null is returned in every other case.
                val serializer: KSerializer<*>? = SerializerLookup.find(kClass)
                if (serializer == null) {
                    if (ClassChecks.allowsFallback(kClass)) {
                        result = FallbackSerializer(kClass)
                    }
                } else {
                    result = serializer
                }
                result
            }
            else -> {
                // Any a outside 0 to 15, negatives included, lands here and adds BoundService to
                // the definition's boundTypes.
                val definition = o as BeanDefinition<*>
                definition.boundTypes = definition.boundTypes + BoundService::class
                Unit
            }
        }
    }

    /**
     * The fragment is not stored. An instance made this way always runs branch 12, which only
     * casts its argument to androidx.paging.g_2.
     */
    constructor(fragment: KidsSpacePageFragment) : this(12)
}
