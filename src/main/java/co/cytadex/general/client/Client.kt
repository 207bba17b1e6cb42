/*
 * Describes the client: OS fields default from android.os.Build at construction, while all three
 * market fields must be passed explicitly.
 */
package co.cytadex.general.client

import android.os.Build
import androidx.annotation.Keep

@Keep
data class Client(
    val os: String = "Android",
    val osVersion: String = Build.VERSION.RELEASE,
    val model: String = Build.DEVICE,
    val brand: String = Build.BRAND,
    val market: String,
    val marketCode: String,
    val marketVersion: String
)
