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
import app.repository.RemoteDataSourceImpl
import android.os.Looper
import app.broker.source.BrokerDataSource
import auth.LogOutSource
import co.cytadex.avatar.presentation.GetAvatarViewModel
import co.cytadex.avatar.presentation.SaveAvatarViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.fragments.password.PasswordProfileViewModel
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.profile.di.profileModule
import com.jalvatec.kmp.session.di.sessionModule
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf
import auth.password.PasswordRepositoryImpl
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSourceImpl
import com.jalvatec.kmp.auth.domain.manager.LogOutManagerImpl
import com.jalvatec.kmp.profile.data.repository.FeedbackRepositoryImpl
import com.jalvatec.kmp.profile.data.repository.ProfileRepositoryImpl
import com.jalvatec.kmp.profile.data.source.ProfileRemoteSourceImpl
import com.jalvatec.kmp.profile.domain.useCase.EditUserNameUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.GetAvatarsUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.LogOutUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.SaveAvatarUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCaseImpl
import auth.signin.SignInParam
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.auth.data.repository.RefreshTokenRepositoryImpl
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSourceImpl
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSourceImpl
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCaseImpl
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSourceImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCaseImpl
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
import com.jalvatec.kmp.session.data.model.list.SessionList
import com.jalvatec.kmp.session.data.model.login.Login
import com.jalvatec.kmp.session.data.source.SessionRemoteSourceImpl
import datasource.AppConfigDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The account jobs (issue 7) at the data layer against the stand-in server: sign-in, session limit, errors as JalvatecException. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AccountJobsTest {
    private lateinit var server: StandInServer

    private val bindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        single<TokenCacheService> { TokenCacheServiceImpl(RefreshTokenLocalDataSourceImpl(get())) }
        single<AnalyticsTracker> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // start() loads the URLs itself once the config is in; the constructor's own late load could overwrite them.
        single { APIs(get(), object : CoroutineDispatcher() { override fun dispatch(context: CoroutineContext, block: Runnable) {} }) }
        // What the auth modules bind, until they come into the build
        factory<BrokerDataSource> { tokenStore }
        factory<LogOutSource> { LogOutManagerImpl(LogoutRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER")))) }
        factory<SetPasswordUseCase> { SetPasswordUseCaseImpl(PasswordRepositoryImpl(PasswordRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER")), get()))) }
    }

    /** Runs the main looper until the state passes, while the requests run on their own threads. */
    private fun <T> awaitState(state: StateFlow<T>, done: (T) -> Boolean): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(10)
        }
        error("still ${state.value}")
    }

    private inline fun <reified T : Any> koin(qualifier: String? = null): T =
        KoinPlatform.getKoin().get(qualifier?.let { named(it) })

    private val client get() = koin<HttpClient>("KMP_NETWORK_QUALIFIER")

    private inline fun <reified T> fake(crossinline answer: (Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, args -> answer(args ?: emptyArray()) } as T

    /** The user ids handed to the feature flags after a sign-in. */
    private val flagUserIds = mutableListOf<String>()

    private val tokenStore get() =
        RefreshTokenRepositoryImpl(RefreshTokenLocalDataSourceImpl(koin()), RefreshTokenRemoteDataSourceImpl(client), CoroutineScope(Dispatchers.IO))

    private val broker = fake<BrokerRepository> { LoginBrokerParam("xls", "new", 1, "fd", "1080x1920", "app") }
    private val flags = fake<FeatureFlagProvider> { flagUserIds += it[0] as String }

    private val loginWithOtp get() = LoginWithOtpUseCaseImpl(OtpRepositoryImpl(OtpRemoteSourceImpl(client, koin())), tokenStore, broker, flags)

    private suspend fun storedToken() = koin<DataStore<Preferences>>().data.first()[PreferencesKeys.token]

    @Before fun start() {
        server = StandInServer().start()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, sessionModule, profileModule, bindings) }
        runBlocking {
            koin<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
            koin<DataCodec>().loadAll()
            koin<APIs>().updateUrls()
        }
    }

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    private suspend fun signIn(phone: String): String {
        val otpToken = client.post("/shenaseh/api/v2/auth/step-one") {
            contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to JsonPrimitive(phone))))
        }.body<JsonObject>()["token"]!!.jsonPrimitive.content
        return client.post("/shenaseh/api/v2/auth/step-two") {
            contentType(ContentType.Application.Json)
            setBody(JsonObject(mapOf("token" to JsonPrimitive(otpToken), "verifyCode" to JsonPrimitive(server.otps.getValue(otpToken).second.toInt()))))
        }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
    }

    @Test fun signInWithPhoneAndOtpStoresTheToken() = runBlocking {
        val phone = "09120000009"
        val step1 = SignInRemoteSourceImpl(client).signIn(SignInParam("98", phone, "", "")).first().getOrThrow()
        val code = server.otps.getValue(step1.token!!).second.toInt()

        val wrong = loginWithOtp.invoke(code % 99999 + 1, step1.token!!, phone).first().exceptionOrNull() as JalvatecException
        assertEquals(403, wrong.statusCode)
        assertEquals("کد وارد شده اشتباه است", wrong.errorMessage)
        assertEquals(null, storedToken())

        val signedIn = loginWithOtp.invoke(code, step1.token!!, phone).first().getOrThrow()
        assertEquals(signedIn.accessToken, storedToken())
        assertEquals(listOf(server.sessions.getValue(signedIn.accessToken)), flagUserIds)
    }

    @Test fun resendingTheCodeIssuesANewOne() = runBlocking {
        val first = SignInRemoteSourceImpl(client).signIn(SignInParam("98", "09120000010", "", "")).first().getOrThrow()
        val receive = RemoteDataSourceImpl(OtpRepositoryImpl(OtpRemoteSourceImpl(client, koin()))).fetch("98", "09120000010", "").first().getOrThrow()
        assertTrue(receive.token != first.token && server.otps.getValue(receive.token!!).first == "09120000010")
    }

    @Test fun signInWithPasswordThenSetANewOne() = runBlocking {
        val passwords = PasswordRepositoryImpl(PasswordRemoteSourceImpl(client, koin()))
        val login = LoginPasswordUseCaseImpl(passwords, tokenStore, broker, flags)
        val wrong = login.loginPassword("09120000001", "nope").first().exceptionOrNull() as JalvatecException
        assertEquals(403, wrong.statusCode)
        assertEquals("رمز عبور اشتباه است", wrong.errorMessage)

        val signedIn = login.loginPassword("09120000001", "secret1").first().getOrThrow()
        assertEquals(signedIn.accessToken, storedToken())
        SetPasswordUseCaseImpl(passwords).setPassword("secret2").first().getOrThrow()
        assertTrue(login.loginPassword("09120000001", "secret2").first().isSuccess)
    }

    @Test fun editTheProfileChooseAnAvatarAndLogOut() = runBlocking {
        val passwords = PasswordRepositoryImpl(PasswordRemoteSourceImpl(client, koin()))
        LoginPasswordUseCaseImpl(passwords, tokenStore, broker, flags).loginPassword("09120000001", "secret1").first().getOrThrow()
        val profile = ProfileRepositoryImpl(ProfileRemoteSourceImpl(client), SetPasswordUseCaseImpl(passwords), LogOutManagerImpl(LogoutRemoteDataSourceImpl(client)))

        EditUserNameUseCaseImpl(profile).editUserName("Sara B").first().getOrThrow()
        assertEquals("Sara B", server.users.getValue("09120000001")["name"]!!.jsonPrimitive.content)

        val photo = GetAvatarsUseCaseImpl(profile).invoke().first().getOrThrow()[0].items[1].url
        val saveAvatar = SaveAvatarUseCaseImpl(profile, tokenStore)
        val token = saveAvatar.saveAvatar("u1", null, "Sara B", true, false, "0", photo).first().getOrThrow()
        saveAvatar.storeLocally(token.accessToken)
        assertEquals(photo, server.users.getValue("09120000001")["photo"]!!.jsonPrimitive.content)
        assertEquals(token.accessToken, storedToken())

        LogOutUseCaseImpl(profile, tokenStore).invoke().first().getOrThrow()
        assertEquals(null, storedToken())
        assertFalse(server.sessions.containsKey(token.accessToken))
    }

    @Test fun feedbackReachesTheServer() = runBlocking {
        FeedbackUseCaseImpl(FeedbackRepositoryImpl(client)).invoke("09120000001", "صدا قطع می‌شود").getOrThrow()
        assertEquals("صدا قطع می‌شود", server.feedback.single()["body"]!!.jsonPrimitive.content)
    }

    @Test fun anExpiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val old = signIn("09120000011")
        tokenStore.sendEvent(old)
        server.expired += old
        assertEquals(1, SessionRemoteSourceImpl(client).getSessionList().first().getOrThrow().data.size)
        assertTrue(storedToken() != old && server.sessions.containsKey(storedToken()))
    }

    @Test fun profileScreensListAvatarsSaveOneChangeThePasswordAndCloseOtherSessions() {
        val other = runBlocking { signIn("09120000001") }
        runBlocking { tokenStore.sendEvent(signIn("09120000001")) }

        val avatars = GetAvatarViewModel(koin()).apply { getAvatars() }
        val photo = awaitState(avatars.stateFlow) { !it.isLoading && it.avatars != null }.avatars!![0].items[0].url
        val saveAvatar = SaveAvatarViewModel(koin()).apply { saveAvatar("u1", null, "Sara", true, false, "0", photo) }
        assertTrue(awaitState(saveAvatar.stateFlow) { !it.isLoading }.accessToken != null)
        assertEquals(photo, server.users.getValue("09120000001")["photo"]!!.jsonPrimitive.content)

        val password = PasswordProfileViewModel(koin()).apply { setPassword("secret3") }
        assertEquals(ViewStatus.SUCCESS, awaitState(password.state) { !it.isLoading }.viewStatus)
        assertEquals("secret3", server.users.getValue("09120000001")["password"]!!.jsonPrimitive.content)

        val sessions = SessionViewModel(koin()).apply { getSessionList() }
        assertTrue(awaitState(sessions.state) { !it!!.isLoading }!!.sessionList.size >= 2)
        sessions.closeAllOtherSession()
        assertTrue(awaitState(sessions.state) { it!!.isClosed }!!.viewStatus == ViewStatus.SUCCESS)
        assertFalse(server.sessions.containsKey(other))
    }

    @Test fun sessionsAreListedAndOneIsTakenOver() = runBlocking {
        val first = signIn("09120000007")
        val second = signIn("09120000007")
        koin<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = second }
        val source = SessionRemoteSourceImpl(client)

        val list: SessionList = source.getSessionList().first().getOrThrow()
        assertEquals(2, list.data.size)
        val firstJti = server.jtis.getValue(first)

        val login: Login = source.loginFromSessionManagement(firstJti).first().getOrThrow()
        assertTrue(login.accessToken.isNotEmpty())
        assertFalse("the chosen session ended", server.sessions.containsKey(first))
        assertTrue(server.sessions.containsKey(login.accessToken))
    }

    @Test fun anUnknownSessionFailsWithTheServersStatus() = runBlocking {
        val failure = SessionRemoteSourceImpl(client).loginFromSessionManagement("no-such-jti").first().exceptionOrNull()
        assertEquals(404, (failure as JalvatecException).statusCode)
    }
}
