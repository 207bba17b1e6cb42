package net.jalvatec

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.ImageLoader
import co.cytadex.database.di.databaseModule
import co.cytadex.television.search.di.persianDateModule
import co.cytadex.thread.module.dispatcher2Module
import net.jalvatec.commons.di.dataModules
import net.jalvatec.commons.di.viewModelModules
import co.cytadex.television.presentation.fragments.episodebytag.EpisodesByTagViewModel
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import net.jalvatec.domain.download.di.downloadDomainModule
import net.jalvatec.domain.ugc.di.ugcDomainModule
import com.jalvatec.kmp.ads.di.adsModule
import com.jalvatec.kmp.analytics.di.brokerAnalyticsCommonModule
import com.jalvatec.kmp.appconfig.di.appConfigModule
import com.jalvatec.kmp.migration.di.androidMigrationModule
import com.jalvatec.kmp.migration.di.migrationModule
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.AndroidAnalytics
import com.jalvatec.kmp.network.AppSettings
import com.jalvatec.kmp.network.OsType
import net.jalvatec.common.dispatchers.TWDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import usecase.EncryptionUseCase
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import com.jalvatec.payment.common.PaymentCommonManager
import net.jalvatec.splash.SplashViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The Koin start of TWPlusApplication: the context, platform and dispatcher definitions it builds and the modules
 * of its list resolve.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class KoinStartTest {

    @Test
    fun theDeclarationLoadsTheContextThePlatformAndTheListedModules() {
        val app = TWPlusApplication()
        ReflectionHelpers.callInstanceMethod<Unit>(app, "attachBaseContext",
            ClassParameter(Context::class.java, ApplicationProvider.getApplicationContext<Context>()))
        val koinApplication = KoinApplication.init()
        KoinStart(app).invoke(koinApplication)
        val koin = koinApplication.koin

        assertSame(app, koin.get<Application>())
        // The context module loads last, so Context is the application, not the platform module's own definition.
        assertSame(app, koin.get<Context>())
        assertEquals(OsType.ANDROID, koin.get<OsType>())
        assertEquals(OsType.ANDROID, AppSettings.osType)
        assertTrue(AppSettings.screenSize.matches(Regex("\\d+\\*\\d+")))
        assertSame(Dispatchers.Default, koin.get<CoroutineDispatcher>(named(TWDispatchers.Default)))
        assertSame(koin.get<ImageLoader>(), koin.get<ImageLoader>())
        assertTrue(koin.get<AnalyticsTracker>() is AndroidAnalytics)
        // the sign-in module's scope factory builds on the main dispatcher that module binds
        assertSame(Dispatchers.Main, koin.get<CoroutineScope>().coroutineContext[ContinuationInterceptor])
        // every definition of the remote-config, analytics, ads and download-migration modules, of the modules commons/di
        // dataModules gathers and of the download and UGC domain modules resolves in the started graph (the HTTP client
        // reads the global one)
        startKoin(koinApplication)
        for (module in listOf(appConfigModule, brokerAnalyticsCommonModule, adsModule, migrationModule, androidMigrationModule,
                databaseModule, dispatcher2Module, persianDateModule, downloadDomainModule, ugcDomainModule) + dataModules.includedModules)
            module.mappings.values.forEach { koin.get<Any>(it.beanDefinition.primaryType, it.beanDefinition.qualifier) }
        // so does every view model of commons/di viewModelModules but those that take their screen's argument
        val takeAnArgument = setOf(OtpFragmentViewModel::class, LoginSessionViewModel::class, EpisodesByTagViewModel::class)
        viewModelModules.mappings.values.map { it.beanDefinition }.filter { it.primaryType !in takeAnArgument }
            .forEach { koin.get<Any>(it.primaryType, it.qualifier) }
        // and so does one type a job asks of each of the stream, launcher, ticket, search, kids-title and payment modules
        listOf(GetStreamUseCase::class, SplashViewModel::class, GetTicketUseCase::class, MainSearchViewModel::class,
            ValbeNixViewModel::class, PaymentCommonManager::class).forEach { koin.get<Any>(it) }
        // the offline key of a download the store does not hold is none (dataModules' encryption use case over the downloads table)
        assertNull(runBlocking { koin.get<EncryptionUseCase>().getEncryptionByNidAndQuality(1, "480") })
        stopKoin()
    }
}
