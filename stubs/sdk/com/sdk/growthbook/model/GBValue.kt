// Stand-in for the GrowthBook Kotlin SDK's value model (com.sdk.growthbook.model), whose Android/JVM builds
// the registry does not serve. Only what the app calls.
package com.sdk.growthbook.model

sealed class GBValue

class GBBoolean(val value: Boolean) : GBValue()

class GBString(val value: String) : GBValue()

class GBNumber(val value: Number) : GBValue()

fun String.toGbString() = GBString(this)

fun Number.toGbNumber() = GBNumber(this)

/** A feature's evaluated value; null when the feature is unknown or has no value. */
class GBFeatureResult(val gbValue: GBValue?)
