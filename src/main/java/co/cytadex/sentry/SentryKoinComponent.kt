/*
 * Exposes a SentryConfigProvider that Koin resolves lazily, on first access of the property.
 */
package co.cytadex.sentry

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object SentryKoinComponent : KoinComponent {
    val paymentCallbackProcessor: SentryConfigProvider by inject()
}
