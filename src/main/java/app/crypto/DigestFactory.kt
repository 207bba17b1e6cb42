package app.crypto

import app.device.DeviceHelper
import java.security.MessageDigest
import naming.Algorithms
import strings.TextMatching

class DigestFactory(
    val name: String,
    val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> MessageDigest.getInstance(name)
            else -> {
                val h = DeviceHelper.appendWithChar(StringBuilder(), Algorithms.basePackage.path.text, '.')
                // Returns the joined package path when the name matches it, otherwise an empty
                // string.
                if (TextMatching.matches(name, h, false)) h else ""
            }
        }
    }
}
