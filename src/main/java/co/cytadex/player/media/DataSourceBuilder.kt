/*
 * Picks an HTTP DataSource.Factory for media playback by Android version: the platform HttpEngine
 * on API 34 and up, OkHttp with an SslClientFactory client on API 24 and below, and Cronet
 * otherwise. On the Cronet path it falls back to DefaultHttpDataSource when no engine can be
 * built. createHttpDataSourceFactory reads both timeouts and the session value once, blocking the
 * calling thread through runBlocking. It then applies the same user agent, timeouts and
 * x_live_session header to whichever factory is chosen. createCronetEngine tries enabled,
 * non-fallback Cronet providers in sorted order and returns the first engine that builds, or null.
 */
package co.cytadex.player.media

import android.content.Context
import android.net.http.HttpEngine
import android.os.Build
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.HttpEngineDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import auth.ProfileUpdater
import co.cytadex.downloadmanager.controller.SortComparator
import com.jalvatec.kmp.network.client.Client
import app.config3.AppConfigDefaults
import kotlinx.coroutines.runBlocking
import org.chromium.net.CronetEngine
import org.chromium.net.CronetProvider
import app.serializer.DataCodec
import network.ssl.SslClientFactory
import u3.j_2
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Builds HTTP DataSource.Factory instances suited to the running platform
 */
@OptIn(UnstableApi::class)
object DataSourceBuilder {
    /**
     * Creates an HTTP data source factory with appropriate configuration
     */
    fun createHttpDataSourceFactory(
        context: Context,
        client: Client,
        xLiveSessionManager: ProfileUpdater,
        getAppConfigUseCase: DataCodec,
    ): HttpDataSource.Factory = runBlocking {
        // Every branch below treats both timeouts as milliseconds.
        val connectionTimeout = getAppConfigUseCase(AppConfigDefaults.PLAYER_CONNECTION_TIMEOUT)
        val readTimeout = getAppConfigUseCase(AppConfigDefaults.PLAYER_READ_TIMEOUT)
        // This is read once per call, so the factory sends this session value as a default header
        // on every request; a changed session needs a new factory.
        val xLiveSession = xLiveSessionManager.logOutRemote()

        // Create headers map
        val baseHeaders = mapOf("x_live_session" to xLiveSession)

        // Branch order matters: the API 34 check runs first, so the second branch only sees API 24
        // and below, and the else covers API 25 to 33; a device on API 30, for example, gets
        // Cronet.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                // Use HttpEngine on Android 14+
                HttpEngineDataSource.Factory(
                    HttpEngine.Builder(context).build(),
                    Executors.newSingleThreadExecutor(),
                ).apply {
                    setUserAgent(client.userAgent)
                    setDefaultRequestProperties(baseHeaders)
                    this.setConnectionTimeoutMs(connectionTimeout)
                    this.setReadTimeoutMs(readTimeout)
                }
            }

            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N -> {
                // Use OkHttpDataSource for Android 7.0 and below
                val okHttpClient = SslClientFactory.getOkHttpClient(context)
                    .newBuilder()
                    .connectTimeout(connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()

                // OkHttpDataSource.Factory takes its timeouts from the OkHttp client, which is why
                // they were set on the builder above and not here.
                OkHttpDataSource.Factory(okHttpClient).apply {
                    setUserAgent(client.userAgent)
                    setDefaultRequestProperties(baseHeaders)
                }
            }

            else -> {
                val cronetEngine = createCronetEngine(context)

                // A null engine falls through to DefaultHttpDataSource, so playback still gets a
                // factory with the same timeouts, user agent and header.
                cronetEngine?.let { cronetEngine ->
                    CronetDataSource.Factory(
                        cronetEngine,
                        Executors.newSingleThreadExecutor(),
                    ).apply {
                        setConnectionTimeoutMs(connectionTimeout)
                        setReadTimeoutMs(readTimeout)
                        setUserAgent(client.userAgent)
                        setDefaultRequestProperties(baseHeaders)
                    }
                } ?: DefaultHttpDataSource.Factory().apply {
                    this.setConnectTimeoutMs(connectionTimeout)
                    setReadTimeoutMs(readTimeout)
                    setUserAgent(client.userAgent)
                    setDefaultRequestProperties(baseHeaders)
                }
            }
        }
    }

    private fun createCronetEngine(context: Context): CronetEngine? {
        // Drop disabled and fallback providers, then order the remaining ones
        val cronetProviders = CronetProvider.getAllProviders(context).filter {
            // Disabled providers are skipped, and the fallback provider is excluded entirely.
            it.isEnabled && CronetProvider.PROVIDER_NAME_FALLBACK != it.name
        }.sortedWith(SortComparator(2))

        // Only SecurityException and UnsatisfiedLinkError move on to the next provider; any other
        // failure from a builder propagates out of createHttpDataSourceFactory.
        for (provider in cronetProviders) {
            val providerName = provider.name
            try {
                val engine = provider.createBuilder().build()
                j_2.b("CronetEngine built using $providerName")
                return engine
            } catch (e: SecurityException) {
                j_2.f("Failed to build CronetEngine. Please check that the process has android.permission.ACCESS_NETWORK_STATE.")
            } catch (e: UnsatisfiedLinkError) {
                j_2.f("Failed to link Cronet binaries. Please check that native Cronet binaries arebundled into your app.")
            }
        }

        // Reached when no provider passed the filter or every provider's builder failed.
        j_2.f("CronetEngine could not be built.")
        return null
    }
}
