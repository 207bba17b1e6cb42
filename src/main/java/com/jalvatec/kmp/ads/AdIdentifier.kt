/*
 * Contract for loading an advertising ID via init, then reading it.
 */
package com.jalvatec.kmp.ads

interface AdIdentifier {
    val advertisingId: String?
    fun init()
}
