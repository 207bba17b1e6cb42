/*
 * Checks the search repository and the filter screen's view model over HTTP against a
 * StandInServer, set up through the same Koin modules and gateway client the app uses. start()
 * points the app config at the server's URL. It then builds a SearchRepositoryImpl over the
 * qualified HttpClient, with a local source that throws on any call. The first test checks what
 * the server received. The second drives FilterViewModel through load, toggle, clear and a failed
 * reload, waiting on its state with awaitLoaded.
 */
package com.jalvatec.kmp.search

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import cache.TokenCacheService
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.datastore.di.datastoreModule
import com.jalvatec.kmp.network.APIs
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.network.di.ktorModule
import com.jalvatec.kmp.search.common.data.repository.SearchRepositoryImpl
import com.jalvatec.kmp.search.common.data.source.SearchRemoteDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCaseImpl
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import datasource.AppConfigDataSource
import io.ktor.client.HttpClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search2.SearchRequestParam
import standin.StandInServer

/** Search against the stand-in server, through the app's gateway client: results and paging parameters, the filter screen's view model. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SearchJobsTest {
    /**
     * A new one is made for each test. Its searches list records the queries it received, and its
     * failures map forces error answers by path.
     */
    private lateinit var server: StandInServer

    // The bindings the app's config module makes, so the gateway client is pointed at the server the way the app does.
    private val appConfigBindings = module {
        single { Client(market = Market.JALVATEC, marketCode = "jalvatec", marketVersion = "5.3.9-test") }
        // The token is read from DataStore on each getToken call, not cached.
        single<TokenCacheService> {
            val store = get<DataStore<Preferences>>()
            object : TokenCacheService { override suspend fun getToken() = store.data.first()[PreferencesKeys.token] }
        }
        single<AnalyticsTracker> {
            // Any tracking call returns an empty string for String methods and null otherwise, so
            // analytics record nothing here.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, _ -> if (m.returnType == String::class.java) "" else null } as AnalyticsTracker
        }
        factory<AppConfigRemoteDataSource> { AppConfigRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
        factory<AppConfigLocalDataSource> { AppConfigLocalDataSourceImpl(get(), get()) }
        // Factory bindings make a new instance on each get, while single bindings are shared
        // across the Koin context.
        factory<AppConfigDataSource> { AppConfigRepositoryImpl(get(), get(), get()) }
        factory<DataCodec> { GetAppConfigUseCaseImpl(get()) }
        // A single, so the updateUrls call in start() acts on the same APIs instance the other
        // bindings receive.
        single { APIs(get(), Dispatchers.IO) }
    }

    private lateinit var repository: SearchRepositoryImpl

    /**
     * The server must be running before its URL can be stored. The URL is written before loadAll
     * and updateUrls, which run in that order, so both calls can pick it up.
     */
    @Before fun start() = runBlocking {
        server = StandInServer().start()
        // Only the datastore, network and config modules are started, because the repository under
        // test is built by hand rather than taken from Koin.
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule, ktorModule, appConfigBindings) }
        val koin = KoinPlatform.getKoin()
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        koin.get<DataCodec>().loadAll()
        koin.get<APIs>().updateUrls()
        // The recent-search store is on the device and takes no part here.
        val local = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchLocalDataSource::class.java)) { _, _, _ -> error("not used") } as SearchLocalDataSource
        // The local proxy throws IllegalStateException on any call, so a search path that touched
        // recent searches would fail the test.
        repository = SearchRepositoryImpl(SearchRemoteDataSource(koin.get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))), local)
    }

    /**
     * Undoes start(): stopKoin allows the next test's startKoin, and the server is shut down.
     */
    @After fun stop() {
        stopKoin()
        server.stop()
    }

    @Test fun searchSendsTheFiltersAndPageAndShowsWhatTheServerFound() = runBlocking {
        // size 10 and from 0 ask for ten results starting at offset 0. The genre is passed as a
        // list.
        val result = repository.search(SearchRequestParam(text = "ماهی", genre = listOf("درام"), size = 10, from = 0)).getOrThrow()
        assertEquals(listOf("c300"), result.body!!.movies!!.map { it.contentId })
        assertEquals(listOf("pr1"), result.body!!.programs!!.map { it.programId })
        // last() is the most recent query the server recorded, which is this test's search.
        val sent = server.searches.last()
        // The server records values as text, so the size and from numbers are compared as strings.
        // The search text arrives under the name query.
        assertEquals("ماهی", sent["query"])
        assertEquals("10", sent["size"])
        assertEquals("0", sent["from"])
        // an empty type and the unset filters are left out of the query string
        assertFalse("type" in sent || "country" in sent || "order" in sent)
    }

    @Test fun filtersAreLoadedFromTheServerConfigThenToggledAndCleared() = runBlocking {
        // The four use cases are built by hand, and only FilterUseCaseImpl is given the
        // repository.
        val viewModel = FilterViewModel(FilterUseCaseImpl(repository), ClearFiltersUseCaseImpl(), ToggleItemUseCaseImpl(), ActiveItemsUseCaseImpl())
        val active = Filter.Item("درام", Filter.ItemType.GENRE, Filter.FilterRenderType.ITEM, "درام")
        // The drama genre item passed in marks the matching entry active once the config loads.
        viewModel.getConfig(listOf(active))
        awaitLoaded(viewModel)
        val items = viewModel.uiState.value.data!!.list
        // Heading rows carry renderType TITLE, and the four headings must appear in this order.
        val titles = items.filter { it.renderType == Filter.FilterRenderType.TITLE }.map { it.title }
        assertEquals(listOf("دسته بندی", "کشور سازنده", "رده سنی", "سال ساخت"), titles)
        assertEquals(listOf("درام"), items.filter { it.isActive }.map { it.title })
        // first picks the first age-level entry, whose data is the string kid.
        val kid = items.first { it.itemType == Filter.ItemType.AGE_LEVEL }
        assertEquals("کودک . (3 - 7)" to "kid", kid.title to kid.data)
        // the last year range ends where the server's Gregorian years end
        assertEquals(2016 to 2025, items.last().data)

        // Toggling France on keeps drama active, so afterwards exactly these two items are active.
        viewModel.activationItem(items.first { it.title == "فرانسه" })
        assertEquals(setOf("درام", "فرانسه"), viewModel.uiState.value.data!!.list.filter { it.isActive }.map { it.title }.toSet())
        viewModel.clearFilter()
        assertTrue(viewModel.uiState.value.data!!.list.none { it.isActive })

        // From here the config path answers 503, so the reload below ends in FAILED.
        server.failures["/search/api/v1/config"] = 503 to "down"
        viewModel.getLastConfig()
        awaitLoaded(viewModel, ViewStatus.FAILED)
        // a failed reload keeps the list shown before
        assertEquals(items.size, viewModel.uiState.value.data!!.list.size)
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper before
     * each check. On timeout, the error message includes the last state so it shows where loading
     * stopped.
     */
    private fun awaitLoaded(viewModel: FilterViewModel, status: ViewStatus = ViewStatus.SUCCESS) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value.viewStatus == status) return
            Thread.sleep(10)
        }
        error("filters not loaded: ${viewModel.uiState.value}")
    }
}
