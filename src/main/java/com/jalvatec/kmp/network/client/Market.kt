/*
 * Seven fixed constants, serialized by name with kotlinx.serialization.
 */
package com.jalvatec.kmp.network.client

import kotlinx.serialization.Serializable

@Serializable
enum class Market {
    CAFEBAZAAR, MYKET, GOOGLEPLAY, JALVATEC, QA, DATA, STAGE
}
