// Stand-in for the GrowthBook Kotlin SDK's OkHttp network dispatcher, whose Android/JVM builds the registry does
// not serve: fetches the features document with OkHttp.
package com.sdk.growthbook.network

import okhttp3.OkHttpClient
import okhttp3.Request

class GBNetworkDispatcherOkHttp(private val client: OkHttpClient = OkHttpClient()) {
    /** The body of a GET on url; throws on a transport error or a non-2xx status. */
    fun get(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code} from $url" }
            response.body!!.string()
        }
}
