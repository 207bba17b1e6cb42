/*
 * Holds one provider created on first access, synchronized by Kotlin's default lazy.
 */
package app.crypto

import androidx.compose.foundation.e1_2
import dev.whyoleg.cryptography.b_2

object Providers {
    val factory: Lazy<b_2> = lazy(e1_2(4))
}
