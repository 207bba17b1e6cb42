/*
 * Implements a one-argument function whose behaviour is fixed by the index given at construction.
 * invoke casts its argument to the type that index expects and returns a value built from it. Some
 * branches convert data: a rectangle's four edges, a two-float list into a pair, or a list turned
 * back into text ranges. Others test their input, and the last two register dependency definitions
 * into a module. Nothing changes between calls except the argument, so an instance can be reused;
 * passing the wrong type for the chosen index fails at the cast with a ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.lazy.grid.c_2
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.lazy.grid.n0_2
import androidx.compose.foundation.lazy.grid.u_2
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.foundation.pager.b_2
import androidx.compose.foundation.text.p2_2
import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.material.y3_2
import androidx.compose.ui.layout.z0_2
import broker.BrokerClient
import callbacks.DefinitionLambda
import callbacks.ModuleLambda
import co.cytadex.player.ui.TwPlayerView
import com.google.android.gms.internal.measurement.p4_2
import com.sdk.growthbook.plugin.tracking.GrowthBookTrackingPlugin
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteDataSource
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.broker.domain.BrokerUseCase
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusDataSource
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.self_host.data.source.AnalyticsDataSource
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventBatchUseCase
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventBatchUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchRequestHandler
import com.jalvatec.kmp.network.AppSettings
import com.jalvatec.kmp.network.OsType
import com.jalvatec.payment.common.PaymentCommonHelper
import com.jalvatec.payment.common.PaymentCommonManager
import definition.DependencyDefinition
import entries.Entry
import entries.MatchingEntry
import kotlin.jvm.functions.Function1
import kotlin.Unit
import geometry.FloatRect
import instance.FactoryProvider
import instance.SingletonProvider
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import lambdas.AnalyticsSourceLambda
import lambdas.BrokerRepositoryLambda
import lambdas.ConfigLambda
import lambdas.EventSenderLambda
import lambdas.PlaybackBatchLambda
import lambdas.SearchEventLambda
import module.DependencyModule
import navigation.NavGraphNode
import navigation.NavNode
import org.koin.core.definition.Kind
import analytics.selfhost.SelfHostEventSender
import text.AnnotatedText
import text.TextSavers
import units.FloatPair

// Each case is a separate lambda body, selected by index.
class n2_2(@JvmField val index: Int) : Function1 {

    /**
     * Any index outside 0 through 12 falls to the else branch, so such an instance must be given a
     * DependencyModule.
     */
    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                // The edges are read in left, top, right, bottom order and passed to n_2
                // positionally in that same order.
                val rect = o as FloatRect
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                return n_2(left, top, right, bottom)
            }
            1 -> {
                // Only the cast runs; the argument is otherwise ignored and the result is always
                // Unit.
                o as z0_2.a_2
                return Unit
            }
            2 -> {
                // The Int is cast and then ignored, so every value yields an empty list.
                o as Int
                return emptyList<Any?>()
            }
            3 -> {
                o as Int
                val playerState = TwPlayerView.defaultState
                return Unit
            }
            4 -> {
                o as z0_2.a_2
                return Unit
            }
            // The throwable is passed to the tracking plugin's c, and whatever that returns
            // becomes the result.
            5 -> return GrowthBookTrackingPlugin.c(o as Throwable)
            6 -> {
                val entry = o as Entry
                // Returns true only when the entry is a MatchingEntry; a null argument fails the
                // non-null cast above instead of returning false.
                return entry is MatchingEntry
            }
            7 -> {
                val config = o as LoggingConfig
                // A new logger instance is installed each time this configuration block runs.
                config.logger = l1_2(10)
                val osType: OsType = AppSettings.osType
                // With LogLevel.NONE, the Ktor logging plugin logs nothing for this client.
                config.level = LogLevel.NONE
                return Unit
            }
            8 -> {
                val list = o as List<Float>
                // Needs at least two elements: for example, [1.5, 2.0] becomes a pair of 1.5 and
                // 2.0, a shorter list throws IndexOutOfBoundsException, and any extra elements are
                // ignored.
                val first = list[0]
                val second = list[1]
                return FloatPair(first, second)
            }
            9 -> {
                val list = o as List<Any?>
                val size = list.size
                // Capacity is set to the input size because each element produces one entry.
                val result = ArrayList<AnnotatedText.Range>(size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    val saver = TextSavers.rangeSaver
                    val range: AnnotatedText.Range?
                    if (item == false || item == null) {
                        range = null
                    } else {
                        range = (saver.b as Function1).invoke(item) as AnnotatedText.Range
                    }
                    result.add(range!!)
                }
                return result
            }
            10 -> {
                val destination = o as NavNode
                val parent: NavGraphNode? = destination.parent
                // Returns the parent graph only when this destination is the graph's start
                // destination. For example, a start id of 5 and a destination id of 5 give the
                // parent, while a different id or no parent gives null.
                return if (parent != null && parent.graphState.startId == destination.state.id) parent else null
            }
            11 -> {
                val scope = o as u_2
                // The value of scope.a() is passed through p4_2.g, and that result is wrapped in
                // c_2.
                val span = p4_2.g(scope.a())
                return c_2(span)
            }
            12 -> {
                val module = o as DependencyModule
                // Each definition below is built the same way: root scope qualifier, null third
                // argument, its own creation lambda, a kind, and no secondary types. It is then
                // registered into the module.
                val brokerSourceLambda = y3_2(13)
                val kind = Kind.Factory
                val noSecondaryTypes: List<Nothing> = emptyList()
                // Using rootScopeQualifier puts every definition in the root scope, so they
                // resolve from the top level of the container.
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val brokerSourceDefinition = DependencyDefinition(rootQualifier, BrokerRemoteDataSource::class, null, brokerSourceLambda, kind, noSecondaryTypes)
                // Kind.Factory definitions are wrapped in FactoryProvider and Kind.Singleton ones
                // in SingletonProvider, so a kind and its provider must be changed together.
                module.register(FactoryProvider(brokerSourceDefinition))
                val brokerRepositoryLambda = BrokerRepositoryLambda(15, 0.toByte())
                val brokerRepositoryDefinition = DependencyDefinition(rootQualifier, BrokerRepository::class, null, brokerRepositoryLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(brokerRepositoryDefinition))
                val brokerUseCaseLambda = k_2(20)
                val brokerUseCaseDefinition = DependencyDefinition(rootQualifier, BrokerUseCase::class, null, brokerUseCaseLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(brokerUseCaseDefinition))
                val nsmManagerLambda = n0_2(15, 0.toByte())
                // NSMManager and, further down, SearchRequestHandler are the only Singleton-kind
                // entries registered directly, unlike the factory entries around them.
                val singletonKind = Kind.Singleton
                val nsmManagerDefinition = DependencyDefinition(rootQualifier, NSMManager::class, null, nsmManagerLambda, singletonKind, noSecondaryTypes)
                module.register(SingletonProvider(nsmManagerDefinition))
                val userStatusLambda = ModuleLambda(22, 0.toByte())
                val userStatusDefinition = DependencyDefinition(rootQualifier, UserStatusDataSource::class, null, userStatusLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(userStatusDefinition))
                val brokerClientLambda = DefinitionLambda(15)
                val brokerClientDefinition = DependencyDefinition(rootQualifier, BrokerClient::class, null, brokerClientLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(brokerClientDefinition))
                val analyticsSourceLambda = AnalyticsSourceLambda(14, 0.toByte())
                val analyticsSourceDefinition = DependencyDefinition(rootQualifier, AnalyticsDataSource::class, null, analyticsSourceLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(analyticsSourceDefinition))
                val eventSenderLambda = EventSenderLambda(18, 0.toByte())
                val eventSenderDefinition = DependencyDefinition(rootQualifier, SelfHostEventSender::class, null, eventSenderLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(eventSenderDefinition))
                val playbackBatchLambda = PlaybackBatchLambda(17)
                val playbackBatchDefinition = DependencyDefinition(rootQualifier, PlayBackEventBatchUseCase::class, null, playbackBatchLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(playbackBatchDefinition))
                val playbackEventLambda = p2_2(21)
                val playbackEventDefinition = DependencyDefinition(rootQualifier, PlayBackEventUseCase::class, null, playbackEventLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(playbackEventDefinition))
                val searchBatchLambda = SearchEventLambda(19)
                val searchBatchDefinition = DependencyDefinition(rootQualifier, SearchEventBatchUseCase::class, null, searchBatchLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(searchBatchDefinition))
                val searchHandlerLambda = h0_2(19, 0.toByte())
                val searchHandlerDefinition = DependencyDefinition(rootQualifier, SearchRequestHandler::class, null, searchHandlerLambda, singletonKind, noSecondaryTypes)
                module.register(SingletonProvider(searchHandlerDefinition))
                val searchEventLambda = a4_2(16)
                val searchEventDefinition = DependencyDefinition(rootQualifier, SearchEventUseCase::class, null, searchEventLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(searchEventDefinition))
                val analyticsLambda = b_2(18, 0.toByte())
                val analyticsDefinition = DependencyDefinition(rootQualifier, JalvatecAnalytics::class, null, analyticsLambda, kind, noSecondaryTypes)
                module.register(FactoryProvider(analyticsDefinition))
                val configLambda = ConfigLambda(11)
                // The config provider is registered last, through a_2.t with the module rather
                // than module.register, and with Singleton kind.
                androidx.compose.ui.graphics.a_2.t(DependencyDefinition(rootQualifier, AnalyticsConfigProvider::class, null, configLambda, singletonKind, noSecondaryTypes), module)
                return Unit
            }
            else -> {
                // Registers the payment manager and helper, both as Singleton kind in the root
                // scope with no secondary types.
                val module = o as DependencyModule
                val managerLambda = ModuleLambda(24, 0.toByte())
                val kind = Kind.Singleton
                val noSecondaryTypes: List<Nothing> = emptyList()
                val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val managerDefinition = DependencyDefinition(rootQualifier, PaymentCommonManager::class, null, managerLambda, kind, noSecondaryTypes)
                module.register(SingletonProvider(managerDefinition))
                val helperLambda = DefinitionLambda(16)
                // The helper goes through a_2.t with the module, the same way the config provider
                // is registered in branch 12.
                androidx.compose.ui.graphics.a_2.t(DependencyDefinition(rootQualifier, PaymentCommonHelper::class, null, helperLambda, kind, noSecondaryTypes), module)
                return Unit
            }
        }
    }
}
