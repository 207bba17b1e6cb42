// Stand-in for the GrowthBook Kotlin SDK (com.sdk.growthbook), whose Android/JVM builds the registry does not serve.
// Fetches {apiHost}api/features/{clientKey} and evaluates each feature to its defaultValue, or to the value of its
// first rule whose condition (attribute equality only) the user's attributes meet. No experiments, no tracking.
package com.sdk.growthbook

import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import com.sdk.growthbook.utils.GBError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlin.concurrent.thread

class GBSDKBuilder(
    private val apiKey: String,
    private val apiHost: String,
    @Suppress("UNUSED_PARAMETER") encryptionKey: String?,
    private val networkDispatcher: GBNetworkDispatcherOkHttp,
    private val attributes: Map<String, GBValue>,
    @Suppress("UNUSED_PARAMETER") features: Map<String, Any>?,
    @Suppress("UNUSED_PARAMETER") trackingCallback: (Any?, Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") qaMode: Boolean,
    @Suppress("UNUSED_PARAMETER") remoteEval: Boolean,
) {
    private var refreshHandler: (Boolean, GBError?) -> Unit = { _, _ -> }

    fun setRefreshHandler(handler: (Boolean, GBError?) -> Unit) = apply { refreshHandler = handler }

    /** Starts the first fetch in the background and returns at once. */
    fun initialize(): GrowthBookSDK =
        GrowthBookSDK(apiHost.trimEnd('/') + "/api/features/" + apiKey, networkDispatcher, attributes, refreshHandler)
            .also { it.refreshCache() }
}

class GrowthBookSDK internal constructor(
    private val featuresUrl: String,
    private val networkDispatcher: GBNetworkDispatcherOkHttp,
    attributes: Map<String, GBValue>,
    private val refreshHandler: (Boolean, GBError?) -> Unit,
) {
    @Volatile private var features: JsonObject = JsonObject(emptyMap())
    @Volatile private var attributes: Map<String, GBValue> = attributes

    fun refreshCache() {
        thread(isDaemon = true, name = "growthbook-refresh") {
            try {
                // Only the plain "features" key is read, so a payload with only
                // "encryptedFeatures", which GrowthBook's SDK decrypts with the encryption key,
                // leaves every feature unknown.
                features = Json.parseToJsonElement(networkDispatcher.get(featuresUrl)).jsonObject["features"]?.jsonObject
                    ?: JsonObject(emptyMap())
                refreshHandler(true, null)
            } catch (e: Exception) {
                refreshHandler(false, GBError(e))
            }
        }
    }

    fun updateAttributes(attributes: Map<String, GBValue>) {
        this.attributes = this.attributes + attributes
    }

    fun feature(id: String): GBFeatureResult {
        val feature = features[id] as? JsonObject ?: return GBFeatureResult(null)
        // A rule's coverage, hash attribute and experiment fields are not read, so a matching
        // force rule applies to every user, unlike GrowthBook's SDK, which can give it to only a
        // share of users.
        val rule = (feature["rules"]?.jsonArray ?: emptyList()).map { it.jsonObject }.firstOrNull { rule ->
            val condition = rule["condition"] as? JsonObject ?: return@firstOrNull "force" in rule
            "force" in rule && condition.all { (key, wanted) -> attributes[key]?.let(::text) == (wanted as? JsonPrimitive)?.content }
        }
        return GBFeatureResult(value(rule?.get("force") ?: feature["defaultValue"]))
    }

    private fun text(value: GBValue) = when (value) {
        is GBBoolean -> value.value.toString()
        is GBString -> value.value
        is GBNumber -> value.value.toString()
    }

    private fun value(json: JsonElement?): GBValue? {
        val primitive = json as? JsonPrimitive ?: return null
        return when {
            primitive.isString -> GBString(primitive.content)
            primitive.booleanOrNull != null -> GBBoolean(primitive.booleanOrNull!!)
            primitive.longOrNull != null -> GBNumber(primitive.longOrNull!!.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it })
            primitive.doubleOrNull != null -> GBNumber(primitive.doubleOrNull!!.toFloat())
            else -> null
        }
    }
}
