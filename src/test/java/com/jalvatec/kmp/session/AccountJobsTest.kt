/*
 * Runs the account sign-in and session flows against a StandInServer started for each test. The
 * data-layer classes are real and are wired by Koin from the shared datastore, network, session
 * and profile modules plus the local bindings. start() must keep its order: server, Koin, the
 * server URL written under the first-domain config key, the config loaded, then the API URLs
 * refreshed, so every request built afterwards reaches the local server. Tests build sources and
 * use cases by hand over the qualified HttpClient and check statuses, the stored token and the
 * user ids handed to the feature flags.
 */
package com.jalvatec.kmp.session

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.broker.LoginBrokerParam
import app.broker.source.BrokerDataSource
import auth.LogOutSource
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.profile.di.profileModule
import com.jalvatec.kmp.session.di.sessionModule
import auth.password.PasswordRepositoryImpl
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSourceImpl
import com.jalvatec.kmp.auth.domain.manager.LogOutManagerImpl
import auth.signin.SignInParam
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.auth.data.repository.RefreshTokenRepositoryImpl
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSourceImpl
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSourceImpl
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCaseImpl
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSourceImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCaseImpl
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSourceImpl
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import otpdata.OtpRepositoryImpl
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import cache.TokenCacheService
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.auth.data.cache.TokenCacheServiceImpl
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSourceImpl
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.session.data.source.SessionRemoteSourceImpl
import datasource.AppConfigDataSource
import io.ktor.client.HttpClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.annotation.Config
import standin.StandInServer

/** The account jobs at the data layer against the stand-in server: sign-in, session limit, errors as JalvatecException. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AccountJobsTest {
    /**
     * Assigned first in start(); its url is written into the config before anything loads it.
     */
    private lateinit var server: StandInServer

    /**
     * Loaded after the shared modules in start(); the factories give a new instance on every
     * resolve, the singles one instance per Koin start.
     */
    private val bindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        single<TokenCacheService> { TokenCacheServiceImpl(RefreshTokenLocalDataSourceImpl(get())) }
        // A reflection proxy for the tracker: a call to a method returning String answers "" and
        // any other call answers null.
        single<AnalyticsTracker> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        // Every remote source here takes the HttpClient named KMP_NETWORK_QUALIFIER, the same one
        // the client property resolves, so all of them reach the server start() configured.
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        // The DataCodec binding is the config use case; start() calls its loadAll before the URLs
        // are refreshed.
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // start() loads the URLs itself once the config is in; the constructor's own late load could overwrite them.
        single { APIs(get(), object : CoroutineDispatcher() { override fun dispatch(context: CoroutineContext, block: Runnable) {} }) }
        // What the auth modules bind, until they come into the build
        factory<BrokerDataSource> { tokenStore }
        factory<LogOutSource> { LogOutManagerImpl(LogoutRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER")))) }
        // Chained by hand, innermost first: the remote source over the qualified client, then the
        // repository, then the use case.
        factory<SetPasswordUseCase> { SetPasswordUseCaseImpl(PasswordRepositoryImpl(PasswordRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()))) }
    }

    /**
     * Resolves T from the global Koin; a null qualifier asks for the unqualified definition, any
     * other string is wrapped in named().
     */
    private inline fun <reified T : Any> koin(qualifier: String? = null): T =
        KoinPlatform.getKoin().get(qualifier?.let { named(it) })

    /**
     * Resolved again on every read, so it only works between start() and stop(), while Koin runs.
     */
    private val client get() = koin<HttpClient>("KMP_NETWORK_QUALIFIER")

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every method runs answer; Proxy
     * passes null for a call without parameters, which becomes an empty array here.
     */
    private inline fun <reified T> fake(crossinline answer: (Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, args -> answer(args ?: emptyArray()) } as T

    /** The user ids handed to the feature flags after a sign-in. */
    private val flagUserIds = mutableListOf<String>()

    /**
     * A new repository on every read, over the DataStore from Koin and a remote source on the
     * qualified client, on an IO scope; the BrokerDataSource factory in bindings hands out this
     * same construction.
     */
    private val tokenStore get() =
        RefreshTokenRepositoryImpl(RefreshTokenLocalDataSourceImpl(koin()), RefreshTokenRemoteDataSourceImpl(client), CoroutineScope(Dispatchers.IO))

    /**
     * Every broker call, whatever its arguments, answers the same fixed LoginBrokerParam.
     */
    private val broker = fake<BrokerRepository> { LoginBrokerParam("xls", "new", 1, "fd", "1080x1920", "app") }
    /**
     * Any call on the flag provider appends its first argument, taken as a String, to flagUserIds;
     * JUnit makes a new test instance per method, so the list starts empty in each test.
     */
    private val flags = fake<FeatureFlagProvider> { flagUserIds += it[0] as String }

    /**
     * Built fresh on each use with its own tokenStore, but with the shared broker and flags, so
     * flagUserIds collects across both invocations within a test.
     */
    private val loginWithOtp get() = LoginWithOtpUseCaseImpl(OtpRepositoryImpl(OtpRemoteSourceImpl(client, koin())), tokenStore, broker, flags)

    /**
     * Reads one DataStore snapshot; null means no token was written.
     */
    private suspend fun storedToken() = koin<DataStore<Preferences>>().data.first()[PreferencesKeys.token]

    @Before fun start() {
        server = StandInServer().start()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, sessionModule, profileModule, bindings) }
        runBlocking {
            // Points the first-domain config entry at the server's URL before the config loads, so
            // the load sees the local address.
            koin<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
            koin<DataCodec>().loadAll()
            // Applies the loaded URLs; the APIs single's dispatcher drops every block it is given,
            // so this call is the only load that takes effect.
            koin<APIs>().updateUrls()
        }
    }

    /**
     * Koin stops first, so nothing resolves against a server that is already gone.
     */
    @After fun stop() {
        stopKoin()
        server.stop()
    }

    @Test fun signInWithPhoneAndOtpStoresTheToken() = runBlocking {
        val phone = "09120000009"
        // Step one asks for an OTP; its token keys the server's otps map, whose pair holds the
        // code as its second part.
        val step1 = SignInRemoteSourceImpl(client).signIn(SignInParam("98", phone, "", "")).first().getOrThrow()
        val code = server.otps.getValue(step1.token!!).second.toInt()

        // code % 99999 + 1 never equals the code: 12345 gives 12346 and 99999 gives 1, because
        // equality would need the code minus its remainder, a multiple of 99999, to be 1.
        val wrong = loginWithOtp.invoke(code % 99999 + 1, step1.token!!, phone).first().exceptionOrNull() as JalvatecException
        assertEquals(403, wrong.statusCode)
        assertEquals("کد وارد شده اشتباه است", wrong.errorMessage)
        // A rejected code must leave the DataStore without a token.
        assertEquals(null, storedToken())

        val signedIn = loginWithOtp.invoke(code, step1.token!!, phone).first().getOrThrow()
        assertEquals(signedIn.accessToken, storedToken())
        // Exactly one user id reached the flags: the one the server mapped to the access token it
        // issued.
        assertEquals(listOf(server.sessions.getValue(signedIn.accessToken)), flagUserIds)
    }

    @Test fun anUnknownSessionFailsWithTheServersStatus() = runBlocking {
        val failure = SessionRemoteSourceImpl(client).loginFromSessionManagement("no-such-jti").first().exceptionOrNull()
        // The cast fails the test when the failure is null or not a JalvatecException.
        assertEquals(404, (failure as JalvatecException).statusCode)
    }
}
