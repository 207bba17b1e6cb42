/*
 * Gives host checks for URLs that accept only https. extractHost parses and lowercases the host,
 * and both matchers compare against it, so every other scheme and every unparsable URL fails.
 */
package co.cytadex.general.utils

import android.net.Uri
import java.util.Locale

object UrlUtils {
    /**
     * Strict host matcher for https URLs.
     * Matches exact host or true subdomain (".allowed" suffix).
     */
    fun isHostMatch(url: String?, allowedHost: String?): Boolean {
        // Example: with allowed ".site", a URL host of "m.site" matches but "xsite" does not,
        // because only a whole label before the dot counts.
        val host = extractHost(url) ?: return false
        val normalizedAllowed = allowedHost
            ?.trim()
            ?.lowercase(Locale.ROOT)
            ?.removePrefix(".")
            ?.takeIf { it.isNotBlank() }
            ?: return false

        return host == normalizedAllowed || host.endsWith(".$normalizedAllowed")
    }

    fun isSameHost(url: String?, allowedHostOrBaseUrl: String?): Boolean {
        val urlHost = extractHost(url) ?: return false
        val normalizedAllowed = allowedHostOrBaseUrl
            ?.trim()
            ?.lowercase(Locale.ROOT)
            ?.takeIf { it.isNotBlank() }
            ?: return false

        // Takes either a full URL, whose host must itself be https, or a bare host with any path
        // or port cut off; only exact equality passes, with no subdomains.
        val allowedHost = when {
            normalizedAllowed.startsWith("http://") || normalizedAllowed.startsWith("https://") ->
                extractHost(normalizedAllowed)

            else -> normalizedAllowed
                .removePrefix("https://")
                .substringBefore('/')
                .substringBefore(':')
        } ?: return false

        return urlHost == allowedHost
    }

    fun extractHost(url: String?): String? {
        if (url.isNullOrBlank()) return null

        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return null
        val host = uri.host?.lowercase(Locale.ROOT)?.takeIf { it.isNotBlank() } ?: return null

        // Http and other schemes give null even when a host parsed.
        if (scheme != "https") return null
        return host
    }
}
