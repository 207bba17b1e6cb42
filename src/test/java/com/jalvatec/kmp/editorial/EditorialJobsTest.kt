/*
 * Checks which URL EditorialRemoteSourceImpl requests for the home page and for a space, and how
 * ComponentConverter maps rows to their kids variants. A JDK HttpServer records each request URI
 * in paths and answers with one space. The space is nested under getKandooPageHome when the path
 * ends with getPageHome, and under getKandooSpaceByName otherwise. A FeatureFlagProvider object
 * answers every flag with the kidsDesign field, so flipping that field switches the source between
 * endpoint versions.
 */
package com.jalvatec.kmp.editorial

import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentSlider
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentSlider
import com.jalvatec.kmp.editorial.data.source.EditorialRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.model.BannerType
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverter
import com.jalvatec.kmp.featureflags.FeatureFlag
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.featureflags.FeatureFlagsConfig
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Home feed and space fetches through the editorial remote source, and the kids conversion of rows. */
class EditorialJobsTest {
    /**
     * Filled by the server thread, one entry per request; the tests read only the last entry after
     * each call returns.
     */
    private val paths = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            paths += ex.requestURI.toString()
            val space = """{"SpaceID":"s1","is_enable":true,"name":"kids","name_fa":"کودک","order":1,
                "rows":[],"logic_id":null,"logic_section_title":null}"""
            // The wrapper key depends on the request path; the source still exposes both replies
            // through body.spaceByNameDTO, as the assertions read it.
            val body = if (ex.requestURI.path.endsWith("getPageHome")) """{"body":{"getKandooPageHome":$space},"message":"ok"}"""
            else """{"body":{"getKandooSpaceByName":$space},"message":"ok"}"""
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val client = HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest { url("http://127.0.0.1:${server.address.port}") }
    }
    private var kidsDesign = false
    private val flags = object : FeatureFlagProvider {
        override suspend fun awaitReady(timeoutMillis: Long) = true
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFeatureValue(flag: FeatureFlag<T>): T = kidsDesign as T
        override fun refresh() {}
        override fun initialize(config: FeatureFlagsConfig) {}
        override fun setUserId(userId: String) {}
    }
    private val source = EditorialRemoteSourceImpl(client, flags)

    @After
    fun stop() {
        client.close()
        server.stop(0)
    }

    @Test
    fun homeFeedAndSpaces() = runBlocking {
        val home = source.getPageHome().getOrThrow()
        assertEquals("کودک", home.body?.spaceByNameDTO?.namePersian)
        // The home page is fetched from v7 regardless of the flag, which is still false here.
        assertEquals("/kandoo/v7/page/getPageHome", paths.last())

        // With the flag on, only the space named kids moves to v8. sport stays on v7, and turning
        // the flag off sends kids back to v7.
        kidsDesign = true
        assertEquals("s1", source.getSpace("kids").getOrThrow().body?.spaceByNameDTO?.spaceId)
        assertEquals("/kandoo/v8/space/getSpace/?Name=kids", paths.last())
        // The result is ignored; only the requested path is checked.
        source.getSpace("sport")
        assertEquals("/kandoo/v7/space/getSpace/?Name=sport", paths.last())
        kidsDesign = false
        source.getSpace("kids")
        assertEquals("/kandoo/v7/space/getSpace/?Name=kids", paths.last())
    }

    @Test
    fun kidsRowsDropComponentsWithoutKidsVariant() {
        val rows = listOf(
            ComponentBannerNormal(emptyList(), BannerType.HORIZONTAL, "b", "banners", null, null),
            ComponentChannelManual(arrayListOf(), "c", "channels"),
            ComponentSlider(emptyList(), "s", "slider"),
        )
        // The channel row has no kids variant and is dropped, so two of the three rows remain, in
        // order: banner b, then slider s.
        val kids = ComponentConverter().convertComponents(rows)
        assertEquals(listOf("b", "s"), kids.map { it.componentId })
        // The kids banner keeps the original banner's type, and the kids slider keeps its label.
        assertEquals(BannerType.HORIZONTAL, (kids[0] as KidsComponentBannerNormal).type)
        assertEquals("slider", (kids[1] as KidsComponentSlider).label)
    }
}
