package androidx.compose.animation.core

import com.jalvatec.kmp.network.client.Client

/** The broker reports' field helpers (BrokerAnalyticsImpl): device, page location, volume and times. */
object p_2 {
    /** The device as the sign-in requests send it: brand and model, e.g. "samsung-a52". */
    @JvmStatic
    fun D(client: Client): String = "${client.brand}-${client.model}"

    /** A page location from its two parts, e.g. "vod/123"; a missing part is left out. */
    @JvmStatic
    fun E(firstPart: String?, secondPart: String?): String = listOfNotNull(firstPart, secondPart).joinToString("/")

    /** The volume in percent of the maximum; 0 without a maximum. */
    @JvmStatic
    fun F(volume: Int, maxVolume: Int?): Int = if (maxVolume == null || maxVolume <= 0) 0 else volume * 100 / maxVolume

    /** Milliseconds as whole minutes, the unit of the reports' durations. */
    @JvmStatic
    fun y(millis: Long): Int = (millis / 60_000).toInt()
}
