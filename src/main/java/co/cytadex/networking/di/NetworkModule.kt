/*
 * Koin module that wires the app's HTTP stack: an OkHttp client with timeouts, interceptors and an
 * authenticator, a Gson instance, a Retrofit builder and the ApiService built from it. ApiService
 * pulls the qualified Retrofit.Builder, whose call factory in turn pulls the qualified
 * OkHttpClient, so all singletons are shared across the graph.
 */
package co.cytadex.networking.di

import retrofit2.converter.gson.GsonConverterFactory
import api.ApiService
import calladapter.CallAdapterFactory
import co.cytadex.networking.interceptor.AuthorizationInterceptor
import co.cytadex.networking.interceptor.RequestInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptors.CustomInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import support.prepareScope

val networkModule = module {
    single(named("NETWORK_APP_QUALIFIER")) {
        // Call, connect, read and write timeouts are each 20 seconds; interceptors run in the
        // order added, so RequestInterceptor sees a request before the logger and
        // CustomInterceptor.
        OkHttpClient.Builder()
            .callTimeout(20000L, TimeUnit.MILLISECONDS)
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .addInterceptor(
                RequestInterceptor(
                    tokenManager = get(),
                    client = get()
                )
            )
            .addInterceptor(get<HttpLoggingInterceptor>())
            .authenticator(AuthorizationInterceptor(tokenProvider = get()))
            .also { prepareScope() }
            .addInterceptor(CustomInterceptor())
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor().apply {
            // Level NONE means this interceptor logs nothing, even though it sits in the chain.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    single<Gson> {
        GsonBuilder().create()
    }

    // The registered singleton is an unbuilt Retrofit.Builder, resolved by the ApiService
    // definition below.
    single(named("RETROFIT_APP_QUALIFIER")) {
        Retrofit.Builder()
            .baseUrl("https://gateway.service.example")
            // Calls are created lazily through the qualified OkHttpClient.
            .callFactory { request -> get<OkHttpClient>(named("NETWORK_APP_QUALIFIER")).newCall(request) }
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(CallAdapterFactory())
    }

    single<ApiService> {
        // Because this is a single, build() and create() run once, on first lookup of ApiService.
        get<Retrofit.Builder>(named("RETROFIT_APP_QUALIFIER")).build().create(ApiService::class.java)
    }

}
