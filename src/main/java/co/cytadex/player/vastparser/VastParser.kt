/*
 * Fetches a VAST or VMAP document over HTTP and turns it into an ad schedule made of an optional
 * pre-roll and timed breaks. resolveSchedule fetches the top URL and parses it on the injected
 * dispatcher. For wrappers and VMAP breaks it hands each tag URL to resolveSingleAd, which keeps
 * fetching and parsing until it reaches an inline ad, collecting wrapper impressions on the way.
 * The companion's parse picks the VMAP or inline/wrapper parser and maps any throw to
 * ParseResult.Invalid, so callers branch only on the four ParseResult cases. fetch reduces every
 * network failure to null but lets cancellation through.
 */
package co.cytadex.player.vastparser

import android.util.Xml
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.media3.common.MediaItem
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.io.StringReader
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * Keeps no state between calls besides the client and the dispatcher. The dispatcher is used only
 * for XML parsing; the HTTP calls run in the caller's context.
 */
class VastParser(
  private val httpClient: HttpClient,
  private val dispatcher: CoroutineDispatcher
) {
  
  /**
   * Returns null when the top fetch fails, the body is blank, parsing gives Invalid, a wrapper
   * chain ends without an inline ad, or no VMAP break resolves. timeout is in milliseconds,
   * because fetch passes it to Ktor's millisecond timeout fields.
   */
  suspend fun resolveSchedule(
    timeout: Int,
    vastUrl: String
  ): TWAdSchedule? {
    // 1) fetch the url supplied by the app
    val xml = fetch(vastUrl, timeout) ?: return null
    // A blank body ends resolution here, without a dispatcher switch or a parse.
    if (xml.isBlank()) return null
    
    // 2) parse the XML on the injected dispatcher
    return when (val parsed = withContext(dispatcher) { parse(xml) }) {
      is ParseResult.Inline ->
        TWAdSchedule(TWAdBreak("00:00:00", 0L, parsed.ad))
      is ParseResult.Wrapper ->
        resolveSingleAd(timeout, parsed.wrapperUrl)?.let { ad ->
          TWAdSchedule(
            TWAdBreak(
              "00:00:00",
              0L,
              TWVideoAd.withImpressions(ad, parsed.impressions + ad.impressions)
            )
          )
        }
      is ParseResult.Vmap -> {
        // Breaks are resolved one after another, so total time grows with their count, and
        // mapNotNull drops any break whose chain fails. Example: breaks at 0, 600000 and 300000
        // ms, with the 600000 one failing, give a pre-roll at 0 and one break at 300000. If two
        // breaks sit at 0, only the first becomes the pre-roll and the other is left out of both
        // lists.
        val breaks = parsed.breaks
          .mapNotNull { unresolved ->
            resolveSingleAd(timeout, unresolved.adTagUrl)?.let { ad ->
              TWAdBreak(unresolved.timeOffset, unresolved.timeOffsetMs, ad)
            }
          }
          .sortedBy { it.timeOffsetMs }
        
        // the break at offset 0 is the pre-roll, the rest keep their order
        if (breaks.isEmpty()) null else TWAdSchedule(
          breaks.firstOrNull { it.timeOffsetMs == 0L },
          breaks.filter { it.timeOffsetMs != 0L }
        )
      }
      // Covers both malformed XML and documents with no usable media or break.
      ParseResult.Invalid -> null
    }
  }
  
  /** Follows wrappers and VMAP breaks until an inline ad is found */
  private suspend fun resolveSingleAd(
    timeout: Int,
    url: String
  ): TWVideoAd? = runCatching {
    // runCatching turns any other exception from fetch or parse into null. CancellationException
    // is rethrown so cancellation still reaches the caller.
    var current: String? = url
    val seen = mutableSetOf<String>()
    // Impressions from every wrapper passed, outermost first, are placed before the inline ad's
    // own impressions.
    val inheritedImpressions = arrayListOf<String>()
    
    // seen.add returns false for a URL already visited, so a chain that points back to an earlier
    // URL stops instead of looping.
    while (current != null && seen.add(current)) {
      // Because runCatching is inline, this return leaves resolveSingleAd itself, not just the
      // lambda.
      val xml = fetch(current, timeout) ?: return null
      if (xml.isBlank()) return null
      
      when (val p = withContext(dispatcher) { parse(xml) }) {
        is ParseResult.Inline -> {
          return TWVideoAd.withImpressions(
            p.ad,
            inheritedImpressions + p.ad.impressions
          )
        }
        is ParseResult.Wrapper -> {
          inheritedImpressions += p.impressions
          current = p.wrapperUrl
        }
        is ParseResult.Vmap -> {
          // inside a wrapper we keep it simple: take the earliest break's url
          current = p.breaks.minByOrNull { it.timeOffsetMs }?.adTagUrl
        }
        ParseResult.Invalid -> return null
      }
    }
    // Reached when a URL repeats, or a VMAP gives no break URL; any impressions gathered so far
    // are dropped.
    null
  }.getOrElse { if (it is CancellationException) throw it else null }
  
  /**
   * Returns the body text, or null. Each catch branch yields a failure, and getOrNull at the end
   * turns it into null, so only cancellation escapes.
   */
  private suspend fun fetch(url: String, timeout: Int): String? =
    runCatching {
      val result: Result<String> = try {
        Result.success(
          httpClient
            .get(url) {
              // The same millisecond value bounds both the whole request and the connect phase.
              this.timeout {
                requestTimeoutMillis = timeout.toLong()
                connectTimeoutMillis = timeout.toLong()
              }
            }
            .body<String>()
        )
      } catch (e: RedirectResponseException) {
        e.printStackTrace()
        // Covers 3xx responses that reach here as exceptions.
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
      } catch (e: ClientRequestException) {
        val status = e.response.status.value
        // 403 and 429 carry a message taken from the exception by extractErrorMessage. 451 gets
        // its own fixed text, and every other 4xx shares one fixed text.
        if (status == 403 || status == 429) {
          Result.failure(d_2.requestFailureWithMessage(status, e, extractErrorMessage(e)))
        } else if (status != 451) {
          Result.failure(
            d_2.requestFailureWithMessage(
              status,
              e,
              "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
            )
          )
        } else {
          Result.failure(
            d_2.requestFailureWithMessage(
              status,
              e,
              "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
            )
          )
        }
      } catch (e: ServerResponseException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(e.response.status.value, 1, e))
      } catch (e: TimeoutCancellationException) {
        e.printStackTrace()
        // TimeoutCancellationException is a CancellationException, but it is caught here first, so
        // a coroutine timeout becomes a failure rather than cancelling the caller.
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: ConnectTimeoutException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: UnresolvedAddressException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: CancellationException) {
        // Any other cancellation is rethrown so structured concurrency keeps working.
        throw e
      } catch (e: IOException) {
        e.printStackTrace()
        // The more specific I/O exceptions are caught above, so this branch sees only the rest.
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: NoTransformationFoundException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: ParseException) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(d_2.requestFailure(0, 3, e))
      }
      result.getOrNull()
    }.getOrElse { if (it is CancellationException) throw it else null }
  
  /**
   * Invalid stands for anything that cannot be used: bad XML, a wrapper with no tag URL, or an
   * inline ad with no playable media.
   */
  sealed class ParseResult {
    data class Inline(val ad: TWVideoAd) : ParseResult()
    data class Wrapper(val wrapperUrl: String, val impressions: ArrayList<String>) : ParseResult()
    /**
     * The list is never empty, because parseVmap returns Invalid instead.
     */
    data class Vmap(val breaks: ArrayList<TWUnresolvedAdBreak>) : ParseResult()
    data object Invalid : ParseResult()
  }
  
  // ---- public entry ----
  companion object {
    
    fun parse(xml: String): ParseResult =
      try {
        when {
          // This is a plain substring test on the prefixed name. A VMAP document that uses another
          // prefix, or none, goes to parseInline.
          xml.contains("<vmap:VMAP") -> parseVmap(xml)
          else -> parseInline(xml)
        }
      } catch (e: Throwable) {
        ParseResult.Invalid
      }
    
    // ---- VMAP with <AdBreak timeOffset=...><VASTAdTagURI>…</VASTAdTagURI> ----
    fun parseVmap(xml: String): ParseResult =
      try {
        // Namespace handling is off here, so p.name returns the full prefixed name, which is why
        // both "vmap:AdBreak" and "AdBreak" are matched.
        val p = Xml.newPullParser()
        p.setInput(StringReader(xml))
        
        val breaks = arrayListOf<TWUnresolvedAdBreak>()
        var currentOffset: String? = null
        var currentTime: Long? = null
        
        var event = p.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
          if (event == XmlPullParser.START_TAG) {
            when (p.name) {
              "vmap:AdBreak", "AdBreak" -> {
                // The offset stays in force for every VASTAdTagURI until the next AdBreak. A URL
                // before any AdBreak, or under one whose parseTimeOffsetMs result is null, is skipped.
                currentOffset = p.getAttributeValue(null, "timeOffset")
                currentTime = parseTimeOffsetMs(currentOffset)
              }
              "VASTAdTagURI" -> {
                // nextText moves the parser to the closing tag, so the next call to next continues
                // after the element.
                val url = p.readText()
                if (!url.isNullOrBlank() && currentOffset != null && currentTime != null) {
                  breaks += TWUnresolvedAdBreak(
                    timeOffset = currentOffset,
                    timeOffsetMs = currentTime,
                    adTagUrl = url
                  )
                }
              }
            }
          }
          // A parser error partway through ends the loop but keeps the breaks already found.
          event = try { p.next() } catch (_: Throwable) { break }
        }
        if (breaks.isEmpty()) ParseResult.Invalid else ParseResult.Vmap(breaks)
      } catch (_: Throwable) { ParseResult.Invalid }
    
    // ---- Inline or Wrapper VAST ----
    fun parseInline(xml: String): ParseResult =
      try {
        val p = Xml.newPullParser()
        p.setInput(StringReader(xml))
        
        var mediaFileUrl: String? = null
        var wrapperTag: String? = null
        var mediaItem: MediaItem? = null
        var adTitle: String? = null
        var duration: String? = null
        var skip: String? = null
        var isWrapper = false
        var clickThrough: String? = null
        
        val progressTracking = mutableListOf<ProgressTracking>()
        val tracking = mutableMapOf<String, MutableList<String>>()
        val clickTracking = mutableListOf<String>()
        val impressions = arrayListOf<String>()
        
        var event = p.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
          when (event) {
            // Names are matched exactly, so a prefixed element such as "vast:MediaFile" is
            // ignored.
            XmlPullParser.START_TAG -> when (p.name) {
              "Wrapper" -> isWrapper = true
              "VASTAdTagURI" -> wrapperTag = p.readText()
              "MediaFile" -> {
                // only the first MediaFile is read
                if (mediaFileUrl == null) {
                  // Once this is set, even to a blank string, later MediaFile elements are
                  // skipped, and a blank or unparsable first URL leaves the ad Invalid.
                  mediaFileUrl = p.readText()
                  mediaItem = mediaFileUrl?.takeIf { it.isNotBlank() }?.toMediaItemOrNull()
                }
              }
              "Duration" -> duration = p.readText()
              "AdTitle" -> adTitle = p.readText()
              "ClickThrough" -> clickThrough = p.readText()
              "Linear" -> skip = p.getAttributeValue(null, "skipoffset")
              "ClickTracking" -> p.readText()?.takeIf { it.isNotBlank() }?.let { clickTracking += it }
              "Impression" -> p.readText()?.takeIf { it.isNotBlank() }?.let { impressions += it }
              "Tracking" -> {
                // This local event holds the tracking type and hides the loop's parser event only
                // inside this branch.
                val event = p.getAttributeValue(null, "event")
                val offset = p.getAttributeValue(null, "offset")
                val url = p.readText()
                when {
                  // progress-X tracking event
                  event == "progress" && offset != null && !url.isNullOrBlank() ->
                    parseTimeOffsetMs(offset)?.let {
                      // A progress event whose parseTimeOffsetMs result is null is dropped, not stored in
                      // tracking. One without an offset lands in tracking under "progress".
                      progressTracking += ProgressTracking(offsetMs = it, url = url)
                    }
                  else -> if (!event.isNullOrEmpty() && !url.isNullOrEmpty()) {
                    // URLs are grouped by event name; repeats are kept in document order.
                    tracking.getOrPut(event) { mutableListOf() }.add(url)
                  }
                }
              }
            }
          }
          // On a parser error, what has been collected so far is still evaluated below.
          event = try { p.next() } catch (_: Throwable) { break }
        }
  
        // A Wrapper element wins over any media: such a document is never returned as inline. The
        // last VASTAdTagURI read is the one used.
        if (isWrapper) {
          if (!wrapperTag.isNullOrBlank())
            ParseResult.Wrapper(wrapperTag!!, impressions)
          else
            ParseResult.Invalid
        } else if (mediaFileUrl != null && mediaItem != null) {
          // Built only when both the URL and a MediaItem exist; the impression list is the same
          // one filled during the loop.
          ParseResult.Inline(
            TWVideoAd(
              mediaUrl = mediaFileUrl,
              mediaItem = mediaItem!!,
              title = adTitle,
              duration = duration,
              skipOffset = skip,
              clickThrough = clickThrough,
              clickTracking = clickTracking,
              tracking = tracking,
              progressTracking = progressTracking,
              impressions = impressions
            )
          )
        } else ParseResult.Invalid
      } catch (_: Throwable) { ParseResult.Invalid }
    
    // ---- helpers ----
    private fun XmlPullParser.readText(): String? =
      try { nextText()?.trim() } catch (_: Throwable) { null }
    
    private fun String.toMediaItemOrNull(): MediaItem? =
      try {
        // Any throw from building the item yields null, which makes the ad Invalid.
        MediaItem.fromUri(this)
      } catch (_: Throwable) {
        null
      }
  }
}
