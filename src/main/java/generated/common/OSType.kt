/*
 * Enumerates operating system kinds for serialization; all ten constants carry an OS_TYPE_ wire
 * name that is also stored in value.
 */
package generated.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OSType(val value: String) {
    /**
     * JSON uses these SerialName strings rather than ordinals, so reordering constants leaves the
     * wire format unchanged.
     */
    @SerialName("OS_TYPE_UNSPECIFIED")
    UNSPECIFIED("OS_TYPE_UNSPECIFIED"),

    @SerialName("OS_TYPE_OTHER")
    OTHER("OS_TYPE_OTHER"),

    @SerialName("OS_TYPE_ANDROID")
    ANDROID("OS_TYPE_ANDROID"),

    @SerialName("OS_TYPE_IOS")
    IOS("OS_TYPE_IOS"),

    @SerialName("OS_TYPE_WINDOWS")
    WINDOWS("OS_TYPE_WINDOWS"),

    @SerialName("OS_TYPE_MACOS")
    MACOS("OS_TYPE_MACOS"),

    @SerialName("OS_TYPE_LINUX")
    LINUX("OS_TYPE_LINUX"),

    @SerialName("OS_TYPE_ANDROID_TV")
    ANDROID_TV("OS_TYPE_ANDROID_TV"),

    @SerialName("OS_TYPE_TIZEN")
    TIZEN("OS_TYPE_TIZEN"),

    @SerialName("OS_TYPE_CHROMIUM_OS")
    CHROMIUM_OS("OS_TYPE_CHROMIUM_OS"),
}
