/*
 * Bundles many unrelated one-argument functions into a single Function1 type, where the variant
 * given to the constructor picks the body that invoke runs. Variants 0 and 9 fill a Koin
 * ModuleRegistry with bean bindings. Variant 10 changes a TimeFormat builder in place. The
 * remaining variants each turn one value into another, such as packing a 2D size into a Long,
 * building a locale list or formatting positioned text. Callers must pair each variant with the
 * input type its branch casts to. A mismatch throws ClassCastException before any work is done.
 */
package app.di.definitions

import android.content.Context
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.lazy.grid.u_2
import androidx.compose.foundation.text.p2_2
import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.material.y3_2
import androidx.core.view.e_2
import app.auth2.UserStateProvider
import app.broker.source.BrokerDataSource
import app.device.DeviceHelper
import org.koin.core.definition.BeanDefinition
import app.loader.Loader2
import app.locale.LocaleItem
import app.locale.LocaleListCompat
import app.playback.ContentTokenProvider
import app.textaction.ProcessTextQuery
import auth.AuthSession
import auth.LogOutSource
import auth.ProfileUpdater
import auth.SessionStore
import auth.TokenRefresher
import channel.ChannelNameSource
import channel.ChannelNameStore
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.floatplayer.domain.MakeLiveMediaItem
import co.cytadex.floatplayer.ui.FloatPlayerAnalytics
import co.cytadex.player.models.Selector
import com.google.android.gms.internal.measurement.p4_2
import com.sdk.growthbook.plugin.tracking.GrowthBookTrackingPlugin
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSource
import com.jalvatec.kmp.auth.data.source.remote.LogoutApi
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSource
import defaults.ComposeDefaults
import defaults.ThemeDefaults
import kotlin.jvm.functions.Function1
import geometry.PackedValue
import holder.IntHolder
import org.koin.core.definition.Kind
import parsing.PositionedText
import registry.ModuleRegistry
import timeformat.TimeFormat
import timeformat.TimeFormatUtils

/**
 * variant is fixed at construction and read on every invoke. Values 0 to 11 have their own
 * branches. Every other value, negatives included, falls through to the PositionedText formatter,
 * which builds text starting with "position N: '" and hands it, with the text and a closing quote
 * character, to DeviceHelper.appendWithChar.
 */
class ModuleDefinition(
    val variant: Int,
) : Function1 {
    /**
     * The return type is Any?, so each caller casts the result to whatever its variant yields. The
     * registration and builder variants return Unit, and the others return a computed value.
     */
    override fun invoke(
        input: Any?,
    ): Any? =
        when (variant) {
            // Registers three Factory bindings in the root scope. The first two are wrapped and
            // registered explicitly. The third is handed to e_2.q together with the registry.
            0 ->
                (input as ModuleRegistry).let { module ->

                    val kind = Kind.Factory

                    // Every binding in this branch uses the root scope qualifier, so these types
                    // resolve from the root scope and not from a named scope.
                    val qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                    // The definition is not run here. Because the kind is Factory, Koin calls it
                    // each time ArchiveFloatMediaFactory is requested, and each request gets a new
                    // instance.
                    val bytecodeDefinition0 = DefinitionDispatcher(0)

                    // The arguments follow Koin's BeanDefinition order: scope qualifier, primary
                    // type, no named qualifier (null), the definition function, the kind, and no
                    // secondary types (emptyList). So only ArchiveFloatMediaFactory itself
                    // resolves to this binding, and not any of its supertypes.
                    val bindingRecord0 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = ArchiveFloatMediaFactory::class,
                            null,
                            definition = bytecodeDefinition0,
                            kind = kind,
                            emptyList(),
                        )

                    // A Factory kind is always paired with org.koin.core.instance.FactoryInstanceFactory; the kind and
                    // its wrapper must match.
                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord0),
                    )

                    val bytecodeDefinition1 = DefinitionDispatcher2(0)

                    val bindingRecord1 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = MakeLiveMediaItem::class,
                            null,
                            definition = bytecodeDefinition1,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord1),
                    )

                    // The run block only limits the scope of its locals. Unlike the two bindings
                    // above, this one is not wrapped in FactoryInstanceFactory here; the record
                    // and the registry go to e_2.q.
                    run {
                        val bytecodeDefinition2 = ModuleDefinition2(0)

                        val bindingRecord2 =
                            BeanDefinition(
                                qualifier = qualifier,
                                clazz = FloatPlayerAnalytics::class,
                                null,
                                definition = bytecodeDefinition2,
                                kind = kind,
                                emptyList(),
                            )

                        e_2.q(bindingRecord2, module)
                    }
                    // Unit is this branch's result, so callers of variant 0 get nothing back and
                    // depend only on the registry having been changed.
                    Unit
                }
            // Rounds each component to the nearest Int and clamps negatives to zero, then packs
            // the width into the high 32 bits and the height into the low 32 bits. For example,
            // with v1 = 12.6 and v2 = -3.2, the width is 13 and the height of -3 becomes 0, so the
            // packed value is 13 shl 32 = 55834574848.
            1 ->
                (input as AnimationVector2D)
                    .let { size ->
                        val width = Math.round(size.v1)
                        val height = Math.round(size.v2)

                        val safeWidth = if (width < 0) 0 else width
                        val safeHeight = if (height < 0) 0 else height

                        // The 0xFFFFFFFF mask keeps the height to its low 32 bits, so it cannot
                        // overwrite the width bits. After the clamp the height is never negative,
                        // so a reader gets the width back with shr 32 and the height with toInt().
                        PackedValue(safeWidth.toLong() shl 32 or (safeHeight.toLong() and 0xFFFFFFFFL))
                    }
            // The ThemeDefaults value is only cast and then ignored. The cast still throws for any
            // other input type, and the result is always Unit.
            2 ->
                (input as ThemeDefaults).let { defaults ->

                    Unit
                }
            // Returns whatever ProcessTextQuery.queryProcessTextActivities yields for the given
            // context, unchanged.
            3 ->
                (input as Context).let { context ->
                    ProcessTextQuery.queryProcessTextActivities(context)
                }
            // Reads measuredItem.a(), passes it through p4_2.g and wraps the result in c_2.
            // Variant 11 runs the same body, so both give equal results for equal input.
            4 ->
                (input as u_2)
                    .let { measuredItem ->
                        androidx.compose.foundation.lazy.grid.c_2(p4_2.g(measuredItem.a()))
                    }
            // Returns the selector's title as it is, including null if the property allows it.
            5 ->
                (input as Selector).let { selector ->
                    selector.title
                }
            // Returns the result of GrowthBookTrackingPlugin.a for the input string, unchanged.
            6 ->
                (input as String).let { input2 ->
                    GrowthBookTrackingPlugin.a(input2)
                }
            // Maps each element through the function held in ComposeDefaults.t.b and keeps the
            // input order. It then wraps the mapped list in LocaleListCompat. The cast to
            // List<Any> is unchecked, so element types are not verified until the mapping runs.
            7 ->
                (input as List<Any>).let { list ->
                    list.map { value ->
                        // false and null entries restore to null
                        val item =
                            if (value != false && value != null) {
                                (ComposeDefaults.t.b as Function1).invoke(value) as LocaleItem?
                            } else {
                                null
                            }
                        // The !! makes a false or null entry, or a mapping result of null, throw
                        // NullPointerException. Such an input fails the whole call instead of
                        // producing a list with gaps.
                        item!!
                    }.let {
                        // The LocaleListCompat receives the non-null items in the same order as
                        // the input list.
                        LocaleListCompat(it)
                    }
                }
            // Boxes the Int into a new IntHolder on each call.
            8 ->
                (input as Int).let { value ->
                    IntHolder(value)
                }
            // Registers fifteen bindings in the root scope. Eight use the Factory kind, and one of
            // those goes through e_2.q. Seven use the Singleton kind. No definition runs during
            // registration, so a binding may appear before the bindings its definition later
            // resolves.
            9 ->
                (input as ModuleRegistry).let { module ->

                    val kind = Kind.Factory
                    // Each binding with kind2 is wrapped in SingleInstanceFactory. Koin builds
                    // that instance on the first request and returns the same object on every
                    // later request.
                    val kind2 = Kind.Singleton

                    val qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                    val bytecodeDefinition0 = p2_2(8)

                    val bindingRecord0 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = BrokerDataSource::class,
                            null,
                            definition = bytecodeDefinition0,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord0),
                    )

                    // RefreshTokenLocalDataSource, LogoutApi and LogoutRemoteDataSource are
                    // Factory bindings, so every request runs their definition again and gets a
                    // fresh object.
                    val bytecodeDefinition1 = app.di2.ServiceDefinitions(4)

                    val bindingRecord1 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = RefreshTokenLocalDataSource::class,
                            null,
                            definition = bytecodeDefinition1,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord1),
                    )

                    val bytecodeDefinition2 = app.di2.ModuleDefinitions(7)

                    val bindingRecord2 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = LogoutApi::class,
                            null,
                            definition = bytecodeDefinition2,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord2),
                    )

                    val bytecodeDefinition3 = k_2(7)

                    val bindingRecord3 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = LogoutRemoteDataSource::class,
                            null,
                            definition = bytecodeDefinition3,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord3),
                    )

                    // ChannelNameStore is the first Singleton in this branch. Every resolve of it
                    // within the Koin container shares a single instance.
                    val bytecodeDefinition4 = DefinitionDispatcher(9)

                    val bindingRecord4 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = ChannelNameStore::class,
                            null,
                            definition = bytecodeDefinition4,
                            kind = kind2,
                            emptyList(),
                        )

                    // A Singleton kind is always paired with org.koin.core.instance.SingleInstanceFactory. Changing one
                    // without the other registers a binding whose kind disagrees with its factory.
                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord4),
                    )

                    val bytecodeDefinition5 = DefinitionDispatcher2(9)

                    val bindingRecord5 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = ChannelNameSource::class,
                            null,
                            definition = bytecodeDefinition5,
                            kind = kind2,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord5),
                    )

                    // The run block only limits the scope of its locals. Loader2 is wrapped and
                    // registered the same way as the other singletons.
                    run {
                        val bytecodeDefinition6 = ModuleDefinition2(4)

                        val bindingRecord6 =
                            BeanDefinition(
                                qualifier = qualifier,
                                clazz = Loader2::class,
                                null,
                                definition = bytecodeDefinition6,
                                kind = kind2,
                                emptyList(),
                            )

                        module.register(
                            org.koin.core.instance.SingleInstanceFactory(bindingRecord6),
                        )
                    }

                    val bytecodeDefinition7 = app.di2.ModuleDefinition(4)

                    val bindingRecord7 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = LogOutSource::class,
                            null,
                            definition = bytecodeDefinition7,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord7),
                    )

                    // TokenRefresher is a Singleton, unlike the Factory ContentTokenProvider that
                    // follows it. Its one instance is shared by every consumer that resolves it.
                    val bytecodeDefinition8 = app.di2.DefinitionDispatcher2(6)

                    val bindingRecord8 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = TokenRefresher::class,
                            null,
                            definition = bytecodeDefinition8,
                            kind = kind2,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord8),
                    )

                    val bytecodeDefinition9 = app.di2.DefinitionDispatcher3(6)

                    val bindingRecord9 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = ContentTokenProvider::class,
                            null,
                            definition = bytecodeDefinition9,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord9),
                    )

                    val bytecodeDefinition10 = y3_2(4)

                    val bindingRecord10 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = XLiveSessionLocalDataSource::class,
                            null,
                            definition = bytecodeDefinition10,
                            kind = kind,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.FactoryInstanceFactory(bindingRecord10),
                    )

                    val bytecodeDefinition11 = app.di2.KoinDefinitions(5)

                    val bindingRecord11 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = ProfileUpdater::class,
                            null,
                            definition = bytecodeDefinition11,
                            kind = kind2,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord11),
                    )

                    val bytecodeDefinition12 = h0_2(8)

                    val bindingRecord12 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = SessionStore::class,
                            null,
                            definition = bytecodeDefinition12,
                            kind = kind2,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord12),
                    )

                    val bytecodeDefinition13 = a4_2(7)

                    val bindingRecord13 =
                        BeanDefinition(
                            qualifier = qualifier,
                            clazz = AuthSession::class,
                            null,
                            definition = bytecodeDefinition13,
                            kind = kind2,
                            emptyList(),
                        )

                    module.register(
                        org.koin.core.instance.SingleInstanceFactory(bindingRecord13),
                    )

                    // Like the last binding of variant 0, the UserStateProvider record is passed
                    // with the registry to e_2.q and is not wrapped here.
                    run {
                        val bytecodeDefinition14 = androidx.compose.foundation.pager.b_2(9)

                        val bindingRecord14 =
                            BeanDefinition(
                                qualifier = qualifier,
                                clazz = UserStateProvider::class,
                                null,
                                definition = bytecodeDefinition14,
                                kind = kind,
                                emptyList(),
                            )

                        e_2.q(bindingRecord14, module)
                    }
                    // Unit is returned once all fifteen bindings are in the registry.
                    Unit
                }
            // Changes the given builder through four calls in this order, then returns Unit, so
            // any effect lands on the builder passed in. setSeparator receives ':', and setDefault
            // receives an empty string together with the result of h0_2(5).
            10 ->
                (input as TimeFormat.Builder).let { builder ->
                    e_2.r(builder)
                    TimeFormatUtils.setSeparator(builder, ':')
                    e_2.s(builder)
                    TimeFormatUtils.setDefault(builder, "", androidx.compose.foundation.lazy.h0_2(5))
                    Unit
                }
            // Same body as variant 4, so equal inputs give equal results under either variant.
            11 ->
                (input as u_2)
                    .let { measuredItem ->
                        androidx.compose.foundation.lazy.grid.c_2(p4_2.g(measuredItem.a()))
                    }
            else ->
                (input as PositionedText)
                    .let { positioned ->
                        DeviceHelper
                            .appendWithChar(
                                StringBuilder()
                                    .append("position ")
                                    .append(positioned.position)
                                    .append(": ")
                                    .append('\''),
                                positioned.text.invoke(),
                                '\'',
                            ).toString()
                    }
        }
}
