/*
 * Application entry point that starts the Koin container and then sets up fonts, screen-size
 * dimensions, analytics, push and the ad identifier from objects in Koin's root scope. Koin must
 * be started before anything calls getKoin, which includes newImageLoader and every coreScope.get
 * below. The class also serves as Coil's ImageLoaderFactory and hands Coil the ImageLoader
 * registered in Koin.
 */
package net.jalvatec

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.gestures.snapping.d_2
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.thirdparty.AndroidAnalytics
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.OsType
import dimens.DimensionsHelper
import androidx.core.content.res.ResourcesCompat
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.push.AppMetricaPush
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinApplicationAlreadyStartedException
import org.koin.core.registry.ScopeRegistry
import typography.TypefaceConfig
import org.koin.android.ext.android.getKoin

class TWPlusApplication : Application(), ImageLoaderFactory {


    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Resolves the app-wide ImageLoader from the root scope with no qualifier or parameters. This
     * only works after onCreate has started Koin.
     */
    override fun newImageLoader(): ImageLoader {
        val registry = getKoin().scopeRegistry as ScopeRegistry
        return (registry.rootScope.get(ImageLoader::class, null, null) as ImageLoader)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }


    override fun onCreate() {
        super.onCreate()

        // Start Koin once; starting it a second time is an error
        val appDeclaration = KoinStart(this)
        // The lock makes the null check and the start one step. The declaration runs before start.
        synchronized(GlobalContext) {
            val koinSetup = KoinApplication.init()
            if (GlobalContext.getOrNull() != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            appDeclaration.invoke(koinSetup)
            GlobalContext.startKoin(koinSetup)
        }
        // the oldest version's process state (its pages' views read TW.context as they inflate)
        TW.init(this)

        // If the font loads, it is stored globally and flagged as set. On null, both
        // TypefaceConfig fields keep their earlier values.
        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.medium)
        if (typeface != null) {
            TypefaceConfig.typeface = typeface
            TypefaceConfig.isTypefaceSet = true
        }

        // The smallest screen width is written to the shared config before sizeClass is derived
        // from it. Components such as the countdown and tab row scale their sizes only when this
        // value is positive.
        val dimensions = DimensionsHelper.config
        dimensions.smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
        dimensions.sizeClass = d_2.screenSizeClass(dimensions.smallestScreenWidthDp)

        // analytics
        val coreScope = (getKoin().scopeRegistry as ScopeRegistry).rootScope
        // The safe cast gives null when the AnalyticsTracker binding is not an AndroidAnalytics,
        // and that skips the whole analytics block below. The two casts after it throw instead.
        val androidAnalytics = coreScope.get(AnalyticsTracker::class, null, null) as? AndroidAnalytics
        val nsmManager = coreScope.get(NSMManager::class, null, null) as NSMManager
        val jalvatecAnalytics = coreScope.get(JalvatecAnalytics::class, null, null) as JalvatecAnalytics

        // Initialize NSMManager
        nsmManager.initialize()

        // Initialize Jalvatec Analytics
        if (androidAnalytics != null) {
            androidAnalytics.jalvatecAnalytics = jalvatecAnalytics
            androidAnalytics.osType = OsType.ANDROID

            androidAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

            // AppMetrica activation, with logging, and activity auto-tracking happen only inside
            // this branch.
            val config = AppMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLogs()
                .build()
            AppMetrica.activate(this, config)
            AppMetrica.enableActivityAutoTracking(this)
        }

        // Push is activated whether or not the analytics branch ran.
        AppMetricaPush.activate(applicationContext)



        // The ad identifier is resolved and initialised last, after analytics and push.
        val adIdentifier = coreScope.get(AdIdentifier::class, null, null) as AdIdentifier
        adIdentifier.init()

    }
}
