package net.jalvatec

import android.app.Application
import android.content.Context
import co.cytadex.image.module.imageModule
import co.cytadex.sharedpreferences.di.SharedPreferencesModule
import com.jalvatec.kmp.analytics.di.analyticsThirdPartyModule
import com.jalvatec.kmp.channel.di.channelModule
import com.jalvatec.kmp.editorial.di.editorialModule
import com.jalvatec.kmp.favorite.di.favoriteModule
import com.jalvatec.kmp.product.di.productModule
import com.jalvatec.kmp.player_business.di.aparatchiModule
import com.jalvatec.kmp.room.di.roomModule
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.featureflags.di.featureFlagsModule
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.utility.di.utilityCommonModule
import com.jalvatec.kmp.network.ClientInfo
import com.jalvatec.kmp.network.OsType
import com.jalvatec.kmp.network.dispatchers.TWDispatchers
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.jalvatec.di.viewModelModule
import splash.di.SplashModule
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Koin start of [TWPlusApplication] (the app declaration handed to startKoin): case 1 of the merged
 * class androidx.compose.animation.core.c1_2, moved here so that it builds without the other cases' screens.
 */
class KoinStart(val captured: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
                val context: Context = this.captured as TWPlusApplication
                val application: KoinApplication = p1 as KoinApplication
                val type: OsType = OsType.ANDROID
                ClientInfo.osType = type
                // A null versionName becomes the string "null".
                ClientInfo.appVersion = "${context.packageManager.getPackageInfo(context.packageName, 1).versionName}"
                // Width and height in pixels, for example "1080*2400".
                ClientInfo.screenSize = "${context.resources.displayMetrics.widthPixels}*${context.resources.displayMetrics.heightPixels}"
                val platformModule = Module()
                val rootScope = named("_root_")
                // Registers the Context as a singleton in the root scope.
                platformModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<Context>(rootScope, Context::class, null, { _ -> context }, Kind.Singleton, emptyList())))
                platformModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<OsType>(rootScope, OsType::class, null, { _ -> type }, Kind.Singleton, emptyList())))
                val platformDependentModule = Module()
                // platformDependentModule is filled from platformModule before the module list
                // below is built.
                platformDependentModule.includes(platformModule)
                val dispatcherModule = Module()
                // The dispatcher is registered under the TWDispatchers.Default qualifier, so it
                // resolves only by that qualifier.
                dispatcherModule.indexPrimaryType(SingleInstanceFactory(BeanDefinition<CoroutineDispatcher>(rootScope, CoroutineDispatcher::class, named(TWDispatchers.Default), { _ -> Dispatchers.Default }, Kind.Singleton, emptyList())))
                // This list's order is the order passed to loadModules. The app's modules that do
                // not build yet are out of it (README, "start").
                val modules: List<Module> = listOf(ktorModule, viewModelModule, datastoreModule, SharedPreferencesModule,
                    imageModule, channelModule, platformDependentModule, aparatchiModule, roomModule, dispatcherModule,
                    featureFlagsModule, analyticsThirdPartyModule, utilityCommonModule, editorialModule, favoriteModule,
                    productModule, SplashModule.splashModule)
                val container = application.koin
                val logger = container.logger
                val level: Level = Level.INFO
                // Timing runs only when INFO logging is enabled. Both branches load the same
                // modules with the same override flag.
                if (logger.level <= level) {
                    val start = TimeSource.Monotonic.markNow()
                    application.modules(modules)
                    val elapsed = start.elapsedNow()
                    // The startup summary is assembled but never shown
                    val message: String = StringBuilder("Started ").append(container.instanceRegistry.instances.size)
                        .append(" definitions in ").append(elapsed.toLong(DurationUnit.MICROSECONDS) / 1000.0).append(" ms").toString()
                } else {
                    application.modules(modules)
                }
                if (logger.level <= level) {
                    // Logged before the context module is actually loaded.
                    logger.display(level, "[init] declare Android Context")
                }
                // An Application is registered under Application and under Context.
                val contextModule = module { single<Application> { context as Application } bind Context::class }
                // The context module loads after all others and is always passed true, whatever
                // application.allowOverride is.
                container.loadModules(listOf(contextModule), true)
                return Unit
    }
}
